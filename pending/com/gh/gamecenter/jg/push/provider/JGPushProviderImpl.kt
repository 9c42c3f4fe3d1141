package com.gh.gamecenter.jg.push.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IPushProvider
import halo.HaloApp
import halo.HaloPushHelper
import jy.k0_2

@Route(path = "/push/push", name = "极光推送暴露服务")
class JGPushProviderImpl : IPushProvider {
    override fun getPushToken(applicationContext: Context): k0_2<String> {
        HaloPushHelper.requestPushToken(applicationContext)
        // Only requests the token; the value comes back later through the registration callback,
        // so this always emits an empty string.
        return k0_2.q0("")
    }

    override fun bindAlias(alias: String): k0_2<String> {
        // Alias, account and unbind are not supported here and always emit an empty string.
        return k0_2.q0("")
    }

    override fun bindAccount(account: String): k0_2<String> {
        return k0_2.q0("")
    }

    override fun unbindAlias(alias: String): k0_2<String> {
        return k0_2.q0("")
    }

    override fun subscribeChannel(channel: String): k0_2<String> {
        // Uses the app context from HaloApp because this method receives no context.
        val context = HaloApp.getInstance().applicationContext
        HaloPushHelper.subscribeChannel(context, channel)
        return k0_2.q0("")
    }

    override fun stopPush(applicationContext: Context) {
        HaloPushHelper.stopPush(applicationContext)
    }

    override fun initPush(applicationContext: Context) {

    }

    override fun init(application: Context?) {

    }

    override fun getRegistrationId(context: Context): String {
        return HaloPushHelper.getRegistrationId(context)
    }


}
