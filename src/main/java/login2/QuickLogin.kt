/*
 * Exposes a single entry point for one-click and third-party login by delegating to a quick-login
 * provider obtained from the router and cached in a shared field. Every public call first resolves
 * the provider through getProvider and silently does nothing when none is available.
 * createLoginView builds the login panel and wires its buttons. The phone and social buttons lead
 * to startLoginActivity or startLoginHelper, which hand a Bundle naming the target activity to the
 * entrance service. The mutable entrance field is shared state read by both launch paths, so it
 * must be set before they run.
 */
package login2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.user.LoginType
import app.util.ActivityStack
import com.gh.gamecenter.core.provider.IEntranceUtilsProvider
import com.gh.gamecenter.core.provider.IQuickLoginProvider
import com.gh.gamecenter.login.databinding.LayoutQuickLoginBinding
import com.gh.gamecenter.login.view.LoginActivity
import com.gh.gamecenter.login.view.QuickLoginHelperActivity
import com.alibaba.android.arouter.launcher.ARouter

@SuppressLint("StaticFieldLeak")
object QuickLogin {
    @JvmField
    var quickLoginProvider: IQuickLoginProvider? = null
    /**
     * Replaces the shared entrance value only when startLoginActivity is called with showMobile
     * true.
     */
    const val ENTRANCE_ONE_KEY = "一键登录"
    @JvmField
    var entrance: String = ""

    @JvmStatic
    fun openQuickLogin() {
        getProvider()?.finishLoginPage()
    }

    @JvmStatic
    fun initialize(application: Application) {
        getProvider()?.initQuickLogin(application)
    }

    @JvmStatic
    fun preload(context: Context) {
        getProvider()?.prefetchPhoneNumber(context)
    }

    @JvmStatic
    fun startLogin(context: Context, entrance: String, callback: (() -> Unit)? = null) {
        getProvider()?.oneClickLogin(context, entrance, callback)
    }

    fun attachActivity(activity: Activity) {
        getProvider()?.preloadLoginPage(activity)
    }

    /**
     * Matching uses the simple class name, so a class with one of these names in any package
     * counts.
     */
    fun isLoginAuthActivity(activity: Activity): Boolean {
        val activityName = activity.javaClass.simpleName
        return "GenLoginAuthActivity" == activityName
                || "CtLoginActivity" == activityName
                || "LoginAuthActivity" == activityName
    }

    fun release() {
        getProvider()?.release()
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root; the same callback is
     * shared by every button except the logo.
     */
    fun createLoginView(context: Context, callback: (() -> Unit)?): View {
        val binding = LayoutQuickLoginBinding.inflate(LayoutInflater.from(context))
        binding.logoImage.setOnClickListener { onOneKeyClick(it) }
        binding.avatarImage.setOnClickListener { onMobileNumberClick(context, callback, it) }
        binding.qqIcon.setOnClickListener { onQqClick(context, callback, it) }
        binding.weiboIcon.setOnClickListener { onWeiboClick(context, callback, it) }
        binding.wechatIcon.setOnClickListener { onWechatClick(context, callback, it) }
        return binding.root
    }

    /**
     * Only forwards to openQuickLogin, which asks the provider to finish its login page.
     */
    private fun onOneKeyClick(view: View) {
        openQuickLogin()
    }

    private fun onMobileNumberClick(context: Context, callback: (() -> Unit)?, view: View) {
        startLoginActivity(true, context, callback)
        LoginTracker.trackEvent("mobile_number_verification_show")
    }

    /**
     * Navigation and tracking run only inside the lambda, so if checkLoginAvailable never invokes
     * it, nothing opens and nothing is logged.
     */
    private fun onQqClick(context: Context, callback: (() -> Unit)?, view: View) {
        getProvider()?.apply {
            checkLoginAvailable(context) {
                startLoginHelper(LoginType.qq, context = context, callback = callback)
                LoginTracker.trackLoginType("QQ")
            }
        }
    }

    private fun onWechatClick(context: Context, callback: (() -> Unit)?, view: View) {
        getProvider()?.apply {
            checkLoginAvailable(context) {
                startLoginHelper(LoginType.wechat, context = context, callback = callback)
                LoginTracker.trackLoginType("微信")
            }
        }
    }

    private fun onWeiboClick(context: Context, callback: (() -> Unit)?, view: View) {
        getProvider()?.apply {
            checkLoginAvailable(context) {
                startLoginHelper(LoginType.weibo, context = context, callback = callback)
                LoginTracker.trackLoginType("微博")
            }
        }
    }

    // 通过路由获取一键登录服务，获取成功后缓存
    fun getProvider(): IQuickLoginProvider? {
        // A router result that is not an IQuickLoginProvider yields null and caches nothing, so
        // the next call asks the router again.
        return quickLoginProvider ?: ARouter.getInstance().build("/quickLogin/quickLogin").navigation().let {
            (it as? IQuickLoginProvider)?.also {
                quickLoginProvider = it
            }
        }
    }

    fun startLoginActivity(showMobile: Boolean, context: Context, callback: (() -> Unit)?) {
        // Without an unfinished top activity it returns early and the callback is never invoked.
        if (ActivityStack.getInstance().topUnfinishedActivity == null) return
        val entranceProvider = ARouter.getInstance().build("/services/entranceUtils").navigation().let {
            it as? IEntranceUtilsProvider
        }
        val bundle = Bundle().apply {
            putString("entrance", if (showMobile) ENTRANCE_ONE_KEY else entrance)
            putBoolean("show_quick_login", showMobile)
            putString("to", LoginActivity::class.java.name)
        }
        // The callback fires only if the entrance service exists and calls back; a null service
        // means nothing launches.
        entranceProvider?.handleEntrance(context, bundle) { callback?.invoke() }
    }

    /**
     * Unlike startLoginActivity, this does not check the activity stack first.
     */
    fun startLoginHelper(loginTag: LoginType, loginToken: String = "", context: Context, callback: (() -> Unit)?) {
        val entranceProvider = ARouter.getInstance().build("/services/entranceUtils").navigation().let {
            it as? IEntranceUtilsProvider
        }
        val bundle = Bundle().apply {
            putString("entrance", entrance)
            putSerializable("KET_TYPE", loginTag)
            putString("to", QuickLoginHelperActivity::class.java.name)
            // loginToken is only sent for oauth; for every other type it is ignored.
            if (loginTag == LoginType.oauth) {
                putString("data", loginToken)
            }
        }
        entranceProvider?.handleEntrance(context, bundle) { callback?.invoke() }
    }
}
