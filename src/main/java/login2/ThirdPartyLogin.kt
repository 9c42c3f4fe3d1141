/*
 * Starts QQ, WeChat and Weibo sign-in through their SDKs and sends each outcome to one shared
 * LoginCallback, either as a LoginType plus a JSON token body or as an error string. A login call
 * stores the caller's callback and switches the app provider's debug mode on, and the SDK result
 * handlers switch it off before reporting. The QQ and WeChat clients are built once in init from
 * config-provider values, while a new Weibo client is created on each loginWeibo call. Activity
 * results and the WeChat and Douyin results come back through the on… relay methods, which reach
 * the caller only while the stored callback is still set.
 */
package login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config.AppHolder
import app.user.LoginType
import app.util.AppUtils
import app.util.MainThread
import app.util2.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IConfigProvider
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject
import com.gh.gamecenter.R

object ThirdPartyLogin {

    /**
     * Always read through safe calls, so a null instance makes QQ login and logout do nothing.
     */
    private var tencent: Tencent? = null
    private val wxApi: IWXAPI
    private val context: Context = AppHolder.getApp().applicationContext
    /**
     * Single shared slot that each login call replaces, so the result of an earlier login that is
     * still pending reaches the newest caller; clearLoginCallback empties the slot, and any later
     * result is then dropped.
     */
    private var loginCallback: LoginCallback? = null
    private var weiboToken: Oauth2AccessToken? = null
    /**
     * Assigned only in loginWeibo, which is why onWeiboActivityResult checks isInitialized before
     * using it.
     */
    private lateinit var mWBAPI: IWBAPI

    private val appProvider: IAppProvider? = ARouter.getInstance().build("/services/app").navigation() as? IAppProvider

    private val WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write"

    /**
     * One QQ listener, shared by the login call and by onQqActivityResult.
     */
    private val qqListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            appProvider?.setDebugMode(false)
            // A response of any other type resets debug mode but reports nothing to the callback.
            if (response is JSONObject) {
                try {
                    tencent?.setOpenId(response.getString("openid"))
                    tencent?.setAccessToken(
                        response.getString("access_token"), response.getString("expires_in")
                    )
                    // access_token_expire is the server time plus expires_in; for example, a
                    // server time of 1000 and an expires_in of 7776000 give 7777000.
                    val jTokenBody = JSONObject().apply {
                        put("openid", response.getString("openid"))
                        put(
                            "access_token_expire",
                            AppUtils.getServerTime(context) + response.getLong("expires_in")
                        )
                        put("access_token", response.getString("access_token"))
                    }
                    loginCallback?.onLoginSuccess(LoginType.qq, jTokenBody)

                } catch (e: JSONException) {
                    val error = "QQ登录数据回调异常：：$e"
                    loginCallback?.onLoginError(LoginType.qq, error)
                    e.printStackTrace()
                }
            }
        }

        override fun onError(e: UiError?) {
            appProvider?.setDebugMode(false)
            loginCallback?.onLoginError(LoginType.qq, "登录失败")
        }

        override fun onCancel() {
            appProvider?.setDebugMode(false)
            loginCallback?.onLoginError(LoginType.qq, "登录取消")
        }

        override fun onWarning(code: Int) {}
    }

    /**
     * Runs on the object's first access; wxApi is a val, so it has to be assigned here.
     */
    init {
        val configProvider = ARouter.getInstance().build("/services/config").navigation() as? IConfigProvider

        // QQ登录
        val appId = configProvider?.getCdnUrl()
        Tencent.setIsPermissionGranted(true)
        // The QQ app id is read from configProvider.getCdnUrl(); with no provider it is null.
        tencent = Tencent.createInstance(appId, context)

        // 微信登录
        val wechatAppId = configProvider?.getFeedbackUrl()
        wxApi = WXAPIFactory.createWXAPI(context, wechatAppId, true)
    }

    // Login
    @JvmStatic
    fun loginQq(loginCallback: LoginCallback, activity: Activity) {
        ThirdPartyLogin.loginCallback = loginCallback
        // A null tencent yields true, so neither a null instance nor an already valid session
        // starts a login or reaches the callback.
        val isLogin = tencent?.isSessionValid ?: true
        if (!isLogin) {
            appProvider?.setDebugMode(true)
            tencent?.login(activity, "all", qqListener)
        }
    }


    @JvmStatic
    fun prepareLogin(loginCallback: LoginCallback, context: Activity) {}

    @JvmStatic
    fun loginWechat(loginCallback: LoginCallback) {
        appProvider?.setDebugMode(true)
        ThirdPartyLogin.loginCallback = loginCallback
        val configProvider = ARouter.getInstance().build("/services/config").navigation() as? IConfigProvider
        val appId = configProvider?.getFeedbackUrl()
        // Registers on every call with a freshly looked-up app id, and sendReq is still attempted
        // when registration returns false.
        val isRegist = wxApi.registerApp(appId)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = AppHolder.getApp().getString(R.string.wechat_auth_state)
        val isSend = wxApi.sendReq(req)
        // Either failure reports an error and shows a toast; when both succeed, the result arrives
        // later through onWechatSuccess or onWechatError.
        if (!isRegist || !isSend) {
            appProvider?.setDebugMode(false)
            loginCallback.onLoginError(LoginType.wechat, "请检查是否安装微信客户端")
            AppUtils.showToastText(
                AppHolder.getApp(), "请检查是否安装微信客户端"
            )
        }
    }

    @JvmStatic
    fun loginWeibo(loginCallback: LoginCallback, context: Activity) {
        appProvider?.setDebugMode(true)
        // A new client replaces any earlier one, so onWeiboActivityResult routes results to the
        // latest login.
        mWBAPI = WBAPIFactory.createWBAPI(context)
        ThirdPartyLogin.loginCallback = loginCallback
        val configProvider = ARouter.getInstance().build("/services/config").navigation() as? IConfigProvider

        // The Weibo app key is read from configProvider.getDownloadUrl().
        val app_key = configProvider?.getDownloadUrl()
        mWBAPI.registerApp(
            context,
            AuthInfo(
                context,
                app_key,
                "http://www.sina.com",
                WEIBO_SCOPE
            )
        )
        mWBAPI.authorizeClient(context, object : WbAuthListener {
            override fun onComplete(oauth2AccessToken: Oauth2AccessToken?) {
                appProvider?.setDebugMode(false)
                oauth2AccessToken?.let {
                    // Storing the token and showing the toast are posted to the UI thread, while
                    // the body below is built and reported without waiting for them.
                    MainThread.getInstance().runOnUi {
                        weiboToken = it
                        // The session is saved only when the token is valid, but login success is
                        // reported either way.
                        if (weiboToken != null && weiboToken?.isSessionValid == true) {
                            WeiboSession.save(context, weiboToken)
                            val toastText = "授权成功"
                            AppUtils.showToastText(context, toastText)
                        }
                    }
                    val jTokenBody = JSONObject()
                    try {
                        jTokenBody.apply {
                            put("uid", it.uid)
                            put(
                                "userName", it.screenName
                            )
                            put("access_token", it.accessToken)
                            put(
                                "access_token_expire",
                                AppUtils.getServerTime(context) + it.expiresTime
                            )
                            put("refresh_token", it.refreshToken)
                        }
                        ThirdPartyLogin.loginCallback?.onLoginSuccess(LoginType.weibo, jTokenBody)
                    } catch (e: Throwable) {
                    }
                }
            }

            override fun onCancel() {
                appProvider?.setDebugMode(false)
                ThirdPartyLogin.loginCallback?.onLoginError(LoginType.weibo, "取消授权")
            }

            override fun onError(uiError: com.sina.weibo.sdk.common.UiError?) {
                appProvider?.setDebugMode(false)
                val error = "微博登录需要客户端支持，请先安装微博"
                ThirdPartyLogin.loginCallback?.onLoginError(LoginType.weibo, error)
            }
        })
        // Runs as soon as authorizeClient returns, and onComplete may later overwrite this loaded
        // value with the new token.
        weiboToken = WeiboSession.load(context)
    }

    // Logout
    @JvmStatic
    fun logoutQq() {
        // Skipped when there is no instance or no valid session.
        if (tencent?.isSessionValid == true) {
            tencent?.logout(AppHolder.getApp().applicationContext)
        }
    }

  @JvmStatic
    fun clearLoginCallback() {
        loginCallback = null
    }

    @JvmStatic
    fun onWechatSuccess(content: JSONObject) {
        loginCallback?.onLoginSuccess(LoginType.wechat, content)
    }

    @JvmStatic
    fun onWechatError(error: String) {
        loginCallback?.onLoginError(LoginType.wechat, error)
    }

    @JvmStatic
    fun onDouyinSuccess(content: JSONObject) {
        loginCallback?.onLoginSuccess(LoginType.douyin, content)
    }

    @JvmStatic
    fun onDouyinError(error: String) {
        loginCallback?.onLoginError(LoginType.douyin, error)
    }

    // Activity Result
    @JvmStatic
    fun onQqActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Goes through the static Tencent entry point and delivers into qqListener, so it still
        // runs when tencent is null.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
    }

    @JvmStatic
    fun onWeiboActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Guards against a result that arrives before any loginWeibo call has created mWBAPI,
        // which would otherwise throw.
        if (!::mWBAPI.isInitialized) {
            ToastUtils.showToast("微博登录失败，请重试")
            return
        }
        mWBAPI.authorizeCallback(activity, requestCode, resultCode, data)
    }

    // Callback
    interface LoginCallback {
        /**
         * For QQ, content holds openid, access_token and access_token_expire; for Weibo it also
         * holds uid, userName and refresh_token.
         */
        fun onLoginSuccess(loginType: LoginType, content: JSONObject)
        fun onLoginError(loginType: LoginType, error: String)
    }
}
