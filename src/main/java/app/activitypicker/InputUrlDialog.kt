/*
 * Shows a one-line bottom dialog where the user enters or edits a link, prefilled from the "url"
 * argument, and opens the soft keyboard shortly after the view appears. A text watcher keeps the
 * confirm button enabled only while the field is non-empty. On confirm, input beginning with
 * "http" is wrapped in an Intent under "data" and passed with REQUEST_CODE to the fragment
 * registered under the "parent_tag" argument before the dialog closes.
 */
package app.activitypicker

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.databinding.DialogInputUrlBinding
import com.fenrovio.assistant.HaloApp
import app.analytics.dpToPx
import app.util.KeyboardUtils
import app.util2.ToastUtils

class InputUrlDialog : BaseDialogFragment() {

    private lateinit var mBinding: DialogInputUrlBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogInputUrlBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        val width = HaloApp.getInstance().application.resources.displayMetrics.widthPixels

        // The window spans the full display width and has a fixed height of 56 dp converted to
        // pixels.
        dialog?.window?.setLayout(width, dpToPx(56f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "url" argument falls back to an empty string, so the field starts blank.
        val url = (arguments?.getString("url", "") ?: "")
        // The keyboard request is posted to run 100 ms later on the field's handler, after
        // onViewCreated has returned, instead of running inline.
        mBinding.reprintUrlEt.postDelayed({
            showKeyboard()
        }, 100)
        // The watcher is added before setText, so the prefilled url also passes through it and
        // sets the initial button state; a non-empty url leaves confirm enabled at full opacity,
        // while empty text dims it to 0.6 and disables it.
        mBinding.reprintUrlEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val value = s.isNullOrEmpty()
                mBinding.confirmTv.alpha = if (value) 0.6f else 1f
                mBinding.confirmTv.isEnabled = !value
            }
        })
        mBinding.reprintUrlEt.setText(url)
        // Puts the cursor after the last character of the prefilled text.
        mBinding.reprintUrlEt.setSelection(url.length)

        mBinding.confirmTv.setOnClickListener { onConfirmClick(it) }
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInputFor(requireActivity(), mBinding.reprintUrlEt)
    }

    private fun onConfirmClick(view: View) {
        val input = mBinding.reprintUrlEt.text.toString()
        if (!input.startsWith("http")) {
            ToastUtils.showToast("请输入正确的链接")
            return
        }
        val parentTag = requireArguments().getString("parent_tag")
        val result = Intent().apply {
            putExtra("data", input)
        }
        // If the activity is gone or no fragment carries parentTag, the result is silently
        // dropped, but the dialog is still dismissed.
        activity?.supportFragmentManager?.findFragmentByTag(parentTag)?.onActivityResult(REQUEST_CODE, AppCompatActivity.RESULT_OK, result)
        dismissAllowingStateLoss()
    }

    companion object {
        const val REQUEST_CODE = 1104

        /**
         * tag must be the fragment manager tag of the fragment that should receive the result.
         */
        fun show(activity: AppCompatActivity, url: String, tag: String) {
            val dialog = InputUrlDialog().apply {
                arguments = bundleOf(
                    "url" to url,
                    "parent_tag" to tag
                )
            }
            dialog.show(activity.supportFragmentManager, InputUrlDialog::class.java.name)
        }
    }
}
