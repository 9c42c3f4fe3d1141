/*
 * Exposes JPush through IPushProvider and is registered with ARouter under "/push/push". Only
 * token lookup, channel subscription, stopping and the registration id reach JPushHelper. The
 * alias and account calls and both init methods do nothing, and every Single-returning method
 * emits an empty string.
 */
package com.gh.gamecenter.jg.push.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IPushProvider
import app.push.JPushHelper
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single

@Route(path = "/push/push", name = "极光推送暴露服务")
class JGPushProviderImpl : IPushProvider {
    override fun getPushToken(applicationContext: Context): Single<String> {
        // Initializes push as a side effect and emits an empty string rather than a token; the
        // real id comes from getRegistrationId.
        JPushHelper.initPush(applicationContext)
        return Single.just("")
    }

    override fun bindAlias(alias: String): Single<String> {
        return Single.just("")
    }

    override fun bindAccount(account: String): Single<String> {
        return Single.just("")
    }

    override fun unbindAlias(alias: String): Single<String> {
        return Single.just("")
    }

    override fun subscribeChannel(channel: String): Single<String> {
        // Uses HaloApp's application context because this method receives no context.
        val context = HaloApp.getInstance().applicationContext
        JPushHelper.setChannel(context, channel)
        return Single.just("")
    }

    override fun stopPush(applicationContext: Context) {
        JPushHelper.stopPush(applicationContext)
    }

    override fun initPush(applicationContext: Context) {

    }

    override fun init(application: Context?) {

    }

    override fun getRegistrationId(context: Context): String {
        return JPushHelper.getRegistrationId(context)
    }


}
