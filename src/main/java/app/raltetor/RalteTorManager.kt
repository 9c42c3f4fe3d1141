/*
 * Shows a mask window and an overlay-permission prompt over one activity while a pending game
 * download is tracked, and tears them down when that download ends, the activity is destroyed or
 * the permission is granted. Callers hand over the entity with setPendingDownload before attach.
 * attach then builds both windows, fills the mask from the download state, subscribes to
 * DownloadNotifier and registers for lifecycle callbacks. Download updates flow through the
 * listener into handleStatus, which either updates the mask or calls dismiss. dismiss undoes each
 * step attach took and clears attached, so the manager can be attached again.
 */
package app.raltetor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.Analytics
import app.analytics.getCategoryChinese
import app.analytics.getMetaValue
import app.analytics.isSmoothOrVGame
import download.bridge.DownloadNotifier
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import androidx.core.view.ViewCompat
import download.DownloadState
import app.download.overlay.OverlayPermissionHelper
import ellelio.MaskWindow
import ellelio.OverlayPermissionWindow
import java.lang.ref.WeakReference

class RalteTorManager(val application: Application) : Application.ActivityLifecycleCallbacks {

    private var activityRef: WeakReference<Activity>? = null

    /**
     * Built once and reused, so removeObserver in dismiss gets the same instance that attach
     * added.
     */
    private val callbackHolder by lazy {
        object : DownloadListener {
            override fun onDataChanged(downloadEntity: DownloadEntity) {
                handleStatus(downloadEntity)
            }
        }
    }

    private var downloadEntity: DownloadEntity? = null

    /**
     * True only between a successful attach and the next dismiss; it stops either method from
     * running twice.
     */
    private var attached = false

    private var popup: OverlayPermissionWindow? = null

    private var mask: MaskWindow? = null

    var listener: Listener? = null

    private fun getCallback(): DownloadListener {
        return callbackHolder
    }

    private fun handleStatus(downloadEntity: DownloadEntity) {
        val status = downloadEntity.status
        // A finished, cancelled or deleted download closes the windows, but only while the weak
        // activity reference still resolves.
        if (isCurrentDownload(downloadEntity) && (status == DownloadStatus.done
                        || status == DownloadStatus.cancel
                        || status == DownloadStatus.delete)) {

            val activity = activityRef?.run { get() }
            if (activity != null) {
                dismiss()
            }
        } else if (status == DownloadStatus.downloading && isCurrentDownload(downloadEntity)) {
            mask?.setStatus(DownloadState.Downloading(downloadEntity.percent.toInt()))
        } else if (status == DownloadStatus.pause && isCurrentDownload(downloadEntity)) {
            mask?.setStatus(DownloadState.Resume)
        }
    }

    fun isCurrentDownload(downloadEntity: DownloadEntity): Boolean {
        // Matches equal entities or the same gameId. With no pending entity, the left gameId is
        // null, so this is true only if the update's gameId is also null.
        return (this.downloadEntity == downloadEntity || this.downloadEntity?.gameId == downloadEntity.gameId)
    }

    private fun showPopup(activity: Activity) {
        mask = MaskWindow(activity, false, false).also { it.attach() }
        popup = OverlayPermissionWindow(activity, false).also {
            it.attach()
            it.setCloseClickListener {
                dismiss()
            }
            it.setButtonClickListener {
                // Requests the overlay permission, then records the guide click through
                // openDownloads; the windows stay up until a later callback dismisses them.
                OverlayPermissionHelper.requestOverlayPermission(activity, 0, "悬浮窗引导图")
                openDownloads()
            }
        }
    }

    fun attach(activity: Activity) {
        val decorView = activity.window.decorView
        // Proceeds only once the decor view is in a window; an earlier call does nothing and has
        // to be repeated.
        val attached = ViewCompat.isAttachedToWindow(decorView)
        if (!this.attached && attached) {
            this.attached = true
            activityRef = WeakReference(activity)

            // showPopup must come before showIfNeeded, because updateMask writes into the mask
            // that showPopup creates.
            showPopup(activity)
            showIfNeeded()

            DownloadNotifier.addObserver(getCallback())
            application.registerActivityLifecycleCallbacks(this)

            // Tracks the shown prompt from the pending entity; with no entity set, nothing is
            // tracked.
            refreshPopupText()
        }
    }

    fun dismiss() {
        if (!attached) return

        // Dropping the pending entity means a later attach fills no mask until setPendingDownload
        // is called again.
        downloadEntity = null
        activityRef = null

        releaseViews()
        DownloadNotifier.removeObserver(getCallback())
        application.unregisterActivityLifecycleCallbacks(this)

        attached = false
    }

    fun openDownloads() {
        Analytics.trackOverlayGuideClick()
    }

    private fun releaseViews() {
        popup?.detach()
        mask?.detach()

        popup = null
        mask = null
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the activity the windows belong to ends the session; other activities are ignored.
        if (activity == activityRef?.get()) {
            dismiss()
        }
    }

    /**
     * 回到前台
     */
    override fun onActivityStarted(activity: Activity) {
        // Acts only after a permission request. The flag is reset either way, so coming back
        // without granting leaves the prompt open and stops later starts from rechecking.
        if (!OverlayPermissionHelper.isOverlayPermissionRequested()) {
            return
        }

        if (OverlayPermissionHelper.canDrawOverlays(activity)) {
            listener?.onDismissed()
            dismiss()
        }
        OverlayPermissionHelper.resetOverlayRequest()
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, saveInstance: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {


    }

    private fun refreshPopupText() {
        downloadEntity?.run {
            val gameId = gameId
            val gameName = name
            // A bit value of "32" gives the 32-bit label; any other value, including a missing
            // one, gives 64-bit.
            val bit = if (getMetaValue("bit") == "32") "32位" else "64位"

            val category = getCategoryChinese(this)
            val status = getMetaValue("download_status_in_chinese")
            val download = if (isSmoothOrVGame()) "畅玩下载" else "本地下载"

            Analytics.trackOverlayGuideShow(gameId, gameName, bit, status, category, download)
        }
    }

    fun setPendingDownload(downloadEntity: DownloadEntity) {
        // Ignored while attached, so the tracked download cannot change under open windows.
        if (!attached) {
            this.downloadEntity = downloadEntity
        }
    }

    fun showIfNeeded(): Boolean {
        // True only when a pending entity exists and the helper reports a state for it; the mask
        // then gets the icon (empty if null) and that state.
        return downloadEntity?.let { entity ->
            val r = OverlayPermissionHelper.getDownloadState(entity)

            if (r != null) {
                setDownloadEntity(entity)

                val iconUrl = entity.icon.orEmpty()
                updateMask(iconUrl, r)
                true
            } else {
                false
            }
        } ?: false
    }

    fun setDownloadEntity(downloadEntity: DownloadEntity) {
        this.downloadEntity = downloadEntity
    }

    fun updateMask(icon: String, status: DownloadState) {
        mask?.setIcon(icon)
        mask?.setStatus(status)
    }

    interface Listener {
        fun onDismissed()
    }
}
