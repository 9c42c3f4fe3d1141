// Stand-in for the carrier one-click login module (its SDK is served by no registry): one-click login is never available, so login goes to the normal login page.
package com.gh.gamecenter.quicklogin

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IQuickLoginProvider

@Route(path = "/quickLogin/quickLogin", name = "一键登录服务")
class QuickLoginProviderImpl : IQuickLoginProvider {

    override fun init(context: Context?) {}

    override fun initQuickLogin(application: Application) {}

    override fun isQuickLoginSupported(context: Context): Boolean = false

    /** Never available, so [callback] is not run. */
    override fun checkLoginAvailable(application: Context, callback: () -> Unit) {}

    override fun preloadLoginPage(activity: Activity) {}

    override fun oneClickLogin(application: Context, entrance: String, dismiss: (() -> Unit)?) {
        ARouter.getInstance().build("/login/LoginActivity").withString("entrance", entrance).navigation(application)
        dismiss?.invoke()
    }

    override fun finishLoginPage() {}

    override fun release() {}

    override fun prefetchPhoneNumber(application: Context) {}
}
