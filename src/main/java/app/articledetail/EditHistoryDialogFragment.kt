/*
 * Dialog listing edit timestamps, one centred row per entry. show packs the list into the
 * arguments under "edit_history", onViewCreated reads it back and adds a fixed-height TextView per
 * timestamp to the content container, and onStart stretches the window to the screen width. Lists
 * longer than ten entries reveal a mask view and get extra padding.
 */
package app.articledetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.ui3.BaseDialogFragment
import app.util2.DateUtils
import avatar2.ChooseAvatarDialog
import com.gh.gamecenter.app.R
import com.gh.gamecenter.databinding.DialogEditHistoryBinding
import com.fenrovio.assistant.HaloApp

class EditHistoryDialogFragment : BaseDialogFragment() {

    private var editHistory: LongArray? = null
    private var binding: DialogEditHistoryBinding? = null

    companion object {
        fun show(activity: AppCompatActivity, editHistory: List<Long>) {
            val fragment = EditHistoryDialogFragment()
            fragment.arguments = bundleOf(
                "edit_history" to editHistory.toLongArray()
            )
            fragment.show(activity.supportFragmentManager, ChooseAvatarDialog::class.java.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside closes the dialog; the transparent window background leaves only the
        // layout's own background visible.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private fun createHistoryItem(time: Long): TextView {
        return TextView(requireContext()).apply {
            // Formats through DateUtils with this pattern; the leading dash is part of the pattern
            // and is not a separator added here.
            text = DateUtils.formatTimestamp(time, "-yyyy-MM-dd HH:mm:ss")
            gravity = Gravity.CENTER
            setTextColor(getColor(R.color.text_secondary, requireContext()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the binding is kept so onViewCreated can fill it.
        binding = DialogEditHistoryBinding.inflate(layoutInflater, null, false)
        return binding?.root!!
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists: width is the full screen width from the
        // application's display metrics, and height keeps the current attribute, falling back to
        // WRAP_CONTENT.
        val widthPixels = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(widthPixels, dialog?.window?.attributes?.height ?: WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editHistory = requireArguments().getLongArray("edit_history")

        binding?.apply {
            cancelTv.setOnClickListener {
                dismiss()
            }
            // Example: 12 entries show the mask and add 8dp right and 22dp bottom padding; 10 or
            // fewer entries, or no argument, hide the mask and add no padding.
            setGone(maskView, (editHistory?.size ?: 0) <= 10)
            if ((editHistory?.size ?: 0) > 10) {
                contentContainer.setPadding(0, 0, dpToPx(8f), dpToPx(22f))
            }
            editHistory?.forEach {
                // Rows are added in list order, each 22dp high and as wide as its text.
                contentContainer.addView(createHistoryItem(it), LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(22f)))
            }
        }
    }
}
