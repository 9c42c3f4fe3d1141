/*
 * Shows a bottom sheet listing reminder options from RemindTimeAdapter. Choosing an option passes
 * it to callback and then dismisses the sheet, while the cancel view dismisses without calling
 * back. The style is set in onCreate and the window animation and bottom gravity in
 * onCreateDialog, both before the view is built.
 */
package pridera

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.DialogServersCalendarRemindTimeSettingBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RemindTimeDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var viewBinding: DialogServersCalendarRemindTimeSettingBinding

    /**
     * Set by the caller before showing; when null, choosing an option only dismisses.
     */
    var callback: ((ReminderOption) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(R.style.community_publication_animation)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogWindowTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogServersCalendarRemindTimeSettingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.cancel.setOnClickListener { onCloseClick(it) }

        viewBinding.rv.adapter = RemindTimeAdapter(requireContext()) { option ->
            callback?.invoke(option)
            dismiss()
        }
        viewBinding.rv.layoutManager = LinearLayoutManager(context)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
