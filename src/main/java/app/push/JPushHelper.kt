/*
 * Wraps the JPush SDK. initPush turns off auto wakeup, smart push, link merge and debug mode, then
 * starts the SDK. A badge count held in memory is sent to the SDK after every change.
 * registerDevice saves the registration id locally and sends it to the backend together with
 * device details from the app provider.
 */
package app.push

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import app.util2.SettingsStore
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.gh.gamecenter.core.provider.IAppProvider
import com.alibaba.android.arouter.launcher.ARouter
import jpush.PushApiManager

object JPushHelper {

    const val TAG = "JPushHelper"

    const val REGISTRATION_ID_KEY = "registration_id"

    /**
     * This lives only in process memory, so it starts again at 0 after a restart, whatever badge
     * the launcher still shows.
     */
    private var badgeCount = 0

    /**
     * 初始化
     */
    fun initPush(applicationContext: Context) {
        JCollectionAuth.enableAutoWakeup(applicationContext, false)
        JPushInterface.setSmartPushEnable(applicationContext, false)
        JPushInterface.setLinkMergeEnable(applicationContext, false)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(applicationContext)
    }

    /**
     * 设置极光推送渠道
     */
    fun setChannel(context: Context, channel: String) {
        JPushInterface.setChannel(context, channel)
    }

    fun stopPush(applicationContext: Context) {
        JPushInterface.stopPush(applicationContext)
    }

    fun getRegistrationId(context: Context): String {
        return JPushInterface.getRegistrationID(context)
    }

    fun resetBadge(applicationContext: Context) {
        badgeCount = 0
        JPushInterface.setBadgeNumber(applicationContext, badgeCount)
    }

    fun incrementBadge(applicationContext: Context) {
        badgeCount++
        JPushInterface.setBadgeNumber(applicationContext, badgeCount)
    }

    /**
     * The count never goes below zero. Decrementing at 0 just sends 0 again.
     */
    fun decrementBadge(applicationContext: Context) {
        if (badgeCount > 0) {
            badgeCount--
        } else {
            badgeCount = 0
        }
        JPushInterface.setBadgeNumber(applicationContext, badgeCount)
    }

    @SuppressLint("CheckResult")
    fun registerDevice(regId: String?) {
        // A null id is stored as an empty string, but the request map below still sends null for
        // it.
        SettingsStore.putString(REGISTRATION_ID_KEY, regId ?: "")
        // ARouter resolves the provider registered at this path. If the result is not an
        // IAppProvider, service is null and the oaid, application_version and channel values are
        // sent as null.
        val app = ARouter.getInstance().build("/services/app").navigation()
        val service = if (app is IAppProvider) app else null
        val map = mapOf(
            "oaid" to service?.getOaid(),
            REGISTRATION_ID_KEY to regId,
            "system_version" to Build.VERSION.RELEASE,
            "application_version" to service?.getImei(),
            "channel" to service?.getDeviceToken()
        ).toJsonRequestBodyObject()
        // The transformer runs the bind request off the main thread. Both its success and its
        // error are ignored.
        PushApiManager.getInstance().altApi.bind(map)
            .compose(flowableIoToMainTransformer())
            .subscribe({}, {})
    }
}
