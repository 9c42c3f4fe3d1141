/*
 * Drives a floating download icon and a companion close target: it picks one download entry to
 * show, mirrors that entry's progress or install state on the icon, keeps a download count badge,
 * and tears itself down when the icon is dropped on the close target or no entry is left. start
 * must run first; it attaches both windows, restores the top entry from OverlayPermissionHelper
 * and registers with DownloadNotifier, InstallHelper, EventBus and the activity lifecycle, all of
 * which detach undoes. Download changes reach updateEntry through entryListener, install starts
 * reach onInstallStarted and finished installs reach onInstalled. These paths share currentEntry,
 * progress and the started flag. Icon taps either start an install or open the download manager.
 */
package app.raltetor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.ui2.PageTracker
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.ndownload.ellelio.view.NDownloadSuspendIconLayout
import com.gh.ndownload.ellelio.view.NDownloadSuspendIconView
import download.bridge.DownloadNotifier
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import download.DownloadState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.download.overlay.OverlayPermissionHelper
import ellelio.SuspendCloseWindow
import ellelio.SuspendIconWindow

/**
 * One instance serves as the drag callback, lifecycle callback, install listener and icon click
 * listener, so every path below reads and writes the same fields.
 */
internal class ElleLioController(private val application: Application) :
    NDownloadSuspendIconLayout.DragCallback,
    Application.ActivityLifecycleCallbacks,
    InstallHelper.InstallListener,
    NDownloadSuspendIconView.OnIconClickListener {
    /**
     * iconView is the close-target window shown around drags, and suspendLayout is the draggable
     * icon that shows the entry, its state and the count.
     */
    private val iconView = SuspendCloseWindow(application)
    private val suspendLayout = SuspendIconWindow(application)
    /**
     * Makes repeated start or detach calls no-ops, and lets lifecycle and EventBus callbacks that
     * arrive after detach return early.
     */
    private var started = false
    /**
     * The entry the icon currently shows. It is null until restoreCurrentEntry finds one or an
     * add/subscribe/download event arrives, and detach resets it to null.
     */
    private var currentEntry: DownloadEntity? = null
    /**
     * The last count pushed to suspendLayout. setProgress compares against it so the window is
     * only touched on change, and detach resets it to 0 so the next count is always pushed.
     */
    private var progress = 0

    /**
     * Recomputed on every drag move and read once in onDragEnd to decide whether the drop closes
     * the window.
     */
    private var snapToEdge = false

    /**
     * Created lazily and then reused, so the object registered in start is the same one removed in
     * detach.
     */
    private val entryListener by lazy {
        object : DownloadListener {
            override fun onDataChanged(downloadEntity: DownloadEntity?) {
                // Null notifications are dropped; only a real entity can change the icon.
                if (downloadEntity == null) return
                updateEntry(downloadEntity)
            }
        }
    }

    /**
     * The windows are attached before restoreCurrentEntry, so showEntry writes into a window that
     * is already attached. Listeners are registered last.
     */
    fun start() {
        if (started) return
        started = true
        attachListeners()
        initStorage()
        restoreCurrentEntry()
        DownloadNotifier.addObserver(entryListener)
        InstallHelper.addListener(this)
        EventBus.getDefault().register(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Callers include updateEntry, onDragEnd, onIconClick and onInstalled. The controller ends
     * with started false, so a later start rebuilds everything from scratch.
     */
    fun detach() {
        if (!started) return
        progress = 0
        currentEntry = null
        DownloadNotifier.removeObserver(entryListener)
        InstallHelper.removeListener(this)
        EventBus.getDefault().unregister(this)
        application.unregisterActivityLifecycleCallbacks(this)
        detachListeners()
        started = false
    }

    private fun initStorage() {
        // Runs once across starts: the storage value is logged only while the shown flag is unset,
        // and the flag is then set.
        if (!OverlayPermissionHelper.isElleLioShown()) {
            val availableStorage = OverlayPermissionHelper.getSuspendSource()
            Analytics.logAvailableStorage(availableStorage)
            OverlayPermissionHelper.markElleLioShown()
        }
    }

    private fun attachListeners() {
        iconView.attach()
        suspendLayout.attach()
        suspendLayout.setDragCallback(this)
        suspendLayout.setIconClickListener(this)
    }

    /**
     * The drag and click callbacks are cleared before the windows detach, so no callback reaches
     * this instance once it is detached.
     */
    private fun detachListeners() {
        suspendLayout.setDragCallback(null)
        suspendLayout.setIconClickListener(null)
        iconView.detach()
        suspendLayout.detach()
    }

    /**
     * Returns true only when a highest-priority entry exists and its state resolves. On false,
     * currentEntry is left as it was, and callers use that result to decide whether to detach.
     */
    private fun restoreCurrentEntry(): Boolean {
        val first = findFirstEntry()
        if (first != null) {
            val state = resolveStatus(first)
            if (state != null) {
                showEntry(first, state)
                return true
            }
        }
        return false
    }

    private fun resolveStatus(entity: DownloadEntity): DownloadState? {
        return OverlayPermissionHelper.getDownloadState(entity)
    }

    private fun showEntry(entity: DownloadEntity, state: DownloadState) {
        currentEntry = entity
        // An entity without an icon URL is shown with an empty string.
        suspendLayout.setIconUrl(entity.icon ?: "")
        suspendLayout.setIconState(state)
    }

    /**
     * Excluded downloads never change the icon or the count. For example, if an add event arrives
     * while currentEntry is null, that entity is shown as Downloading(0), and if countDownloads
     * returns 2 the badge shows 3.
     */
    private fun updateEntry(entity: DownloadEntity) {
        if (isHidden(entity)) return
        when (entity.status) {
            DownloadStatus.add, DownloadStatus.subscribe, DownloadStatus.download -> {
                if (currentEntry == null) {
                    // 没有 currentEntry 的时候，将该下载游戏设为 currentEntry
                    showEntry(entity, DownloadState.Downloading(0))
                }
                setProgress(getTotalCount() + 1)
            }
            DownloadStatus.downloading -> {
                // Updates only when the entity matches currentEntry by gameId or wins
                // isHigherPriority against it. The percent is truncated, so 57.9 is shown as 57.
                if (isSameEntry(entity) || isCurrentEntry(entity)) {
                    showEntry(entity, DownloadState.Downloading(entity.percent.toInt()))
                }
            }
            DownloadStatus.done -> {
                if (isSameEntry(entity) || isCurrentEntry(entity)) {
                    // A finished entry's state comes from getPackageDownloadState and not from the
                    // download status itself.
                    showEntry(entity, OverlayPermissionHelper.getPackageDownloadState(entity))
                }
                refreshProgress()
            }
            DownloadStatus.cancel -> {
                if (isCurrentEntry(entity)) {
                    // A cancelled current entry whose package is already installed keeps its icon.
                    // Otherwise the icon moves to the next entry, or the controller detaches if
                    // there is none.
                    if (!InstalledGameManager.isInstalledPackage(entity.packageName)) {
                        if (!restoreCurrentEntry()) {
                            detach()
                        }
                    }
                }
                refreshProgress()
            }
            DownloadStatus.delete -> {
                // Detaches only when the current entry is deleted and no replacement exists. A
                // successful replacement and a non-current delete both fall through to a recount.
                val isStopUpdateWindow = isCurrentEntry(entity)
                if (isStopUpdateWindow && !restoreCurrentEntry()) {
                    detach()
                } else {
                    refreshProgress()
                }
            }
            DownloadStatus.pause -> {
                // A pause only moves the icon to the top-priority entry; the count is unchanged.
                if (isCurrentEntry(entity)) {
                    restoreCurrentEntry()
                }
            }
            DownloadStatus.waiting -> {
                refreshProgress()
            }
            else -> {

            }
        }
    }

    /**
     * The window's count is written only when the value differs from the stored one.
     */
    private fun setProgress(newProgress: Int) {
        if (progress != newProgress) {
            progress = newProgress
            suspendLayout.setDownloadCount(newProgress)
        }
    }

    private fun refreshProgress() {
        setProgress(getTotalCount())
    }

    private fun findFirstEntry(): DownloadEntity? {
        return OverlayPermissionHelper.findHighestPriorityDownload(application)
    }

    private fun isSameEntry(entity: DownloadEntity): Boolean {
        return OverlayPermissionHelper.isHigherPriority(entity, currentEntry)
    }

    private fun isCurrentEntry(entity: DownloadEntity): Boolean {
        // Matches by equality or by gameId, so a different object for the same game still counts
        // as current.
        if (currentEntry == entity || currentEntry?.gameId == entity.gameId) {
            return true
        }
        return false
    }

    private fun isHidden(entity: DownloadEntity): Boolean {
        return OverlayPermissionHelper.isExcludedDownload(application, entity)
    }

    /**
     * Counts downloads that are not finished, in contrast to getTotalCount, which counts all of
     * them. onInstalled uses this count to decide whether other downloads remain.
     */
    private fun getActiveCount(): Int {
        return OverlayPermissionHelper.countDownloadsExcludingDone(application)
    }

    private fun getTotalCount(): Int {
        return OverlayPermissionHelper.countDownloads(application)
    }

    override fun onDragStart(v: View) {
        // A drag start fades out the close window. The drop either detaches or fades it back in.
        iconView.fadeOut()
    }

    override fun onDrag(v: View, rawX: Float, rawY: Float) {
        // The close window is shown while the raw pointer position is inside the close area and
        // hidden otherwise.
        snapToEdge = iconView.isInsideClose(rawX, rawY)
        if (snapToEdge) {
            iconView.show()
        } else {
            iconView.hide()
        }
    }

    override fun onDragEnd(v: View, rawX: Float, rawY: Float) {
        // Detaches first and then clears the flag, so the next drag starts unset even though
        // detach does not touch it.
        if (snapToEdge) {
            detach()
            snapToEdge = false
        } else {
            iconView.fadeIn()
        }
    }

    /**
     * Install launches an install for currentEntry. Finish detaches and then opens the download
     * manager. Resume, Downloading and Installing only open the download manager, and null does
     * nothing.
     */
    override fun onIconClick(v: View, state: DownloadState?) {
        when (state) {
            DownloadState.Install -> {
                launchInstall(v.context)
            }
            DownloadState.Finish -> {
                detach()
                showHint(v.context)
            }
            DownloadState.Resume, is DownloadState.Downloading -> {
                showHint(v.context)
            }
            DownloadState.Installing -> {
                showHint(v.context)
            }
            null -> {
            }
        }
    }

    private fun launchInstall(context: Context) {
        currentEntry?.let { entity ->
            if (!PageTracker.getIsAppForeground()) {
                val deeplink = Intent()
                deeplink.data = Uri.parse("appscheme://install?package_name=${entity.packageName}")
                deeplink.action = Intent.ACTION_VIEW
                deeplink.addCategory(Intent.CATEGORY_DEFAULT)
                deeplink.addCategory(Intent.CATEGORY_BROWSABLE)
                deeplink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(deeplink)
            } else {
                InstallHelper.installEntry(context, entity)
            }
        }
    }

    private fun showHint(context: Context) {
        // Opens the download manager unless the app is in the foreground and already showing
        // DownloadManagerActivity.
        if (!PageTracker.getIsAppForeground()
            || PageTracker.currentActivity !is DownloadManagerActivity) {
            GameNavigator.openDownloadManager(context, "下载悬浮窗")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!started) return
        // On every activity resume, a done entry whose package is still not installed is shown as
        // Install again.
        currentEntry?.let { entity ->
            if (entity.status == DownloadStatus.done) {
                if (!InstalledGameManager.isInstalledPackage(entity.packageName)) {
                    suspendLayout.setIconState(DownloadState.Install)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPostResumed(activity: Activity) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInstalled(event: EBPackage) {
        if (!started) return // 未开启下载显隐藏窗
        if (event.type == "卸载") return // 只响应安装事件
        // If more than one unfinished download remains, the icon moves to the top entry or the
        // controller detaches. Otherwise the icon shows Finish when the installed package is the
        // current one; for any other package it switches or detaches. For example, with an active
        // count of 1 and matching package names, the icon shows Finish.
        currentEntry?.let { entity ->
            if (getActiveCount() > 1) {
                if (!restoreCurrentEntry()) detach()
            } else {
                if (event.packageName == entity.packageName) {
                    suspendLayout.setIconState(DownloadState.Finish)
                } else {
                    if (!restoreCurrentEntry()) detach()
                }
            }
        }
    }

    override fun onInstallStarted(packageName: String?, packagePath: String) {
        // A null or empty package name, or a package with no download entry, leaves the icon
        // unchanged.
        if (packageName.isNullOrEmpty()) return
        val entity = DownloadManager.getInstance().getEntryByPackage(packageName)
        if (entity == null) return
        // The current entry only changes state. Another entry takes over the icon when it is not
        // excluded and wins isHigherPriority against the current one.
        if (isCurrentEntry(entity)) {
            suspendLayout.setIconState(DownloadState.Installing)
        } else if (!isHidden(entity) && isSameEntry(entity)) {
            showEntry(entity, DownloadState.Installing)
        }
    }
}
