/*
 * Starts a WeChat login whose result completes the given handler through LoginCallback.
 */
package com.gh.common

import com.gh.gamecenter.common.view.dsbridge.CompletionHandler
import login2.ThirdPartyLogin

class LoginAction(private val handler: CompletionHandler<Any>) : () -> Unit {

    override fun invoke() {
        ThirdPartyLogin.loginWechat(LoginCallback(handler))
    }
}
