package com.gh.common

import android.app.Application
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.analytics3.GameInstallHelper
import app.config.runOnUiThread
import app.download.exposure.ExposureManager
import app.download3.DownloadManager
import app.download3.PackageEventDispatcher
import app.util2.JsonUtils
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.dsbridge.CompletionHandler
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DataWatcher
import download2.DownloadEntity
import event.EventType
import org.json.JSONObject

/**
 * The native API the web pages call through the bridge (default namespace): game activity buttons,
 * WeChat login, installed-package and download events, saving images, toasts, logs and exposures.
 * In a fragment it follows the fragment's lifecycle (FragmentLifecycleListener).
 */
class DefaultJsApi @JvmOverloads constructor(
    private val context: Context,
    private val entrance: String? = "",
    private val fragment: Fragment? = null,
    private val bbsId: String? = "",
    private val url: String? = "",
    private val forumName: String? = ""
) {

    /** The exposure the page reported last; links the page opens carry it. */
    var exposureEvent: ExposureEvent? = null

    /** Download progress for the page, registered while its fragment is resumed. */
    var downloadCallback: DataWatcher? = null

    private var loginHandler: CompletionHandler<Any>? = null

    init {
        fragment?.parentFragmentManager?.registerFragmentLifecycleCallbacks(FragmentLifecycleListener(fragment, this), false)
    }

    class GameActivityEvent(
        var gameId: String = "",
        var activityId: String? = "",
        var activityTitle: String? = "",
        var platform: String? = ""
    )

    class ImageEvent(var base64: String = "")

    class LogEvent(var event: String = "", var params: Map<String, String>? = null)

    class SimpleExposureEvent(var source: String = "", var value: String = "")

    // Type arguments of TextShareEventType, ImageShareEventType and InviteFriendsEventType; no caller reads a field.
    class TextShareEvent

    class ImageShareEvent

    class InviteFriendsEvent

    private fun <T> parse(msg: Any?, type: com.google.gson.reflect.TypeToken<T>): T =
        JsonUtils.gson.fromJson(msg.toString(), type.type)

    @JavascriptInterface
    fun onGameActivityShow(msg: Any?) {
        GameInstallHelper.requestGameDigest(parse(msg, GameActivityEventType()))
    }

    @JavascriptInterface
    fun onGameActivityClick(msg: Any?) {
        val event = parse(msg, GameActivityEventType())
        runOnUiThread { GameInstallHelper.loadGameDigest(context, event) }
    }

    @JavascriptInterface
    fun checkGameInstalled(msg: Any?, handler: CompletionHandler<Any>) {
        val event = parse(msg, GameActivityEventType())
        runOnUiThread { GameInstallHelper.checkInstallOrUpdate(context, event, handler) }
    }

    @JavascriptInterface
    fun loginWechat(msg: Any?, handler: CompletionHandler<Any>) {
        loginHandler = handler
        runOnUiThread(LoginAction(handler))
    }

    /** Answers a pending login call once the app reports a login. */
    fun completeLoginHandler() {
        loginHandler?.complete(true)
        loginHandler = null
    }

    /** The page asked to leave after a log-out: close the page; the app's login opens from the next screen. */
    fun logoutExitWebViewAndRedirectToLogin() {
        loginHandler?.complete(false)
        loginHandler = null
        fragment?.activity?.finish()
    }

    @JavascriptInterface
    fun listenPackageEvents(msg: Any?, handler: CompletionHandler<Any>) {
        PackageEventDispatcher.addListener(EBPackageListener(handler))
    }

    @JavascriptInterface
    fun listenDownloads(msg: Any?, handler: CompletionHandler<Any>) {
        val watcher = object : DataWatcher {
            override fun onDataChanged(downloadEntity: DownloadEntity) {
                handler.setProgressData(JsonUtils.toJson(downloadEntity))
            }
        }
        runOnUiThread {
            downloadCallback?.let { DownloadManager.getInstance().unregisterDataWatcher(it) }
            downloadCallback = watcher
            DownloadManager.getInstance().registerDataWatcher(watcher)
        }
    }

    @JavascriptInterface
    fun installOrLaunch(msg: Any?) {
        runOnUiThread(InstallOrLaunchAction(msg.toString(), context.applicationContext as Application))
    }

    @JavascriptInterface
    fun saveImage(msg: Any?) {
        SaveImageAction(parse(msg, ImageEventType()).base64).invoke()
    }

    @JavascriptInterface
    fun toast(msg: Any?) {
        runOnUiThread(ToastAction(msg ?: ""))
    }

    @JavascriptInterface
    fun logEvent(msg: Any?) {
        val log = parse(msg, LogEventType())
        Analytics.trackEventWithJson(log.event, JSONObject(log.params ?: emptyMap<String, String>()))
    }

    @JavascriptInterface
    fun exposure(msg: Any?) {
        val exposure = parse(msg, SimpleExposureEventType())
        val event = ExposureEvent.createEvent(null, listOf(ExposureSource(exposure.source, exposure.value)), null, event = EventType.EXPOSURE)
        exposureEvent = event
        ExposureManager.trackEvent(event)
    }
}
