/*
 * Shows an account-security screen with up to three tappable rows: the bound phone, an
 * account-type row, and a row that opens SecurityActivity. The KEY_DISPLAY_TYPE argument picks the
 * layout once, in setupViews during onViewCreated, and the current user's info then fills the row
 * labels. Phone binding is launched through ARouter with REQUEST_CODE_BIND_PHONE, which
 * onActivityResult checks before refreshing the phone label. An EBReuse event of type logout_tag,
 * received on the main thread, finishes the host activity.
 */
package app.security

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.analytics.DebugTools
import app.bootstrap.R
import app.ui3.ToolbarFragment
import app.user.AccountManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.core.provider.IDirectProvider
import com.gh.gamecenter.setting.databinding.FragmentSecurityBinding
import com.gh.gamecenter.setting.view.security.SecurityActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSecurityFragment : ToolbarFragment() {

    /**
     * setupViews compares the argument only against DEFAULT.value, so LOGOUT, any other string or
     * a missing argument all get the reduced layout.
     */
    enum class DisplayType(var value: String) {
        DEFAULT("default"), LOGOUT("logout")
    }

    /**
     * Inflated on first access, which getContentView triggers, so the root and every row touched
     * later come from one binding.
     */
    private val mBinding by lazy { FragmentSecurityBinding.inflate(layoutInflater) }

    override fun getContentView(): LinearLayout = mBinding.root

    /**
     * Returns no layout id because the view comes from the binding through getContentView.
     */
    override fun getLayoutId(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // With no logged-in user the rows keep their layout defaults. Register types other than
        // the four listed show as phone, and an empty login mobile shows the bind prompt.
        AccountManager.getInstance().userInfo?.also {  entity ->
            mBinding.secondItem.titleText.text = when(entity.registerType) {
                "wechat" -> "微信"
                "qq" -> "QQ"
                "weibo" -> "微博"
                "douyin" -> "抖音"
                else -> "手机"
            }
            mBinding.firstItem.labelText.text = if (entity.loginMobile.isNullOrEmpty()) "立即绑定" else entity.loginMobile
        }
    }

    private fun setupViews() {
        // If no provider is found, the ?. calls below make the footer and deletion rows do nothing
        // on tap.
        val iDirectProvider = ARouter.getInstance().build("/services/directUtils").navigation() as? IDirectProvider
        mBinding.footerText.setOnClickListener {
            iDirectProvider?.directToPost(requireContext(), "800177318")
        }
        // Default mode keeps all three rows; otherwise the phone, security and divider rows are
        // hidden and the second row opens an account-deletion help page.
        if (arguments?.getString(KEY_DISPLAY_TYPE) == DisplayType.DEFAULT.value) {
            mBinding.secondItem.hintText.text = getString(R.string.hint_revoke_account)
            mBinding.secondItem.titleText.isVisible = true
        } else {
            mBinding.thirdItem.root.isGone = true
            mBinding.firstItem.root.isGone = true
            mBinding.dividerItem.root.isGone = true
            mBinding.secondItem.hintText.text = "注销帐号"
            mBinding.secondItem.labelText.isVisible = true
            mBinding.secondItem.root.setOnClickListener {
                // Dev environments open the help page on the dev host and others on the production
                // host, each with its own content id.
                if (DebugTools.isDevEnv()) {
                    iDirectProvider?.directToWebView(requireContext(), "https://dev-static.example/web/help/help.html?content=5f6b1f02786564003944a693&from=app", entrance)
                } else {
                    iDirectProvider?.directToWebView(requireContext(), "https://static.example/web/help/help.html?content=5f534111b1f72909fc225672&from=app", entrance)
                }
            }
            setSubtitle("账户安全中心")
        }
        mBinding.firstItem.hintText.text = getString(R.string.hint_account_phone)
        mBinding.firstItem.labelText.isVisible = true
        // changePhone is true when the user already has a login mobile, so the bind screen is
        // opened in change mode.
        mBinding.firstItem.root.setOnClickListener {
            ARouter.getInstance().build("/security/BindPhoneActivity")
                .withBoolean("fromLogin", false)
                .withBoolean("changePhone", AccountManager.getInstance().userInfo?.loginMobile.isNullOrEmpty().not())
                .navigation(requireActivity(), REQUEST_CODE_BIND_PHONE)
        }
        mBinding.thirdItem.apply {
            hintText.text = getString(R.string.hint_security)
            labelText.isVisible = true
            root.setOnClickListener { requireContext().startActivity(SecurityActivity.newIntent(requireContext(), entrance, true)) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_BIND_PHONE) {
            // Reads the mobile from AccountManager rather than the Intent and ignores resultCode,
            // so the label shows whatever the account holds on return.
            mBinding.firstItem.labelText.text = if (AccountManager.getInstance().userInfo?.loginMobile.isNullOrEmpty()) "立即绑定" else AccountManager.getInstance().userInfo?.loginMobile
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // EBReuse events of any other type are ignored.
        if (reuse.type == "logout_tag") {
            activity?.finish()
        }
    }

    companion object {
        const val REQUEST_CODE_BIND_PHONE = 411
        const val KEY_DISPLAY_TYPE = "display_type"
    }

}
