/*
 * Handles an authorize deep link sent by another app. It reads the caller package and game details
 * from the URI and shows the caller's icon and name. Once a logged-in user confirms, it broadcasts
 * a fetched login token, with the user's id, name and avatar, to the caller's
 * AuthorizationReceiver. The token is fetched into the token field and reused, and the grant
 * succeeds only once that field is non-empty. Leaving through back, or after a successful grant,
 * launches the game package through VHelper.
 */
package com.gh.gamecenter.authorization

import app.analytics.Analytics
import app.analytics.setStatusBarStyle
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ActivityAuthorizationBinding
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.login.view.LoginActivity
import com.gh.vspace.VHelper
import app.util2.ScreenUtil
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.LoginGuard
import login.LoginViewModel
import app.user.AccountManager
import app.util.AppUtils

class AuthorizationActivity : ToolBarActivity() {

    private lateinit var mBinding: ActivityAuthorizationBinding

    private var callerPackage: String? = null
    private var content: String = ""
    private var gamePackage: String? = null
    private var gameId: String = ""
    private var gameName: String = ""
    /**
     * Empty until fetchLoginToken succeeds; once non-empty it blocks further fetches and is the
     * value that gets broadcast.
     */
    private var token = ""

    private val viewModel by lazy { ViewModelProviders.of(this, null).get(LoginViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.activity_authorization
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenUtil.setTranslucentStatusBar(this)
        setNavigationTitle("光环助手授权登陆")
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)

        mBinding = ActivityAuthorizationBinding.bind(contentView)

        parseIntent()
        loadAppInfo()
        // After 500 ms a logged-in user gets a token fetch and a profile refresh; anyone else gets
        // a toast and the login screen.
        mBinding.authorizeBtn.postDelayed(::runDelayedRefresh, 500)

        AnalyticsEvents.trackGameCommentEvent(gameId, gameName)
        Analytics.logEvent("LoginAuthorizationPageShow", "authority_object", if (content == PLUGIN_TYPE) "网游插件" else "其他")
    }

    override fun onRestart() {
        super.onRestart()
        // Returning from another screen, such as login, re-checks the session: without a login the
        // page closes, with one the profile refreshes and a fetch starts if no token is held.
        if (!LoginGuard.isLoggedIn()) {
            finish()
        } else {
            refreshUserInfo()
            showLoadingAndFetchToken()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A back press launches the game with isManual set to false, the only caller that does so.
        launchGame(false)
        AnalyticsEvents.trackGameActionEvent(gameId, gameName, "返回")
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    private fun parseIntent() {
        // finish() does not stop onCreate, so loadAppInfo still runs and returns early because
        // callerPackage stays null.
        val uri = intent.data ?: run { finish(); return }
        if (uri.host != "authorize") {
            finish()
            return
        }
        // The referrer host, available from API 22, takes precedence; the packageName query
        // parameter is only a fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            callerPackage = referrer?.host
        }
        callerPackage = callerPackage ?: uri.getQueryParameter("packageName")
        gamePackage = uri.getQueryParameter("game_pkg")
        content = uri.getQueryParameter("content").orEmpty()
        gameId = uri.getQueryParameter("game_id").orEmpty()
        gameName = uri.getQueryParameter("game_name").orEmpty()
        if (callerPackage == null) {
            finish()
        }
    }

    private fun loadAppInfo() {
        val callerPackage = callerPackage ?: return
        // If the caller package isn't installed, the page closes and the confirm button never gets
        // its listener.
        val appIcon = try { packageManager.getApplicationIcon(callerPackage) } catch (e: PackageManager.NameNotFoundException) { finish(); return }
        val appName = try { packageManager.getApplicationLabel(packageManager.getApplicationInfo(callerPackage, 0)) } catch (e: PackageManager.NameNotFoundException) { finish(); return }

        mBinding.authorizeAppIcon.setImageDrawable(appIcon)
        mBinding.authorizeAppName.text = appName
        mBinding.authorizeBtn.setOnClickListener(::onConfirmClicked)
    }

    private fun refreshUserInfo() {
        if (!LoginGuard.isLoggedIn()) return
        val userInfo = AccountManager.getInstance().userInfo
        mBinding.nicknameTv.text = userInfo?.name
        userInfo?.icon?.let { ImageUtils.loadImageSimple(mBinding.avatarView, it) }
    }

    private fun runIfLoggedIn(action: () -> Unit) {
        if (LoginGuard.isLoggedIn()) {
            showLoadingAndFetchToken()
            // The action runs straight after the fetch is requested, without waiting here for its
            // callbacks.
            action()
        } else {
            AppUtils.showToastText(this, "需要登录")
            startActivity(LoginActivity.createIntent(this, "光环助手授权登陆"))
        }
    }

    private fun showLoadingAndFetchToken() {
        // Skipping when a token is held or the page is closing avoids duplicate dialogs and
        // requests from onRestart and the delayed check.
        if (token.isNotEmpty() || isFinishing) return
        val loading = DialogHelper.showLoadingDialog(this, "请稍后...")
        val body = listOf(content)
        // The body is a one-element list holding the content parameter, e.g. ["plugin"]; the
        // loading dialog is dismissed on both success and failure.
        viewModel.fetchLoginToken(body, { token = it; loading.dismiss() }, { showToast("获取token失败"); loading.dismiss() })
    }

    private fun onConfirmClicked(view: View) {
        AnalyticsEvents.trackGameActionEvent(gameId, gameName, "确定")
        Analytics.logEvent("LoginAuthorizationClick", "authority_object", if (content == PLUGIN_TYPE) "网游插件" else "其他")
        runIfLoggedIn(::sendAuthorizationResult)
    }

    private fun launchGame(isManual: Boolean = true) {
        // Does nothing when the link carried no game_pkg.
        VHelper.launchVGame(this, gamePackage ?: return, true, isManual)
    }

    private fun sendAuthorizationResult() {
        val targetPackage = callerPackage
        if (targetPackage == null) {
            reportAuthorizationResult(false)
            finish()
        } else if (token.isEmpty()) {
            reportAuthorizationResult(false)
            showToast("授权失败")
        } else {
            val user = AccountManager.getInstance().userInfo
            val intent = Intent()
            // Targets the explicit component <callerPackage>.AuthorizationReceiver, e.g.
            // com.example.app.AuthorizationReceiver, inside the caller's own package.
            intent.setClassName(targetPackage, "$targetPackage.AuthorizationReceiver")
            intent.setPackage(targetPackage)
            intent.putExtra("token", token)
            intent.putExtra("user_id", user?.userId)
            intent.putExtra("user_name", user?.name)
            intent.putExtra("user_avatar", user?.icon)
            sendBroadcast(intent)

            reportAuthorizationResult(true)
            launchGame()
            finish()
        }
    }

    private fun reportAuthorizationResult(success: Boolean) {
        Analytics.logEvent(
            "LoginAuthorizationResult",
            "authority_object",
            if (content == PLUGIN_TYPE) "网游插件" else "其他",
            "authorization_result",
            if (success) "成功" else "失败"
        )
    }

    private fun runDelayedRefresh() {
        runIfLoggedIn(::refreshUserInfo)
    }

    companion object {
        /**
         * A content value equal to this is labelled 网游插件 in analytics; every other value,
         * including empty, is labelled 其他.
         */
        const val PLUGIN_TYPE = "plugin"
        const val confirmLabel = "确定"
        const val returnLabel = "返回"
    }
}
