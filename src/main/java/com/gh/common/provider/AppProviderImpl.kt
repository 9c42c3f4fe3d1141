/*
 * Routes each IAppProvider call to the HaloApp singleton, to HaloApp's static extra store, or to
 * VCore, and holds no state of its own. saveCache and getCache share HaloApp's extra store, so a
 * value put under a key by one is what the other reads under that key. Getters whose HaloApp
 * source can be null turn null into an empty string.
 */
package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.R
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.va.VCore
import com.fenrovio.assistant.HaloApp
import floatwindow.ui.FloatWindowController

@Route(path = "/services/app", name = "Application暴露服务")
class AppProviderImpl : IAppProvider {

    override fun logout() {
        HaloApp.getInstance().initImageLoader()
    }

    override fun saveCache(key: String, any: Any) {
        HaloApp.putExtra(key, any)
    }

    /**
     * A null uuid becomes an empty string, as the non-null String return type requires.
     */
    override fun getToken(): String {
        return HaloApp.getInstance().uuid ?: ""
    }

    /**
     * Nothing to set up: every call reads HaloApp or VCore when it runs.
     */
    override fun init(context: Context?) {}

    override fun getUserInfo(): FloatWindowController {
        return HaloApp.getInstance().stateStore
    }

    /**
     * Reads what saveCache stored under the same key. isRemove is passed through to
     * HaloApp.getExtra, and its nullable result is returned as is.
     */
    override fun getCache(key: String, isRemove: Boolean): Any? {
        return HaloApp.getExtra(key, isRemove)
    }

    override fun clearCache() {
        HaloApp.getInstance().flush()
    }

    override fun getUserId(): String {
        return HaloApp.getInstance().mark ?: ""
    }

    /**
     * Resolves the app_name string resource through the HaloApp instance on each call.
     */
    override fun getUserAgent(): String {
        return HaloApp.getInstance().getString(R.string.app_name)
    }

    override fun getAppVersion(): String {
        return "publishCn"
    }

    override fun getSign(): String {
        return HaloApp.getInstance().gameId ?: ""
    }

    override fun setDebugMode(enabled: Boolean) {
        HaloApp.getInstance().pushEnabled = enabled
    }

    override fun getAppKey(): String {
        return VCore.instance.getHostChannel()
    }

    override fun getImei(): String {
        return "5.38.4"
    }

    override fun getOaid(): String {
        return HaloApp.getInstance().oaid ?: ""
    }

    override fun getServerTime(): Long {
        return HaloApp.getInstance().startTime
    }

    override fun setChannel(channel: String) {
        HaloApp.getInstance().setChannel(channel)
    }

    override fun getDeviceToken(): String {
        return HaloApp.getInstance().channel ?: ""
    }

    override fun isDebug(): Boolean {
        return HaloApp.getInstance().pendingInit
    }

    override fun isNotificationEnabled(context: Context): Boolean {
        return HaloApp.isFirstLaunch(context)
    }

    override fun getNickname(): String {
        return HaloApp.getInstance().deviceId ?: ""
    }
}
