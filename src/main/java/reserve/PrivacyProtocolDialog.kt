/*
 * Shows a modal privacy-consent dialog. Its text turns four bracketed document titles into
 * tappable links, and its two buttons report the choice to a callback, true for agree and false
 * for refuse, before dismissing. The companion show method is the entry point and attaches the
 * callback and arguments. onViewCreated then builds the linked text and wires the buttons, and
 * onStart fixes the window width.
 */
package reserve

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogPrivacyProtocolNewBinding
import com.gh.gamecenter.entity.DialogEntity
import app.analytics.dpToPx
import app.analytics3.GameNavigator
import app.ui.LinkClickMovement

class PrivacyProtocolDialog : BaseDialogFragment() {

    companion object {
        const val KEY_DATA = "data"

        @JvmStatic
        fun show(activity: FragmentActivity, data: DialogEntity.PrivacyPolicyEntity? = null, callback: ((Boolean) -> Unit)?) {
            val existingDialog = activity.supportFragmentManager.findFragmentByTag(PrivacyProtocolDialog::class.java.name) as? PrivacyProtocolDialog
            val args = Bundle()
            args.putParcelable(KEY_DATA, data)
            if (existingDialog != null) {
                existingDialog.callback = callback
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.remove(existingDialog)
                transaction.commit()
                existingDialog.arguments = args
                existingDialog.show(activity.supportFragmentManager, PrivacyProtocolDialog::class.java.name)
            } else {
                val dialog = PrivacyProtocolDialog()
                dialog.callback = callback
                dialog.arguments = args
                dialog.show(activity.supportFragmentManager, PrivacyProtocolDialog::class.java.name)
            }
        }
    }

    /**
     * This is kept only in memory, not in the arguments. When it is null, the buttons still
     * dismiss, but no one receives the choice.
     */
    private var callback: ((Boolean) -> Unit)? = null

    /**
     * This is inflated on first access, when onCreateView returns its root. The text view and
     * buttons wired later come from this same instance.
     */
    private val binding by lazy {
        DialogPrivacyProtocolNewBinding.inflate(layoutInflater)
    }

    private fun onCancelClick(view: View) {
        callback?.invoke(false)
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        callback?.invoke(true)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps do not cancel either, which complements the back-key handling below.
        dialog.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog can only be closed by a choice
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    private fun setupPrivacyText() {
        val originText = "1.您可以通过《星辰应用隐私政策》以及《儿童隐私保护声明》，了解我们如何收集、使用、存储、保护、对外提供您的个人信息以及您享有的权利\n2.您可以通过《接入第三方SDK目录》了解本产品接入的第三方SDK的具体信息\n3.您可以通过《应用权限列表》了解权限申请与使用情况说明\n4.如果您是14周岁以下的未成年人，您需要和您监护人一起仔细阅读《儿童隐私保护声明》，并在征得您监护人同意后，使用我们的产品、服务或向我们提供信息"

        val spanStr = SpannableStringBuilder(originText)

        val urls = arrayListOf(
            "《星辰应用隐私政策》",
            "《儿童隐私保护声明》",
            "《接入第三方SDK目录》",
            "《应用权限列表》",
        )

        val spans = mutableListOf<Pair<Int, Int>>()

        // Collect the range of every occurrence of each link text
        urls.forEach {
            // Each search resumes just past the previous match, so a repeated title gets every
            // range. The children's statement appears in items 1 and 4, which gives five ranges
            // for the four titles. Each pair is start-inclusive and end-exclusive, matching
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            var lastIndexFrom = 0
            var index = 0
            while (index != -1) {
                index = spanStr.indexOf(it, startIndex = lastIndexFrom)
                lastIndexFrom = index + it.length
                if (index != -1) {
                    spans.add(Pair(index, lastIndexFrom))
                }
            }
        }

        spans.forEach { range ->
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // URLs are read from resources at tap time. The tapped title is read back from
                    // this span's range to pick one, so these titles must stay in step with the
                    // text and the urls list.
                    val privacyPolicyUrl = requireContext().getString(R.string.privacy_policy_url)
                    val childrenPolicyUrl = requireContext().getString(R.string.children_policy_url)
                    val sdkUrl = requireContext().getString(R.string.sdk_list_url)
                    val permissionUrl = requireContext().getString(R.string.permission_and_usage_url)

                    val info = spanStr.subSequence(range.first, range.second).toString()

                    val url = when (info) {
                        "《星辰应用隐私政策》" -> privacyPolicyUrl
                        "《儿童隐私保护声明》" -> childrenPolicyUrl
                        "《接入第三方SDK目录》" -> sdkUrl
                        "《应用权限列表》" -> permissionUrl
                        else -> ""
                    }

                    GameNavigator.openWebPage(requireContext(), url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Links use the theme text colour without an underline.
                    ds.color = ContextCompat.getColor(requireContext(), R.color.text_theme)
                    ds.isUnderlineText = false
                }
            }
            spanStr.setSpan(span, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // A TextView passes taps to a ClickableSpan only when a movement method is set.
        binding.contentTv.movementMethod = LinkClickMovement.sharedInstance()
        binding.contentTv.text = spanStr
        binding.refuseTv.setOnClickListener {
            onCancelClick(it)
        }

        binding.agreeTv.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. The width is pinned to 300dp in pixels, and the
        // height follows the content.
        val width = dpToPx(300F)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPrivacyText()
    }

}
