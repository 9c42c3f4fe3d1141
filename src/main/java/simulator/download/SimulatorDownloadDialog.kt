/*
 * Runs the simulator install flow for emulator games. showDownloadDialog first passes an
 * installed-apps permission check, then decides whether to offer a download, offer an update or do
 * nothing, and logs analytics for each prompt and button. Confirming calls createDialog, which
 * builds a progress dialog and hands off to startDownloadCheck; that either resumes an existing
 * task, installs a finished file, or starts a new task through startDownload. The single shared
 * instance holds the dialog views, a weak context, and the game and location fields that the
 * download listener reads when it redraws progress and reports completion. The listener is
 * registered when a download starts or resumes, and unregistered when the progress dialog is
 * dismissed.
 */
package simulator.download

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.entity.TrackableEntity
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.SimulatorEntity
import com.fenrovio.assistant.HaloApp
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.FileUtils
import app.analytics.NetworkUtils2
import app.analytics.StoragePermissionHelper
import app.analytics.getColor
import app.analytics.getMetaValue
import app.analytics.isSimulatorDownload
import app.analytics.putMetaIfNotNull
import app.analytics3.AnalyticsEvents
import app.analytics3.EventReporter
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import app.config.AppExecutors
import app.download3.DownloadManager
import app.ui2.EventDialog
import app.ui2.PageTracker
import app.util.AppUtils
import app.util2.DateUtils
import app.util2.DurationFormat
import app.util2.ScreenUtil
import app.util2.SettingsStore
import app.util2.ToastUtils
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import java.lang.ref.WeakReference
import java.text.DecimalFormat

/**
 * Represents a class used to manage download of simulators.
 * Singleton pattern.
 */
class SimulatorDownloadDialog private constructor() {

    /**
     * Entry point of the download, reported as the open location. For LAUNCH the game name is
     * appended in title marks, e.g. LAUNCH with gameName X gives 启动《X》. SIMULATOR_MANAGE is also
     * exempt from the once-a-day update limit, and from the download-record install override, in
     * showDownloadDialog.
     */
    enum class Location(val value: String) {
        // 启动，模拟器游戏，模拟器管理
        LAUNCH("启动"),
        SIMULATOR_GAME("模拟器游戏"),
        SIMULATOR_MANAGE("模拟器游戏-模拟器管理");
    }

    /**
     * View references filled by createDialog from the inflated layout. The listener dereferences
     * most of them with !!, so createDialog must have run before a simulator download event
     * arrives.
     */
    private var progressBar: ProgressBar? = null
    private var sizeView: TextView? = null
    private var remainView: TextView? = null
    private var percentView: TextView? = null
    /**
     * The filling bar's width and the anchor's left margin are both set from the same
     * percent-of-width offset in the listener.
     */
    private var progressFillingView: View? = null
    private var progressAnchorView: View? = null
    /**
     * Rebuilt on every createDialog call. The listener and onCancelClick dismiss it only when the
     * weakly held context is an AppCompatActivity that is not finishing.
     */
    private var dialog: Dialog? = null
    /**
     * Held weakly so the singleton does not keep the activity alive; set at the start of
     * createDialog.
     */
    private var contextRef: WeakReference<Context>? = null
    private var location: Location? = null // 下载入口 启动/模拟器游戏/模拟器管理
    /**
     * These fields are stored by showDownloadDialog. The listener reads simulator?.id and
     * gameName, and startDownload reads location and downloadAction when reporting, so a later
     * showDownloadDialog call changes what an earlier, still-running download reports.
     */
    private var simulator: SimulatorEntity? = null
    private var gameId: String = ""
    private var gameName: String = ""
    private var gameCategoryChinese: String = ""
    /**
     * Either update or download, chosen in showDownloadDialog and passed to both the start and the
     * completion reports.
     */
    private var downloadAction: String = "" // 更新/下载

    companion object {
        @Volatile
        private var INSTANCE: SimulatorDownloadDialog? = null

        @JvmStatic
        fun getInstance(): SimulatorDownloadDialog {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two threads that both saw null from
            // each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SimulatorDownloadDialog().also { INSTANCE = it }
            }
        }
    }

    /**
     * Receives changes for every download, and tasks that are not simulator downloads are skipped.
     * Each change redraws size, remaining time, the bar and the percent, then acts on completion
     * or shows a toast for an error status.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity?) {
            if (downloadEntity == null) return
            // 如果不是模拟器的下载忽略
            if (!downloadEntity.isSimulatorDownload()) return

            // progress is divided by 1024 twice to show megabytes, e.g. 5,242,880 gives 5.00MB.
            sizeView!!.text = "${DecimalFormat("0.00").format((downloadEntity.progress / 1024f / 1024f))}MB"
            // speed is multiplied by 1024 before the remaining-time estimate is formatted from
            // size, progress and speed.
            remainView!!.text = "剩余${DurationFormat.formatSecondsLeft(downloadEntity.size, downloadEntity.progress, downloadEntity.speed * 1024)}"
            // percent runs from 0 to 100 and is scaled by 10 for the bar, e.g. 45.5 gives 455.
            progressBar!!.progress = (downloadEntity.percent * 10).toInt()

            // The offset is the finished fraction of the bar's pixel width, e.g. 25 percent of
            // 800px gives 200px. Before the bar is laid out its width is 0, so the offset is 0.
            val width = progressBar!!.width
            val marginLeft = (downloadEntity.percent / 100 * width).toInt()
            val anchorLayoutParams = progressAnchorView!!.layoutParams
            // The margin is applied only when the anchor sits in a ConstraintLayout. Otherwise the
            // anchor stays where it is, while the filling still grows.
            if (anchorLayoutParams is ConstraintLayout.LayoutParams) {
                anchorLayoutParams.leftMargin = marginLeft
                progressAnchorView!!.layoutParams = anchorLayoutParams
            }

            val fillingLayoutParams = progressFillingView!!.layoutParams
            // The filling is 5dp wider than the offset, so a 5dp sliver shows even at 0 percent.
            fillingLayoutParams.width = marginLeft + ScreenUtil.dpToPx(5F).toInt()
            progressFillingView!!.layoutParams = fillingLayoutParams

            // A finished download shows 100% rather than the Double text 100.0%. Other values
            // print as they are, e.g. 45.5%.
            percentView?.text = if (downloadEntity.percent == 100.0) "100%" else "${downloadEntity.percent}%"
            // On completion the task is reported with the file name and the saved start time,
            // removed from the manager through deleteDownloadTask with the flags given, and the
            // dialog is closed.
            if (DownloadStatus.done == downloadEntity.status) {
                val openLocation = if (location == Location.LAUNCH) {
                    "${location?.value}《$gameName》"
                } else {
                    location?.value
                }

                // The file name is kept without its folder and without the .apk suffix, e.g. a
                // path ending in /abc.apk gives abc. A path with no slash is taken whole, because
                // lastIndexOf returns -1.
                val path = downloadEntity.path.substring(downloadEntity.path.lastIndexOf('/') + 1).removeSuffix(".apk")
                // This is the whole-second start time that startDownload stored in the task's
                // meta.
                val simulatorDownloadStartTime = downloadEntity.getMetaValue("simulator_download_start_time")
                EventReporter.reportSimulatorDownload(
                    "simulator_download_complete",
                    path,
                    simulator?.id,
                    downloadEntity.name,
                    gameId,
                    openLocation,
                    downloadAction,
                    simulatorDownloadStartTime
                )
                DownloadManager.getInstance().deleteDownloadTask(
                    downloadEntity.url,
                    false,
                    true,
                    false
                )
                // Dismissing the dialog triggers onDialogDismiss, which unregisters this listener.
                val context = contextRef?.get() as? AppCompatActivity
                if (context != null && !context.isFinishing) {
                    dialog?.dismiss()
                }
            } else if (DownloadStatus.diskisfull == downloadEntity.status) {
                ToastUtils.showToast("存储空间已满，下载任务已暂停")
            } else if (DownloadStatus.diskioerror == downloadEntity.status) {
                ToastUtils.showToast("下载 IO 出现异常，下载任务已暂停")
            } else if (DownloadStatus.neterror == downloadEntity.status) {
                ToastUtils.showToast("网络不稳定，下载任务已暂停")
            } else if (DownloadStatus.timeout == downloadEntity.status) {
                ToastUtils.showToast("网络不稳定，下载任务已暂停")
            } else if (DownloadStatus.notfound == downloadEntity.status) {
                ToastUtils.showToast("下载链接异常，请稍后重试")
            } else if (DownloadStatus.uncertificated == downloadEntity.status) {
                ToastUtils.showToast("请先进行实名认证")
            } else if (DownloadStatus.unqualified == downloadEntity.status) {
                ToastUtils.showToast("未成年人暂不允许在此时间下载游戏")
            } else if (DownloadStatus.unavailable == downloadEntity.status) {
                ToastUtils.showToast("该游戏未接入防沉迷系统，暂不支持下载")
            } else if (DownloadStatus.banned == downloadEntity.status) {
                ToastUtils.showToast("网络异常")
            } else if (DownloadStatus.hijack == downloadEntity.status) {
                ToastUtils.showToast("网络劫持，请稍后重试")
            }
        }
    }

    /**
     * 显示下载提示弹窗
     */
    fun show(context: Context, simulatorEntity: SimulatorEntity?, location: Location) {
        // Shortcut with empty game details and no cancel callback, so the analytics calls get
        // empty game fields.
        showDownloadDialog(context, simulatorEntity, location, "", "", "", null)
    }

    /**
     * 显示下载提示弹窗
     */
    fun showDownloadDialog(
        context: Context?,
        simulator: SimulatorEntity?,
        location: Location,
        gameId: String = "",
        gameName: String = "",
        gameCategoryChinese: String = "",
        cancelCallback: (() -> Unit)? = null,
    ) {
        // A null context ends the call before any field is set, leaving the state from the
        // previous call.
        if (context == null) return
        this.location = location
        this.simulator = simulator
        this.gameId = gameId
        this.gameName = gameName
        this.gameCategoryChinese = gameCategoryChinese
        // All of the deciding runs inside the permission callback, whose argument is ignored.
        StoragePermissionHelper.checkInstalledAppsPermission(context) { _ ->
            val isSimulatorInstalled = DownloadRecordHelper.isSimulatorInstalled(HaloApp.getInstance().application)
            // An inactive simulator that is not installed gets the no-download prompt. A null
            // simulator passes on, because null == false is false.
            if (simulator?.active == false && !isSimulatorInstalled) {
                // 模拟器不可下载
                promptInstall(context)
                return@checkInstalledAppsPermission
            }

            // 检测模拟器是否已经安装(如果安装好模拟器了 就只弹更新弹窗)
            var isInstalled: Boolean
            // isInstalled starts from the package check on the simulator's package name. Outside
            // SIMULATOR_MANAGE, a true result from DownloadRecordHelper also counts as installed.
            // Inside SIMULATOR_MANAGE, only the package check counts.
            PackageUtils.isInstalled(
                context,
                simulator?.apk?.packageName
            ).let {
                isInstalled = it
                if (isSimulatorInstalled && location != Location.SIMULATOR_MANAGE) {
                    isInstalled = isSimulatorInstalled
                }
            }

            // 判断是否要更新
            val shouldShowUpdate = PackageUtils.isMd5Mismatch(simulator?.apk?.packageName, simulator?.apk?.md5)

            // 上次弹出更新弹窗的日期
            val updateDialogShow =
                SettingsStore.getString("simulator-update-show-alert", "") == DateUtils.getTodayDateString()

            // An update is offered only when the MD5 check reports a mismatch and the simulator
            // counts as installed. For example, a mismatch with nothing installed still gives
            // download.
            downloadAction = if (shouldShowUpdate && isInstalled) "update" else "download"
            // 如果当天弹出过更新弹窗，则不再弹出
            if (downloadAction == "update" && updateDialogShow && location != Location.SIMULATOR_MANAGE) {
                // Outside SIMULATOR_MANAGE, an update prompt appears at most once a day. This is
                // judged by the date string saved at the end of this callback and compared with
                // today's.
                return@checkInstalledAppsPermission
            }

            // 如果已安装则不再弹出
            if (downloadAction == "download" && isInstalled) {
                // Nothing is offered when the simulator is installed and no update is due.
                return@checkInstalledAppsPermission
            }

            // The title, content, button texts and tracking label all follow the same
            // update-or-download test.
            val title = if (shouldShowUpdate && isInstalled) {
                "更新模拟器"
            } else {
                "安装模拟器"
            }
            val content = if (shouldShowUpdate && isInstalled) {
                "检测到模拟器存在更高版本，是否前往更新"
            } else {
                "模拟器游戏需要先下载安装对应的模拟器，才可以运行"
            }
            // The apk size string is placed in full-width parentheses after the action word.
            val positiveText = "${if (shouldShowUpdate && isInstalled) "更新" else "下载"}（${simulator?.apk?.size}）"
            val negativeText = if (shouldShowUpdate && isInstalled) "下次再说" else "取消"

            // 对话框的埋点信息
            val trackableEntity = TrackableEntity(
                "模拟器下载",
                if (shouldShowUpdate && isInstalled) "更新弹窗" else "下载弹窗",
                logShowEvent = true
            )

            // 弹窗的日志埋点
            if (shouldShowUpdate && isInstalled) {
                AnalyticsEvents.trackSimulatorUpdatePopShow()
            }

            // The show event goes to the update or the download variant by the same test. It
            // carries the previous page's name, id and business id from PageTracker.
            if (shouldShowUpdate && isInstalled) {
                Analytics.logSimulatorUpdateDialogShow(
                    gameId,
                    gameName,
                    gameCategoryChinese,
                    PageTracker.getPreviousPage().pageName,
                    PageTracker.getPreviousPage().pageId,
                    PageTracker.getPreviousPage().pageBusinessId
                )
            } else {
                Analytics.logSimulatorDownloadDialogShow(
                    gameId,
                    gameName,
                    gameCategoryChinese,
                    PageTracker.getPreviousPage().pageName,
                    PageTracker.getPreviousPage().pageId,
                    PageTracker.getPreviousPage().pageBusinessId
                )
            }

            // Cancel, confirm and dismiss each log a click to the variant matching update or
            // download; dismiss is logged as 关闭弹窗. Only confirm moves on, by calling createDialog
            // with the same game details.
            CommonDialogs.buildAlertDialog(
                context,
                title = title,
                content = content,
                cancelText = negativeText,
                confirmText = positiveText,
                cancelClickCallback = {
                    if (shouldShowUpdate && isInstalled) {
                        // The caller's cancelCallback runs only when an update prompt is
                        // cancelled, not a download prompt.
                        cancelCallback?.invoke()

                        // 日志统计
                        AnalyticsEvents.trackSimulatorUpdatePopClick("取消")
                        trackableEntity.event
                        trackableEntity.key

                        Analytics.logSimulatorUpdateDialogClick(
                            negativeText,
                            gameId,
                            gameName,
                            gameCategoryChinese,
                            PageTracker.getPreviousPage().pageName,
                            PageTracker.getPreviousPage().pageId,
                            PageTracker.getPreviousPage().pageBusinessId
                        )
                    } else {
                        Analytics.logSimulatorDownloadDialogClick(
                            negativeText,
                            gameId,
                            gameName,
                            gameCategoryChinese,
                            PageTracker.getPreviousPage().pageName,
                            PageTracker.getPreviousPage().pageId,
                            PageTracker.getPreviousPage().pageBusinessId
                        )
                    }
                },
                confirmClickCallback = {
                    createDialog(context, simulator, gameId, gameName, gameCategoryChinese)
                    AnalyticsEvents.trackSimulatorUpdatePopClick("更新")
                    // 检查是否已安装,安装了就是更新，否则为下载

                    trackableEntity.event
                    trackableEntity.key
                    if (shouldShowUpdate && isInstalled) {
                        Analytics.logSimulatorUpdateDialogClick(
                            positiveText, gameId, gameName, gameCategoryChinese,
                            PageTracker.getPreviousPage().pageName,
                            PageTracker.getPreviousPage().pageId,
                            PageTracker.getPreviousPage().pageBusinessId
                        )
                    } else {
                        Analytics.logSimulatorDownloadDialogClick(
                            positiveText,
                            gameId,
                            gameName,
                            gameCategoryChinese,
                            PageTracker.getPreviousPage().pageName,
                            PageTracker.getPreviousPage().pageId,
                            PageTracker.getPreviousPage().pageBusinessId
                        )
                    }
                },
                dismissCallback = {
                    if (shouldShowUpdate && isInstalled) {
                        Analytics.logSimulatorUpdateDialogClick(
                            "关闭弹窗",
                            gameId,
                            gameName,
                            gameCategoryChinese,
                            PageTracker.getPreviousPage().pageName,
                            PageTracker.getPreviousPage().pageId,
                            PageTracker.getPreviousPage().pageBusinessId
                        )
                    } else {
                        Analytics.logSimulatorDownloadDialogClick(
                            "关闭弹窗",
                            gameId,
                            gameName,
                            gameCategoryChinese,
                            PageTracker.getPreviousPage().pageName,
                            PageTracker.getPreviousPage().pageId,
                            PageTracker.getPreviousPage().pageBusinessId
                        )
                    }
                },
                options = CommonDialogs.DialogOptions(showCloseIcon = true, isCanceledOnTouchOutside = true),
                cancelable = true,
                mtaEvent = trackableEntity.event,
                mtaKey = trackableEntity.key,
            )

            // 插入一条更新弹窗展示的记录
            if (downloadAction == "update" && location != Location.SIMULATOR_MANAGE) {
                // Recorded after the dialog is built, so the once-a-day check skips later update
                // prompts today. In SIMULATOR_MANAGE the date is neither recorded nor checked.
                SettingsStore.putString("simulator-update-show-alert", DateUtils.getTodayDateString())
            }
        }
    }

    /**
     * Shown for an inactive, uninstalled simulator. Confirm only shows a toast saying no download
     * is offered, the confirm text is recoloured, and nothing is downloaded.
     */
    private fun promptInstall(context: Context) {
        CommonDialogs.buildAlertDialog(
            context,
            title = "安装模拟器",
            content = "模拟器游戏需要先下载安装对应的模拟器，才可以运行",
            confirmText = "暂无下载",
            cancelText = "取消",
            confirmClickCallback = {
                ToastUtils.showToast("该模拟器暂未提供下载")
            },
            options = CommonDialogs.DialogOptions(showCloseIcon = true, isCanceledOnTouchOutside = true),
            builder = { it.confirmTv.setTextColor(getColor(R.color.text_instance, context)) }
        )
    }

    /**
     * 创建下载模拟器的对话框
     */
    fun createDialog(
        context: Context,
        simulatorEntity: SimulatorEntity?,
        gameId: String = "",
        gameName: String = "",
        gameCategoryChinese: String = "",
    ) {
        // Stored first so that the listener and onCancelClick can reach the activity later.
        contextRef = WeakReference(context)

        val size = simulatorEntity?.apk?.size
        // A null or empty message means storage has room for size. Otherwise the message is shown
        // as a toast, and no dialog or download is created.
        val errorMessage = FileUtils.checkStorageForSizeText(context, size)
        if (errorMessage.isNullOrEmpty()) {
            // On mobile data the user only gets a notice, and the download still goes ahead.
            if (NetworkUtils2.isMobileNetwork(context)) {
                AppUtils.showToastText(context, "当前使用移动数据进行下载")
            }
            // A fresh dialog replaces the previous reference on each call. Back and outside
            // touches are turned off below, so in this code the dialog is closed by the cancel
            // button or on completion.
            dialog = EventDialog(
                context,
                R.style.GhAlertDialog,
                "模拟器下载",
                "下载中弹窗",
            )
            dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

            val view = View.inflate(context, R.layout.download_simulator_dialog, null)
            /* 初始化控件 */
            progressBar = view.findViewById(R.id.progress)
            sizeView = view.findViewById(R.id.size)
            remainView = view.findViewById(R.id.remain)
            progressAnchorView = view.findViewById(R.id.progress_anchor)
            percentView = view.findViewById(R.id.percent)
            progressFillingView = view.findViewById(R.id.progress_filling)
            view.findViewById<View>(R.id.app_tv_cancel).setOnClickListener { onCancelClick(simulatorEntity, it) }
            // Every dismissal logs the close and unregisters the shared listener.
            dialog?.setOnDismissListener { onDialogDismiss(gameId, gameName, gameCategoryChinese, it) }
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            dialog?.closeOptionsMenu()
            // This must come before setContentView, because Android rejects window features
            // requested after content is set.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setContentView(view)

            // For example, a 1080px-wide screen at density 3 gives 1080 - 180 = 900px.
            val layoutParams = dialog?.window?.attributes
            // 屏幕宽度减去两边共 60dp
            layoutParams?.width = context.resources.displayMetrics.widthPixels - ScreenUtil.dpToPx(60.0f).toInt()
            dialog?.window?.attributes = layoutParams

            // The dialog is shown only by the branches of startDownloadCheck. A task that is
            // already finished installs without it.
            startDownloadCheck(simulatorEntity, gameId, gameName, gameCategoryChinese)
        } else {
            AppUtils.showToastText(context, errorMessage)
        }
    }

    private fun startDownloadCheck(
        simulatorEntity: SimulatorEntity?,
        gameId: String = "",
        gameName: String = "",
        gameCategoryChinese: String = "",
    ) {
        // A simulator without an apk stops here; the dialog has been built but is never shown.
        val apkEntity = simulatorEntity?.apk ?: return
        // The lookup by apk URL decides whether to resume the task, install the file or start a
        // new download.
        val downloadEntity: DownloadEntity? = DownloadManager.getInstance().findEntryByUrl(apkEntity.url)
        HaloApp.putExtra((simulatorEntity.name), simulatorEntity)
        if (downloadEntity != null) {
            when (downloadEntity.status) {
                // Paused, subscribed or failed tasks are resumed. The listener is registered
                // first, so the first update after resuming reaches the dialog, and the resume
                // runs 200ms later on the UI executor.
                DownloadStatus.pause,
                DownloadStatus.subscribe,
                DownloadStatus.neterror,
                DownloadStatus.timeout,
                DownloadStatus.diskioerror,
                DownloadStatus.diskisfull -> {
                    // 重试或者继续下载
                    DownloadManager.getInstance().registerDataWatcher(downloadListener)
                    // 此处需要使用定时器，延时200ms，resume任务
                    AppExecutors.uiExecutor.executeWithDelay({ resumeDownload(downloadEntity) }, 200L)
                    Analytics.logSimulatorDownloadingDialogShow(gameId, gameName, gameCategoryChinese)
                    dialog?.show()
                }
                // A finished file goes straight to install. The progress dialog is not shown, and
                // no listener is registered.
                DownloadStatus.done // 已下载完成
                -> InstallHelper.installEntry(HaloApp.getInstance().application, downloadEntity)

                else -> {
                    // 下载
                    startDownload(apkEntity, simulatorEntity, gameId, gameName, gameCategoryChinese)
                }
            }
        } else {
            // 下载
            startDownload(apkEntity, simulatorEntity, gameId, gameName, gameCategoryChinese)
        }
    }

    private fun startDownload(
        apkEntity: ApkEntity,
        simulatorEntity: SimulatorEntity,
        gameId: String = "",
        gameName: String = "",
        gameCategoryChinese: String = "",
    ) {
        // Registered before the task is added, so no progress event is missed.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        // 生成 taskId
        val downloadId = InstallHelper.generateTaskId(simulatorEntity.name)
        val downloadEntity = DownloadEntity()
        downloadEntity.url = apkEntity.url
        downloadEntity.name = simulatorEntity.name
        downloadEntity.path = InstallHelper.getDownloadFilePath(downloadId, apkEntity.format)
        downloadEntity.platform = apkEntity.platformOrDefault
        downloadEntity.packageName = apkEntity.packageName
        downloadEntity.versionName = apkEntity.version
        downloadEntity.putMetaIfNotNull("extra_download_type", "下载模拟器")
        // The start time is stored in whole seconds, e.g. 12,345 ms gives 12. The listener reads
        // it back when it reports completion.
        downloadEntity.putMetaIfNotNull("simulator_download_start_time", (System.currentTimeMillis() / 1000).toString())
        downloadEntity.putMetaIfNotNull("download_id", downloadId)
        // The task is added 200ms later on the UI executor, while the report and the dialog below
        // happen at once.
        AppExecutors.uiExecutor.executeWithDelay({ DownloadManager.getInstance().addDownload(downloadEntity) }, 200L)

        val openLocation = if (location == Location.LAUNCH) {
            "${location?.value}《$gameName》"
        } else {
            location?.value
        }
        // 上报模拟器下载埋点
        val path = downloadEntity.path.substring(downloadEntity.path.lastIndexOf('/') + 1).removeSuffix(".apk")
        // The start report passes an empty start time, while the completion report in the listener
        // passes the saved one.
        EventReporter.reportSimulatorDownload(
            "simulator_download",
            path,
            simulatorEntity.id,
            simulatorEntity.name,
            gameId,
            openLocation,
            downloadAction,
            ""
        )
        Analytics.logSimulatorDownloadingDialogShow(gameId, gameName, gameCategoryChinese)
        dialog?.show()
    }

    /**
     * 取消按钮点击，取消模拟器的下载并关闭弹窗
     */
    private fun onCancelClick(simulatorEntity: SimulatorEntity?, view: View) {
        // The task is deleted by apk URL. The dialog is then dismissed only for a live activity,
        // and that dismissal unregisters the listener through onDialogDismiss.
        DownloadManager.getInstance().deleteDownload(simulatorEntity?.apk?.url)
        val context = contextRef?.get() as? AppCompatActivity
        if (context != null && !context.isFinishing) {
            dialog?.dismiss()
        }
    }

    private fun onDialogDismiss(
        gameId: String,
        gameName: String,
        gameCategoryChinese: String,
        di: DialogInterface,
    ) {
        // After the listener is unregistered, updates from a download still in progress no longer
        // touch the views.
        Analytics.logSimulatorDownloadingDialogClose(gameId, gameName, gameCategoryChinese)
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    /**
     * Called from the delayed task in startDownloadCheck, with the entity found there.
     */
    private fun resumeDownload(downloadEntity: DownloadEntity) {
        // false is passed as the second argument to resumeDownload, matching the other call sites that
        // pass explicit flags to DownloadManager.
        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
    }
}
