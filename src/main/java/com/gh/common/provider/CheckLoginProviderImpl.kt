/*
 * Gates an action behind login by handing the context, the entrance and an optional callback to
 * LoginGuard.requireLoginOnly.
 */
package com.gh.common.provider

import android.content.Context
import app.analytics3.LoginGuard
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ICheckLoginProvider

@Route(path = "/services/checkLogin", name = "CheckLoginUtils暴露服务")
class CheckLoginProviderImpl : ICheckLoginProvider {

    override fun init(context: Context?) {}

    override fun checkLogin(context: Context, entrance: String, callback: (() -> Unit)?) {
        // Wraps callback in a new lambda that only invokes it. A null callback stays null, so
        // LoginGuard then receives no action.
        val loginAction: (() -> Unit)? = callback?.let { fn -> { fn.invoke() } }
        LoginGuard.requireLoginOnly(context, entrance, loginAction)
    }
}
