/*
 * Shows a dismissible notice about a WeChat binding conflict, with one acknowledge button and no
 * result passed back. show needs only a Context. It uses the Context directly when it is an
 * AppCompatActivity, and otherwise falls back to ActivityTracker.currentActivity.
 */
package reserve

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.databinding.DialogWechatBindingConflictBinding
import app.util2.ActivityTracker
import app.util2.ScreenUtil

class WechatConflictDialog : BaseDialogFragment() {

    companion object {

        fun show(context: Context) {
            var fragmentManager: FragmentManager? = null
            if (context is AppCompatActivity) {
                fragmentManager = context.supportFragmentManager
            } else {
                fragmentManager = (ActivityTracker.currentActivity as? AppCompatActivity)?.supportFragmentManager
            }
            // If no AppCompatActivity is found, the request is dropped silently. Otherwise each
            // call creates a new instance under the class-name tag.
            fragmentManager?.let {
                WechatConflictDialog().show(it, WechatConflictDialog::class.java.name)
            }
        }

    }

    /**
     * This is assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogWechatBindingConflictBinding

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Unlike the privacy dialog, this one closes on an outside tap as well as through tvIKnow.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogWechatBindingConflictBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { __dialog ->
            __dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = window.attributes
                // The transparent background lets the layout draw its own shape. Only the width is
                // forced to 300dp, and the height keeps the window's existing value.
                params.width = ScreenUtil.dpToPx(300F)
                window.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvIKnow.setOnClickListener {
            onCloseClick(it)
        }
    }

}
