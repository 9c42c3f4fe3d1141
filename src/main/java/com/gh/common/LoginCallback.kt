/*
 * Receives the WeChat login result. On success it forwards four tokens to WechatRepository with a
 * LoginResultCallback that completes the handler; on error it completes the handler with false.
 */
package com.gh.common

import android.annotation.SuppressLint
import app.user.LoginType
import com.gh.gamecenter.common.view.dsbridge.CompletionHandler
import login2.ThirdPartyLogin
import org.json.JSONObject
import app.analytics3.WechatRepository
import java.util.HashMap

class LoginCallback(private val handler: CompletionHandler<Any>) : ThirdPartyLogin.LoginCallback{

    @SuppressLint("CheckResult")
    override fun onLoginSuccess(loginType: LoginType, jsonContent: JSONObject) {
        val map = HashMap<String, String>()
        // getString throws JSONException if a key is missing, so all four keys must be present in
        // jsonContent.
        val openid = jsonContent.getString("openid")
        map["openid"] = openid
        val unionid = jsonContent.getString("unionid")
        map["unionid"] = unionid
        val accessToken = jsonContent.getString("access_token")
        map["access_token"] = accessToken
        val refreshToken = jsonContent.getString("refresh_token")
        map["refresh_token"] = refreshToken
        WechatRepository.loginWithWechat(map, LoginResultCallback(handler))
        // The shared login callback is cleared on both the success and the error path.
        ThirdPartyLogin.clearLoginCallback()
    }

    override fun onLoginError(loginType: LoginType, error: String) {
        handler.complete(false)
        ThirdPartyLogin.clearLoginCallback()
    }
}
