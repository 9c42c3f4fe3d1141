/*
 * Shows a modal privacy-policy dialog in one of two modes and reports the user's choice through a
 * Boolean callback. The static show call reuses any dialog already registered under the class name
 * or creates a new one. It stores the optional policy entity in the arguments, then either shows
 * the fragment or, if its view already exists, rebinds it directly. onViewCreated reads that
 * argument: no entity gives the first-launch text with reject and agree buttons, and an entity
 * gives update text whose buttons depend on its alert type. Back presses and outside touches
 * cannot close it, so only the buttons end it.
 */
package reserve

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.analytics.dpToPx
import app.analytics.fromHtmlToSpanned
import app.ui.LinkClickMovement
import app.ui3.BaseDialogFragment
import app.util.ActivityStack
import app.util2.SettingsStore
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogPrivacyProtocolBinding
import com.gh.gamecenter.entity.DialogEntity

/**
 * DES: 隐私协议弹窗。
 */
class PrivacyPolicyDialog : BaseDialogFragment() {
    companion object {
        private const val ARG_DATA = "data"

        /**
         * 弹出隐私协议弹窗
         * @param activity    当前activity
         * @param entity      更新后的隐私协议数据，为空时弹出第一次打开时的隐私协议弹窗
         * @param resultCallback  结果回调
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity,
            entity: DialogEntity.PrivacyPolicyEntity? = null,
            resultCallback: ((Boolean) -> Unit)?,
        ) {
            // An existing fragment with this tag is reused: its callback is replaced and a show
            // transaction makes it visible again. Otherwise a new instance gets the callback.
            val dialog = activity.supportFragmentManager
                .findFragmentByTag(PrivacyPolicyDialog::class.java.name)
                    .takeIf { it is PrivacyPolicyDialog }
                    ?.let { (it as PrivacyPolicyDialog).apply {
                        this.resultCallback = resultCallback
                        activity.supportFragmentManager.beginTransaction().run {
                            show(this@apply)
                            commit()
                        }
                    } }
                    ?: PrivacyPolicyDialog().also { it.resultCallback = resultCallback }

            // The arguments are replaced on each call so that onViewCreated, and any rebind below,
            // see the latest entity. A null entity selects the first-launch layout.
            dialog.arguments = Bundle().apply {
                putParcelable(ARG_DATA, entity)
            }
            // A fragment that is already added will not run onViewCreated again, so its content is
            // rebound here, but only once its view exists.
            if (!dialog.isAdded) {
                dialog.show(activity.supportFragmentManager, PrivacyPolicyDialog::class.java.name)
            } else if (dialog.view != null) {
                if (entity == null) dialog.setupFullPolicyText() else dialog.bindPolicyEntity(entity)
            }
        }
    }
    /**
     * Held only in this field and not in the arguments, so a recreated instance starts with it
     * null.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    /** DES: Dialog的监听。 */
    private class PrivacyDialogKeyListener : DialogInterface.OnKeyListener {
        /**
         * Consumes every back key event, both down and up, so the back button never cancels the
         * dialog.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Inflated once per fragment instance and returned from onCreateView each time it is called.
     */
    private val mBinding: DialogPrivacyProtocolBinding by lazy { DialogPrivacyProtocolBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance would have no callback, so it closes itself at once instead of
        // showing buttons that report to nobody.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(PrivacyDialogKeyListener())
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Leaves 60dp of margin in total. For example, a 1080px wide screen at density 3 gives
        // 1080 - 180 = 900px.
        val width = requireContext().resources.displayMetrics.widthPixels - 60F.dpToPx()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets long policy content scroll inside the text view.
        mBinding.contentTv.movementMethod = ScrollingMovementMethod()
        // DES: 获取传入的数据，不为空时为协议更新弹窗，为空时是第一次打开
        val data = arguments?.get(ARG_DATA) as? DialogEntity.PrivacyPolicyEntity
        if (data == null) {
            setupFullPolicyText()
        } else {
            bindPolicyEntity(data)
        }
    }

    private fun bindPolicyEntity(data: DialogEntity.PrivacyPolicyEntity) {
        mBinding.titleIv.isVisible = true
        mBinding.privacyTitleTv.text = "示例游戏中心《隐私协议》更新"

        // The entity content is HTML and is converted to styled text before display.
        mBinding.contentTv.text = data.content.fromHtmlToSpanned()

        val spanned2 = SpannableStringBuilder("查看隐私政策详情").apply {
            // The span covers the last six characters, indices 2 to 8 of the eight-character text.
            // It opens the privacy policy URL in WebActivity and draws in the text_theme colour
            // with no underline.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = WebActivity.createUrlIntent(requireContext(), context!!.getString(R.string.privacy_policy_url), true)
                        context?.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)

                        ds.color = ContextCompat.getColor(requireContext(), R.color.text_theme)
                        ds.isUnderlineText = false
                    }
                },
                length - 6,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        mBinding.descTv.movementMethod = LinkClickMovement()
        mBinding.descTv.text = spanned2

        // DES: 提醒类型
        if (data.alertType == "INFORM") {
            // An INFORM alert only asks for acknowledgement, so the refuse button is hidden and a
            // single button records the entity and reports true.
            mBinding.refuseTv.isVisible = false
            mBinding.agreeTv.text = "我知道了"
            mBinding.agreeTv.setOnClickListener {
                onInformAcknowledgeClick(data, it)
            }
        } else {
            // Other alert types require consent: refusing exits the app, and agreeing records the
            // entity.
            mBinding.refuseTv.text = "不同意退出"
            mBinding.agreeTv.text = "同意"
            mBinding.refuseTv.setOnClickListener {
                onExitClick(it)
            }
            mBinding.agreeTv.setOnClickListener {
                onAgreeWithRecordClick(data, it)
            }
        }
    }

    /** DES: 设置完整版本的隐私协议。 */
    private fun setupFullPolicyText() {
        val spannedString = SpannableStringBuilder("查看完整版的隐私政策和用户协议").apply {
            // The text has fifteen characters. Indices 6 to 10 hold the four-character
            // privacy-policy name, and this span opens privacy_policy_url.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = WebActivity.createUrlIntent(requireContext(), context!!.getString(R.string.privacy_policy_url), true)
                        context?.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)

                        ds.color = ContextCompat.getColor(requireContext(), R.color.text_theme)
                        ds.isUnderlineText = false
                    }
                },
                length - 9,
                length - 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The last four characters, indices 11 to 15, get a second span that opens
            // disclaimer_url with the same styling.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = WebActivity.createUrlIntent(requireContext(), context!!.getString(R.string.disclaimer_url), true)
                        context?.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)

                        ds.color = ContextCompat.getColor(requireContext(), R.color.text_theme)
                        ds.isUnderlineText = false
                    }
                },
                length - 4,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        mBinding.descTv.movementMethod = LinkClickMovement()
        mBinding.descTv.text = spannedString
        // DES: 拒绝
        mBinding.refuseTv.setOnClickListener {
            onRejectClick(it)
        }
        // DES: 同意
        mBinding.agreeTv.setOnClickListener {
            onAgreeClick(it)
        }
    }

    // DES: 拒绝Dialog。
    private fun onRejectClick(v: View) {
        // Reports refusal to the caller. Dismissing with state loss allowed lets this run even
        // after the host has saved its state.
        resultCallback?.invoke(false)
        dismissAllowingStateLoss()
    }

    // DES: 同意Dialog。
    private fun onAgreeClick(v: View) {
        resultCallback?.invoke(true)
        dismissAllowingStateLoss()
    }

    // DES: 更新弹窗。我知道了
    private fun onInformAcknowledgeClick(entity: DialogEntity.PrivacyPolicyEntity, v: View) {
        // Saving the entity id records which update notice was shown, before the callback reports
        // true.
        SettingsStore.putString(
            "last_accepted_privacy_dialog_id",
            entity.id
        )
        resultCallback?.invoke(true)
        dismissAllowingStateLoss()
    }

    // DES: 更新弹窗。不同意退出
    private fun onExitClick(v: View) {
        // No callback is invoked on this path; the dialog closes and the app exits.
        dismissAllowingStateLoss()
        ActivityStack.getInstance().exitApp()
    }

    // DES: 更新弹窗。同意
    private fun onAgreeWithRecordClick(entity: DialogEntity.PrivacyPolicyEntity, v: View) {
        // Same record-then-report sequence as the acknowledge path, so both agree buttons leave
        // the same stored id.
        SettingsStore.putString(
            "last_accepted_privacy_dialog_id",
            entity.id
        )
        resultCallback?.invoke(true)
        dismissAllowingStateLoss()
    }
}
