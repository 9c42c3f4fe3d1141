/*
 * Drives the bottom download area of a game detail screen. The constructor finds the views and
 * builds two DownloadClickListener instances that differ only in whether they act in vgame mode.
 * It attaches them to the main and local buttons according to the game's button mode. On each
 * click, a listener reads the style of the button it serves and first stops early if an unzip is
 * under way, finished or failed. Otherwise it routes to one of these: download, pause or resume,
 * install, launch, reservation, an H5 page, or a download-restriction notice. Normal downloads
 * pass through a chain of DownloadHandler objects. The chain's final callback either starts the
 * task directly or opens the version dialog.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.analytics.gameStartInstall
import app.analytics.CommonDialogs
import app.analytics.EventLogger
import app.analytics.FileUtils
import app.analytics.HomeStatistics
import app.analytics.StoragePermissionHelper
import app.analytics.getMetaValue
import app.analytics.isDualDownloadLocal
import app.analytics.isDualDownloadVGame
import app.analytics.setBusinessName
import app.analytics.setDualDownloadLocal
import app.analytics.setDualDownloadVGame
import app.analytics.setTagObject
import app.analytics3.DialogHelper
import app.analytics3.DownloadButtonBinder
import app.analytics3.DownloadStatusHelper
import app.analytics3.EventReporter
import app.analytics3.GameLauncher
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.analytics3.LoginGuard
import app.analytics3.PackageUtils
import app.analytics3.ReservationHelper
import app.config.ApiConfig
import com.airbnb.lottie.LottieAnimationView
import app.config.dispatch
import app.config.runOnUiThread
import app.download4.GameDownloadDialog
import app.gamedetail.PermissionDialog
import app.history.HistoryRecorder
import app.region.RegionFilter
import app.ui2.PageTracker
import app.util2.PageParamHolder
import app.util2.TextUtil
import app.util2.ToastUtils
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBScroll
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.gamecenter.teenagermode.TeenagerModeActivity
import com.gh.vspace.VHelper
import download.ConfirmDownloadHandler
import download.HandlerChainBuilder
import download.DownloadDialogHandler
import download.DownloadHandler
import download.AddressDialogHandler
import download.ConfirmDialogHandler
import download.ApkDownloadHandler
import download.FallbackHandler
import download.ActivityPromptHandler
import download.NetworkCheckHandler
import download.StartGameHandler
import download.ApkInstallHandler
import download.VSpaceDownloadHandler
import download.GameDetailHandler
import download2.DownloadEntity
import download2.DownloadStatus
import app.download3.DownloadManager
import java.io.File
import org.greenrobot.eventbus.EventBus
import reserve.GameOffDialog
import reserve.DeviceRemindDialog
import simulator.download.DownloadRecordHelper
import simulator.download.SimulatorDownloadDialog
import app.unzip.XApkInstaller

/**
 * 游戏详情页底部下载按钮状态管理类
 * 功能：
 * - 管理下载按钮的不同状态（正常下载、插件化下载、启动游戏等）
 * - 处理按钮点击事件，触发相应的下载或启动流程
 * - 支持预约和H5游戏
 * - 处理游戏下载限制和状态检查
 */
class DetailBottomHolder {
    var bottomLayout: View      // 底部主布局容器

    /**
     * The main button gets one of the two listeners, depending on mode. startDownload resets its
     * progress and style. startDownload also reads its label to tell an update click from a plain
     * download.
     */
    var progressButton: DownloadButton        // 主下载按钮

    var tipsLottie: LottieAnimationView       // 提示动画（引导点击下载）

    /**
     * startDownload falls back to this label when the main button's text is empty. That means a
     * label shown here can still steer which action a click takes.
     */
    val overlayText: TextView?                        // 主按钮上方的提示文字

    val overlayContainer: View?                    // 文字提示容器

    val extraOverlayText: TextView?                   // 额外提示文字

    var multiVersionText: TextView?              // 多版本下载文字

    val localDownloadContainer: View?        // Container for the local download button

    val localDownloadSizeText: TextView?           // Download size label for the local download

    val localDownloadTitleText: TextView?          // Title text for the local download

    val localDownloadButton: DownloadButton?  // Local download button

    var context: Context

    /**
     * This is the same entity that both listeners use. The constructor writes traceEvent into its
     * exposureEvent, which changes the object the caller passed in.
     */
    val game: GameEntity

    val isNewsDetail: Boolean

    /**
     * This is handed to each listener, which forwards it to download tasks, the version dialog and
     * the exposure report made after a reservation.
     */
    val traceEvent: ExposureEvent?

    /**
     * 是否支持双按钮模式
     */
    val isSupportDualButton: Boolean

    /**
     * 下载按钮点击监听器（内部类）
     * 根据游戏类型和按钮状态处理不同的下载逻辑
     */
    internal class DownloadClickListener(
        @JvmField val holder: DetailBottomHolder,      /* 关联的 ViewHolder */
        @JvmField val entrance: String?,                       /* 入口标识（用于统计） */
        @JvmField val name: String,                          /* 名称（用于统计） */
        @JvmField val title: String,                        /* 标题（用于统计） */
        @JvmField val asVGame: Boolean,     /* 是否以 vgame 方式处理 */
        @JvmField val showDualDownloadButton: Boolean,  /* 是否显示双下载按钮 */
        @JvmField val traceEvent: ExposureEvent?             /* 曝光事件对象 */
    ) : View.OnClickListener {
        /**
         * This is taken from the holder in init, so the listener always acts on the entity the
         * holder was built with.
         */
        @JvmField
        val game: GameEntity

        /* 暂停状态文字 */
        @JvmField
        val pausedText: String

        /**
         * This is looked up lazily from DownloadManager the first time it is needed. Once it is
         * non-null, this listener reuses it on later clicks without looking it up again.
         */
        @JvmField
        var downloadEntity: DownloadEntity? = null              /* 下载记录实体（缓存） */

        /**
         * The holder sets its context before it constructs the listeners, so holder.context is
         * already available here.
         */
        init {
            game = holder.game
            // This is the paused label. The downloading branch checks whether the button text
            // contains it to decide between pause and resume.
            this.pausedText = holder.context!!.getString(R.string.paused)
        }

        /**
         * The branch taken depends on the style of the button this listener serves. It does not
         * depend on the clicked view v, except that the vgame install path uses v.context.
         */
        override fun onClick(v: View) {
            v.tag = null
            // vgame listeners always read the main button. The non-vgame listener in dual mode
            // reads the local button, and falls back to the main one if the layout has none.
            // Example: buttonMode 3 with asVGame false selects localDownloadButton.
            val targetButton = if (asVGame) {
                holder.progressButton
            } else if (showDualDownloadButton) {
                holder.localDownloadButton ?: holder.progressButton
            } else {
                holder.progressButton
            }
            val buttonStyle = targetButton.buttonStyle
            // A scroll event for this game is posted for every style except the two install
            // styles, LAUNCH_OR_OPEN and the two NONE styles.
            if (buttonStyle != DownloadButton.ButtonStyle.INSTALL_NORMAL && buttonStyle != DownloadButton.ButtonStyle.INSTALL_PLUGIN && buttonStyle != DownloadButton.ButtonStyle.LAUNCH_OR_OPEN && buttonStyle != DownloadButton.ButtonStyle.NONE && buttonStyle != DownloadButton.ButtonStyle.NONE_WITH_HINT) {
                // A vgame click skips the scroll event while VHelper.canAutoLaunch is false. A
                // non-vgame click always posts it when the style allows.
                if (!(asVGame && !VHelper.canAutoLaunch)) {
                    EventBus.getDefault()
                        .post(EBScroll("eb_game_detail", game.gameId))
                }
            }
            // The cached record is filled here so that both the unzip checks below and
            // installDownloadedTask can use it.
            if (downloadEntity == null) {
                downloadEntity = DownloadManager.getInstance().getEntryForGame(game)
            }
            if (downloadEntity != null) {
                // The unzip_status meta value decides three early exits. SUCCESS with a live
                // install session does nothing. UNZIPPING stops the unzip. FAILURE retries the
                // install after the storage permission check. Any other value, or none, falls
                // through to the style switch.
                val status = downloadEntity!!.getMeta()["unzip_status"] as String?
                if ("SUCCESS" == status && XApkInstaller.hasInstallSession(downloadEntity!!.getPath())) {
                    // 检测到安装session，直接返回
                    return
                } else if ("UNZIPPING" == status) {
                    // 如果正在解压中，点击退出解压
                    XApkInstaller.releaseUnzipper(downloadEntity!!)
                    return
                } else if ("FAILURE" == status) {
                    // 检查存储权限后安装
                    StoragePermissionHelper.checkStoragePermissionForGame(
                        holder.context,
                        game.gameId,
                        game.displayName ?: "",
                        game.categoryLabel,
                        game.validApkList.firstOrNull()?.format,
                        { installDownloadedTask() })
                    return
                }
            }
            // Every branch uses the style captured before the unzip checks, so a click that
            // returned early above never reaches here.
            when (buttonStyle) {
                // PLUGIN goes straight to the handler chain. It skips the H5 lookup and the click
                // statistics that NORMAL performs.
                DownloadButton.ButtonStyle.PLUGIN -> handleNormalDownload()
                DownloadButton.ButtonStyle.NORMAL -> {

                    // If a region H5 download entry exists for this game, it replaces the normal
                    // flow: only its dialog is shown and no download starts.
                    val h5Download = RegionFilter.findH5Download(game.gameId)
                    if (h5Download != null) {
                        DialogHelper.showH5DownloadDialog(holder.context, game, h5Download)
                        return
                    }

                    // The click is counted only after the H5 check has passed, so H5 redirects are
                    // not recorded here.
                    HomeStatistics.trackDownloadClick(holder.context, game.gameId, game.displayName, entrance)


                    handleNormalDownload()
                }
                // The toast is followed by the landing-page dialog, but only if the game has that
                // dialog enabled.
                DownloadButton.ButtonStyle.UPDATING -> {
                    ToastUtils.showToast("正在加急更新版本，敬请后续留意")
                    showServiceDialogIfNeeded()
                }
                DownloadButton.ButtonStyle.WAITING -> {
                    // Nothing is queued or retried here; the user is only told to wait for a free
                    // download slot.
                    ToastUtils.showToast("最多只能同时下载三个任务，请稍等")
                }
                DownloadButton.ButtonStyle.LAUNCH_OR_OPEN -> {

                    // Only a single-APK game launches directly. With several APKs, the permission
                    // dialog leads to confirmDownload, which opens the version dialog after the
                    // storage check.
                    if (game.validApkList.size == 1) {
                        // Simulator games launch through the simulator record, not the installed
                        // package. If no record matches the first APK's URL, the click does
                        // nothing.
                        if (DownloadRecordHelper.isSimulatorGame(game)) {
                            // Without a simulator app the simulator's download dialog is shown and
                            // no local file is checked.
                            if (DownloadRecordHelper.needsSimulatorDialog(holder.context)) {
                                DownloadRecordHelper.showSimulatorDialog(holder.context, game, null)
                                return
                            }
                            val apk = game.validApkList.firstOrNull()
                            val entity =
                                DownloadRecordHelper.findByUrl(if (apk == null) null else apk.url)
                            if (entity != null) {
                                // If the recorded file is gone, the download restarts as a
                                // non-vgame, non-dual task instead of launching.
                                if (!File(entity.path).exists()) {
                                    startDownload(false, false)
                                    return
                                }
                                DownloadRecordHelper.launchSimulatorGame(entity, game)
                            }
                        } else {
                            // The vgame listener starts the game through VHelper and never reaches
                            // the package launch below.
                            if (asVGame) {
                                VHelper.startGameInstallFromEntity(holder.context, game, null)
                                return
                            }

                            GameLauncher.startGame(holder.context, game, game.validApkList.firstOrNull()?.packageName)
                        }
                    } else {
                        // This requires the holder's context to be an AppCompatActivity, because
                        // it is cast directly. The same requirement applies to the other
                        // PermissionDialog calls in this method.
                        PermissionDialog.Companion.show(
                            holder.context as AppCompatActivity,
                            game,
                            game.info,
                            { confirmDownload() })
                    }
                }
                // The permission dialog's confirm runs reserveGame. That records the event,
                // requires login, submits the reservation and then rebinds the holder.
                DownloadButton.ButtonStyle.RESERVABLE -> {
                    PermissionDialog.Companion.show(
                        holder.context as AppCompatActivity,
                        game,
                        game.info,
                        { reserveGame() })
                }
                DownloadButton.ButtonStyle.RESERVED -> {
                    // For reserveStatus "download", the delete dialog's callback calls
                    // cancelReservation. For any other status, the cancel dialog's callback calls
                    // addReservation. In both cases the holder is rebound afterwards.
                    if ("download" == game.reserveStatus) {
                        ReservationHelper.showDeleteReservationDialog(
                            holder.context,
                            { reserveLoginThenNotify() })
                    } else {
                        ReservationHelper.showCancelDialog(
                            holder.context,
                            game,
                            { checkLoginAndRefresh() })
                    }
                }
                DownloadButton.ButtonStyle.INSTALL_PLUGIN, DownloadButton.ButtonStyle.INSTALL_NORMAL -> {
                    // A game with no APK exits before any install tracking is recorded.
                    if (game.validApkList.isNullOrEmpty()) {
                        return
                    }
                    // 生成追踪数据用于后续数据上传
                    EventLogger.logGameInstall(game.gameId, game.displayName ?: "", "主动安装")
                    // 上传追踪数据
                    gameStartInstall(
                        game.gameId,
                        game.displayName ?: "",
                        "主动安装"
                    )
                    // The record matched by the first APK's URL is used only to decide whether the
                    // simulator dialog must be shown.
                    val firstApkEntity = game.validApkList.firstOrNull()
                    val entity: DownloadEntity? = DownloadRecordHelper.findByUrl(
                        if (firstApkEntity == null) null else firstApkEntity.url
                    )
                    // The simulator dialog replaces the install only when all of these hold: the
                    // game has a simulator, a record matches, it is a simulator game, and neither
                    // the package check nor DownloadRecordHelper finds the simulator installed.
                    if (game.simulator != null) {
                        val simulator = game.simulator
                        val simulatorApk = simulator!!.apk
                        val isInstall = PackageUtils.isInstalled(
                            holder.context,
                            simulatorApk!!.packageName
                        )
                        val onDevice = DownloadRecordHelper.isSimulatorInstalled(holder.context)
                        val enabled = DownloadRecordHelper.isSimulatorInstalled(holder.context)
                        val simulatorEntity = ApiConfig.getNewApiSettings()?.simulator
                        // The active simulator from the API settings is preferred when
                        // DownloadRecordHelper finds no simulator installed; otherwise the game's
                        // own simulator is used. Example: nothing installed and the settings entry
                        // active gives the settings entry.
                        val betaEntity =
                            if (!enabled && simulatorEntity != null && simulatorEntity.active) simulatorEntity else game.simulator
                        if (entity != null && DownloadRecordHelper.isSimulatorGame(
                                game
                            )
                        ) {
                            if (!isInstall && !onDevice) {
                                val simulatorDialog =
                                    SimulatorDownloadDialog.getInstance()

                                simulatorDialog.showDownloadDialog(
                                    holder.context,
                                    betaEntity,
                                    SimulatorDownloadDialog.Location.LAUNCH,
                                    game.gameId,
                                    game.displayName!!,
                                    game.categoryLabel,
                                    null
                                )
                                return
                            }
                        }
                    }
                    // The vgame install goes through VHelper with no permission check. The
                    // non-vgame install waits for storage permission, then runs
                    // installDownloadedApk.
                    if (asVGame) {
                        VHelper.startGameInstallFromEntity(v.context, game, null)
                        return
                    } else {

                        // 检查存储权限
                        StoragePermissionHelper.checkStoragePermissionForGame(
                            holder.context,
                            game.gameId,
                            game.displayName ?: "",
                            game.categoryLabel,
                            game.validApkList.firstOrNull()?.format,
                            { installDownloadedApk() })
                    }
                }
                // The record is looked up again here in case the earlier lookup found nothing.
                // Without a record the click does nothing.
                DownloadButton.ButtonStyle.DOWNLOADING_PLUGIN, DownloadButton.ButtonStyle.DOWNLOADING_NORMAL -> {
                    if (downloadEntity == null) {
                        downloadEntity =
                            DownloadManager.getInstance().getEntryForGame(game)
                    }
                    if (downloadEntity == null) {
                        return
                    }
                    // The label is the only pause state this code reads. A label containing the
                    // paused text resumes the download. Otherwise the download pauses and the
                    // label is rewritten at once. Example: at 42% the text becomes "42% " followed
                    // by the paused string.
                    if (targetButton.text.contains(pausedText)) {
                        // 当前点击为"暂停"状态
                        DownloadManager.getInstance().resumeDownload(downloadEntity, false)
                    } else {
                        DownloadManager.getInstance().pauseDownload(downloadEntity!!.url)
                        targetButton.text = ((DownloadButtonBinder.getDownloadPercent(downloadEntity!!)).toString() + "% " + pausedText)
                    }
                }
                DownloadButton.ButtonStyle.SPECIAL_DOWNLOAD -> {
                    // 特殊下载（跳转到指定页面）
                    val info = RegionFilter.findSpecialDownload(game.gameId)
                    // Without a bbsId nothing happens. A non-empty topId is saved under top_id in
                    // PageParamHolder before the forum page opens.
                    if (info != null && !TextUtils.isEmpty(info.bbsId)) {
                        if (!TextUtils.isEmpty(info.topId)) {
                            // 将 topId 传递到下一页面
                            val map = HashMap<String, String>()
                            map["top_id"] = info.topId
                            PageParamHolder.savePendingParams(map)
                        }
                        GameNavigator.openForumDetail(holder.context, info.bbsId, entrance)
                    }
                }
                // Showing the dialog is tracked before it appears. The dialog's three callbacks
                // each record which choice the user made.
                DownloadButton.ButtonStyle.TEENAGER_MODE -> {
                    // 统计青少年模式提示
                    Analytics.trackTeenagerModeDialogShow(
                        game.gameId, if (game.displayName == null) "" else game.displayName!!, game.categoryLabel
                    )

                    // The confirm action opens the teenager mode screen and then tracks it. The
                    // other two callbacks only record which close path was taken.
                    CommonDialogs.showMtaDialogWithTouch(
                        holder.context,
                        "提示", "当前处于儿童/青少年模式， \n暂不提供游戏下载",
                        "退出青少年模式",
                        "关闭",
                        { exitTeenagerMode() },
                        { trackCloseDialog() },
                        { trackCloseAction() }
                    )
                }
                DownloadButton.ButtonStyle.H5_GAME -> {
                    val entity = game.h5Link
                    // `h5Link` is force-unwrapped, so an H5_GAME button requires that link. Only
                    // the "play" type is recorded to history and shows page progress.
                    val isPlayGame = "play" == entity!!.type
                    if (isPlayGame) {
                        HistoryRecorder.saveGame(game)
                    }
                    // The history entry is written before the dialog is shown, so it is kept even
                    // if the user never confirms. The page opens only from the confirm callback.
                    PermissionDialog.Companion.show(
                        holder.context as AppCompatActivity,
                        game,
                        game.info,
                        { openWebPage(entity, isPlayGame) })
                }
                // Which message appears depends on downloadOffStatus. "dialog" needs
                // downloadOffDialog to be non-null. Any value other than the four listed shows
                // nothing.
                DownloadButton.ButtonStyle.NONE_WITH_HINT, DownloadButton.ButtonStyle.NONE -> {
                    // 检查下载限制
                    when (game.downloadOffStatus) {
                        "dialog"  // 显示下载限制对话框
                            -> showServiceDialog(
                            game.downloadOffDialog!!,
                            { showServiceDialogIfNeeded() })
                        "toast"         // 显示提示信息
                            -> {
                            // For "toast", a skipRatting reuse event is posted before the message.
                            // Then the landing-page dialog follows if it is enabled.
                            EventBus.getDefault().post(EBReuse("skipRatting"))
                            ToastUtils.showToast("该游戏因故暂不提供下载，具体详情可在相关评论中查看，敬请谅解～")
                            showServiceDialogIfNeeded()
                        }

                        // A null status is handled the same as "off".
                        null, "off" -> {
                            ToastUtils.showToast("该游戏已关闭下载")
                            showServiceDialogIfNeeded()
                        }
                    }
                }
                else -> {
                    // The remaining styles open the download manager for the first APK's URL. The
                    // trail passed is built from entrance, name and title, the same pieces used
                    // for download tasks. With no APK the click does nothing.
                    if (game.validApkList.isNotEmpty()) {
                        holder.context!!.startActivity(
                            DownloadManagerActivity.newIntentForUrl(
                                holder.context, if (game.validApkList.firstOrNull() == null
                                ) null else game.validApkList.firstOrNull()!!.url,
                                TextUtil.concat(
                                    entrance,
                                    "+(",
                                    name,
                                    "[",
                                    title,
                                    "])"
                                )
                            )
                        )
                    }
                }
            }
        }

        /**
         * 如果开启了落地页地址，显示落地页对话框
         */
        private fun showServiceDialogIfNeeded() {
            // The landing-page dialog appears only when the game enables it and it is not marked
            // showOnly. A null dialog configuration counts as not showOnly.
            if (game.isShowLandPageAddressDialog() && game.landPageAddressDialog?.showOnly != true) {
                // Confirming runs showAddressDialog, which opens the dialog's configured link.
                DialogHelper.showLandPageAddressDialog(
                    holder.context, game,
                    { showAddressDialog() })
            }
        }

        /**
         * 显示下载限制对话框
         *
         * @param dialog 对话框配置
         * @param eye    确定按钮回调
         */
        private fun showServiceDialog(dialog: GameEntity.Dialog, eye: (() -> Unit)) {
            // The dialog's confirm runs the given callback. Showing the dialog needs the context
            // to be a FragmentActivity, and it is tagged "off_service_dialog".
            val offServiceDialog = GameOffDialog.create(dialog, eye)
            offServiceDialog.show(
                (holder.context as FragmentActivity).supportFragmentManager,
                "off_service_dialog"
            )
        }

        /**
         * 检查存储空间后开始下载
         */
        fun startDownload(asVGame: Boolean, showDualDownloadButton: Boolean) {
            // The current label is captured before the style is overwritten below. It decides both
            // the update path and which downloading style is set.
            var currentStatus = holder.progressButton.getText()
            if (currentStatus.length == 0) {
                // An empty main label falls back to the overlay text. If the overlay view is
                // absent, the result is the string "null", which matches neither update label.
                currentStatus = holder.overlayText?.getText().toString()
            }

            // No APK means no download. The user gets a retry-later toast and the button is left
            // unchanged.
            if (game.validApkList.size == 0) {
                ToastUtils.showToast("暂时无法下载，请稍后再试")
                return
            }

            // An empty message means the first APK's size fits in storage. A non-empty message is
            // shown as a toast and no download starts.
            val downloadAble = FileUtils.checkStorageForSizeText(
                holder.context,
                game.validApkList.firstOrNull()?.size ?: ""
            )
            if (TextUtils.isEmpty(downloadAble)) {
                val updateString = holder.context.getString(R.string.update)
                // In vgame mode, a label equal to update_v or containing the update string applies
                // the pending update instead of starting a new task.
                if (asVGame && (holder.context!!.getString(R.string.update_v) == currentStatus ||
                            currentStatus.contains(updateString))
                ) {
                    VHelper.applyPendingUpdate(game)
                } else {
                    // A new task gets the entrance trail, a name:title label, the dual-button flag
                    // and the exposure event. isTypeThree is passed as the game's type flag.
                    DownloadManager.startDownloadTask(
                        holder.context,
                        game.validApkList.firstOrNull(),
                        game,
                        asVGame,
                        game.isTypeThree,
                        TextUtil.concat(
                            entrance,
                            "+(",
                            name,
                            "[",
                            title,
                            "])"
                        ),
                        name + ":" + title,
                        showDualDownloadButton,
                        traceEvent
                    )
                }
                // Both branches set the main button to 0% and a downloading style immediately. A
                // label containing 插件化 gives DOWNLOADING_PLUGIN; any other label gives
                // DOWNLOADING_NORMAL.
                holder.progressButton!!.progress = 0
                holder.progressButton!!.buttonStyle =
                    if (currentStatus.contains("插件化")) DownloadButton.ButtonStyle.DOWNLOADING_PLUGIN
                    else DownloadButton.ButtonStyle.DOWNLOADING_NORMAL

                // The device reminder is shown after either the update path or a new task. It is
                // not shown when storage is short.
                DeviceRemindDialog.show(holder.context, game)
            } else {
                ToastUtils.showToast(downloadAble)
            }
        }

        /**
         * 检查存储权限后显示下载弹窗
         */
        private fun confirmDownload() {
            // This is reached from the multi-APK launch branch. The version dialog opens only
            // after the storage permission check calls back.
            StoragePermissionHelper.checkStoragePermissionForGame(
                holder.context,
                game.gameId,
                if (game.displayName == null) "" else game.displayName!!,
                game.categoryLabel,
                if (game.validApkList.firstOrNull() == null) null else game.validApkList.firstOrNull()!!.format,
                { startDownloadTask() })
        }

        /**
         * 通过下载检查链处理下载流程
         */
        private fun handleNormalDownload() {
            // These five handlers start the chain for every game. Single-APK games then get seven
            // more appended; multi-APK games get only ConfirmDownloadHandler.
            val chain = HandlerChainBuilder().apply {
                addHandler(FallbackHandler())
                addHandler(NetworkCheckHandler())
                addHandler(AddressDialogHandler())
                addHandler(GameDetailHandler())
                addHandler(VSpaceDownloadHandler())
            }
            // This reuse check applies only to single-APK games, since only then does the cached
            // record map to one file.
            if (game.validApkList.size == 1) {
                val inProgressEntry =
                    DownloadManager.getInstance().getEntryForGame(game)
                // In dual mode, a finished download whose file still exists may be reused. If the
                // MD5 stored in its meta differs from the current APK's, the record is deleted and
                // the chain then runs for a fresh download.
                if (showDualDownloadButton && inProgressEntry != null && inProgressEntry.status == DownloadStatus.done && !FileUtils.isFileMissing(
                        inProgressEntry.path
                    )
                ) {
                    val metaMd5 = getMetaValue(inProgressEntry, "apk_md5")
                    val latestMd5 = game.validApkList.firstOrNull()?.md5
                    if (metaMd5 != latestMd5) {
                        DownloadManager.getInstance().deleteDownload(inProgressEntry.url)
                    } else {
                        // A file already downloaded for the other target is re-marked for this
                        // one. The record is saved on a worker thread, then installed on the UI
                        // thread, skipping the chain. Example: a vgame click on an entry marked
                        // local marks it vgame and installs it.
                        if (asVGame && isDualDownloadLocal(inProgressEntry)) {
                            dispatch { // IO thread
                                setDualDownloadVGame(inProgressEntry)
                                DownloadManager.getInstance()
                                    .updateEntryRecord(inProgressEntry)
                                runOnUiThread { // Post to ui thread
                                    InstallHelper.installEntry(
                                        holder.context,
                                        inProgressEntry
                                    )
                                }
                            }
                            return
                        }
                        // This is the mirror case: a local click on an entry marked vgame marks it
                        // local, saves the record and installs it. The chain is skipped here too.
                        if (!asVGame && isDualDownloadVGame(inProgressEntry)) {
                            dispatch {
                                inProgressEntry.setDualDownloadLocal()
                                DownloadManager.getInstance()
                                    .updateEntryRecord(inProgressEntry)
                                runOnUiThread {
                                    InstallHelper.installEntry(
                                        holder.context,
                                        inProgressEntry
                                    )
                                }
                            }
                            return
                        }
                    }
                }

                chain.apply {
                    addHandler(StartGameHandler())
                    addHandler(ApkDownloadHandler())
                    addHandler(ActivityPromptHandler())
                    addHandler(ConfirmDownloadHandler())
                    addHandler(DownloadDialogHandler())
                    addHandler(ConfirmDialogHandler())
                    addHandler(ApkInstallHandler())
                }

                // The chain's first value becomes startDownload's asVGame argument. The second
                // value, cast to Boolean, becomes its dual flag.
                chain.withGameCallback(game.gameId) { noConfirm, autoDownload ->
                    startDownload(
                        noConfirm,
                        autoDownload as Boolean
                    )
                }
            } else {
                // For multi-APK games the callback ignores both values and opens the version
                // dialog, using the same trail and label as a single task.
                chain.apply {
                    addHandler(ConfirmDownloadHandler())
                }.withGameCallback(game.gameId) { noConfirm,
                    autoDownload ->
                    GameDownloadDialog.show(
                        holder.context, game, traceEvent, TextUtil.concat(
                            entrance, "+(", name, "[", title, "])"
                        ), name + ":" + title
                    )
                }
            }
            // build may return null. In that case the click has no further effect.
            val handler: DownloadHandler? = chain.build()
            handler?.handle(holder.context, game, asVGame)
        }

        /**
         * 显示游戏下载弹窗
         */
        private fun startDownloadTask() {
            // This uses the same entrance trail and name:title label as startDownload, so both
            // paths report the same source.
            GameDownloadDialog.show(
                holder.context,
                game,
                traceEvent,
                TextUtil.concat(
                    entrance,
                    "+(",
                    name,
                    "[",
                    title,
                    "])"
                ),
                name + ":" + title
            )
        }

        /**
         * 在存储权限检查通过后执行安装操作
         */
        private fun installDownloadedTask() {
            // The field is copied into a local so the null check holds for the whole method.
            // onClick has already filled the field before the FAILURE branch asks for permission.
            val downloadEntity = downloadEntity
            if (downloadEntity != null) {
                // A record whose file was removed outside the app is deleted after the failure
                // toast, so the next click starts from no record.
                if (FileUtils.isFileMissing(downloadEntity.path)) {
                    ToastUtils.showToast(holder.context.getString(R.string.install_failure_hint))
                    DownloadManager.getInstance().deleteDownload(downloadEntity.url)
                } else {
                    // 生成追踪数据用于后续数据上传
                    EventLogger.logGameInstall(
                        game.gameId,
                        game.displayName ?: "",
                        "主动安装"
                    )
                    // 上传追踪数据
                    gameStartInstall(
                        game.gameId,
                        game.displayName ?: "",
                        "主动安装"
                    )
                    // This path installs through installEntry and records tracking first.
                    // installDownloadedApk uses tryInstall and records nothing.
                    InstallHelper.installEntry(
                        holder.context,
                        downloadEntity
                    )
                }
            }
        }

        /**
         * 在存储权限检查通过后执行安装操作
         */
        private fun installDownloadedApk() {
            // This can run after a permission prompt, so the record is looked up again if it is
            // still missing. Without a record nothing happens.
            if (downloadEntity == null) {
                downloadEntity =
                    DownloadManager.getInstance().getEntryForGame(game)
            }
            if (downloadEntity == null) {
                return
            }
            if (FileUtils.isFileMissing(downloadEntity!!.path)) {
                // 当外部删除文件时提示用户安装失败并删除下载记录
                ToastUtils.showToast(holder.context.getString(R.string.install_failure_hint))
                DownloadManager.getInstance().deleteDownload(downloadEntity!!.url)
            } else {
                // This is called with the flags false and true; no tracking is recorded on this
                // path.
                InstallHelper.tryInstall(holder.context, downloadEntity!!, false, true)
            }
        }

        /**
         * 执行预约游戏操作
         * 记录预约事件并检查登录状态
         */
        private fun reserveGame() {
            // The event parameters are passed as alternating key and value strings. Any custom
            // trackParams are spread at the end. displayName must be non-null here, because it is
            // force-unwrapped.
            Analytics.trackEventWithParams(
                "AppointmentGame",
                "game_name",
                game.displayName!!,
                "game_id",
                game.gameId,
                "game_type",
                game.categoryLabel,
                "source_entrance",               // 来源入口
                "其他",
                "page_name",                   // 当前页面名称
                PageTracker.getCurrentPage().pageName,
                "page_id",
                PageTracker.getCurrentPage().pageId,
                "page_business_id",
                PageTracker.getCurrentPage().pageBusinessId,
                "last_page_name",               // 上一页面名称
                PageTracker.getPreviousPage().pageName,
                "last_page_id",
                PageTracker.getPreviousPage().pageId,
                "last_page_business_id",
                PageTracker.getPreviousPage().pageBusinessId,
                "source",                   // 来源事件信息
                game.exposureEvent?.source?.toString() ?: "",
                // 添加自定义追踪参数
                *(game.customAlbeDorData?.trackParams ?: arrayOf<String>())
            )
            // The reservation is submitted only after the login check calls back. Its success
            // callback then reports exposure and rebinds the buttons.
            LoginGuard.requireLoginOnly(holder.context, entrance, { ensureLoginThenReserve() })
        }

        /**
         * 完成后刷新按钮状态
         */
        private fun checkLoginAndRefresh() {
            // addReservation's refresh callback rebinds the holder, so the button reflects the new
            // reservation state.
            ReservationHelper.addReservation(game!!, refreshCallback = { refreshHolder() })
        }

        private fun reserveLoginThenNotify() {
            // cancelReservation's refresh callback rebinds the holder in the same way as the add
            // path.
            ReservationHelper.cancelReservation(game!!, refreshCallback = { refreshHolderAfterReserve() })
        }

        private fun refreshHolder() {
            // This rebinds all the holder's views from the current game state through
            // DownloadButtonBinder.
            DownloadButtonBinder.updateView(holder)
        }

        private fun refreshHolderAfterReserve() {
            DownloadButtonBinder.updateView(holder)
        }

        /**
         * 登录后执行预约
         */
        private fun ensureLoginThenReserve() {
            // This is run from the login callback, so the user is signed in by the time the
            // reservation is submitted.
            ReservationHelper.submitReservation(holder.context!!, game, callback = { reserveAndRefresh() })
        }

        /**
         * 预约成功后上报事件并刷新按钮状态
         */
        private fun reserveAndRefresh() {
            // The exposure is reported with this listener's traceEvent before the buttons are
            // rebound.
            EventReporter.reportGameExposure(game, traceEvent)
            DownloadButtonBinder.updateView(holder)
        }

        /**
         * 打开落地页地址
         */
        private fun showAddressDialog() {
            // This requires both the landing-page dialog configuration and its link to be
            // non-null, because both are force-unwrapped. It is reached only after
            // isShowLandPageAddressDialog returned true.
            val dialog = game.landPageAddressDialog
            val link = dialog!!.link
            GameNavigator.openLink(holder.context, link!!)
        }

        /**
         * 打开H5游戏网页
         *
         * @param entity LinkEntity对象
         */
        private fun openWebPage(entity: LinkEntity?, needShowProgress: Boolean) {
            // The web page gets the link, the game name as title, the progress flag and the link's
            // closeButton setting. A null entity throws here.
            val intent = Intent(
                WebActivity.createCloseButtonIntent(
                    holder.context,
                    entity!!.link,
                    game.displayName,
                    needShowProgress,
                    entity.closeButton
                )
            )
            holder.context!!.startActivity(intent)
        }

        /**
         * 退出青少年模式
         */
        private fun exitTeenagerMode() {
            // The teenager mode screen opens first, and the click is tracked afterwards.
            holder.context!!.startActivity(TeenagerModeActivity.createIntent(holder.context))
            // 统计退出青少年模式点击
            Analytics.trackTeenagerModeDialogClick(
                "退出青少年模式", game.gameId, if (game.displayName == null) "" else game.displayName!!, game.categoryLabel
            )
        }

        /**
         * 关闭对话框时追踪
         */
        private fun trackCloseDialog() {
            // 统计游戏弹窗点击-关闭弹窗
            Analytics.trackTeenagerModeDialogClick(
                "关闭弹窗", game.gameId, if (game.displayName == null) "" else game.displayName!!, game.categoryLabel
            )
        }

        /**
         * 关闭按钮点击时追踪
         */
        private fun trackCloseAction() {
            // 统计游戏弹窗点击-关闭
            Analytics.trackTeenagerModeDialogClick(
                "关闭", game.gameId, if (game.displayName == null) "" else game.displayName!!, game.categoryLabel
            )
        }
    }

    /**
     * 构造函数：初始化底部下载按钮区域
     * 绑定布局控件并配置点击监听器
     */
    constructor(
        view: View,
        game: GameEntity,
        isNewsDetail: Boolean,
        entrance: String?,
        name: String?,
        title: String?,
        traceEvent: ExposureEvent?,
        supportDualButton: Boolean = false
    ) {

        this.game = game // 保存游戏实体
        this.isNewsDetail = isNewsDetail // 保存是否为新闻详情标记
        this.traceEvent = traceEvent // 保存曝光事件对象
        this.isSupportDualButton = supportDualButton // 记录是否启用双按钮模式

        this.bottomLayout = view.findViewById(R.id.detail_ll_bottom) // 底部按钮容器
        this.progressButton = view.findViewById(R.id.detail_progressbar) // 主下载按钮
        this.tipsLottie = view.findViewById(R.id.downloadTipsLottie) // 下载提示动画
        this.overlayText =
            view.findViewById(R.id.overlayTv) // 主按钮上方文字
        this.overlayContainer =
            view.findViewById(R.id.overlayContainer) // 文字提示容器
        this.extraOverlayText = view.findViewById(R.id.extraOverlayTv)
        this.multiVersionText = view.findViewById(R.id.multiVersionDownloadTv) // 多版本下载文字
        this.localDownloadContainer =
            view.findViewById(R.id.localDownloadContainer) // 本地下载容器
        this.localDownloadSizeText = view.findViewById(R.id.localDownloadSizeTv) // 本地下载包大小信息
        this.localDownloadTitleText = view.findViewById(R.id.localDownloadTitleTv) // 本地下载标题
        this.localDownloadButton = view.findViewById(R.id.localDownloadButton) // 本地下载按钮

        // The context must be set before the listeners are created, because their init reads
        // holder.context.
        this.context = view.getContext()
        val buttonMode = game.gameDownloadButtonMode
        // This is the local, non-vgame listener. Both listeners get showDualDownloadButton true
        // only when buttonMode is 3.
        val clickListener = DownloadClickListener(
            this, entrance, name ?: "", title ?: "", false, buttonMode == 3,
            traceEvent
        )
        val vGameClickListener = DownloadClickListener(
            this, entrance, name ?: "", title ?: "", true, buttonMode == 3,
            traceEvent
        )

        // 非双按钮模式下，按游戏能否启动决定按钮模式
        val gameType = if (!supportDualButton) {
            // Without dual support, the mode is 2 (vgame listener) when the game can launch,
            // otherwise 1. With dual support, gameDownloadButtonMode is used as it is, so a value
            // other than 1, 2 or 3 attaches no listener.
            if (DownloadStatusHelper.canLaunch(game)) {
                2
            } else {
                1
            }
        } else {
            buttonMode
        }
        when (gameType) {
            1 -> {
                this.progressButton.setOnClickListener(clickListener)
                // Modes 1 and 2 leave the local button without a click listener, so only the main
                // button responds.
                this.localDownloadButton?.setOnClickListener(null)
            }

            2 -> {
                this.progressButton.setOnClickListener(vGameClickListener)
                this.localDownloadButton?.setOnClickListener(null)
            }

            3 -> {
                // Dual button mode: show two buttons
                this.progressButton.setOnClickListener(vGameClickListener)
                this.localDownloadButton?.setOnClickListener(clickListener)
                // In dual mode the local button carries the game as its tag object and the
                // download_local text under the R.string.download key.
                this.localDownloadButton?.let { setTagObject(it, game) }
                this.localDownloadButton?.setTag(
                    R.string.download,
                    context.getString(R.string.download_local)
                )
            }
        }

        // Every mode tags the main button with its business name and the game.
        setBusinessName(this.progressButton, "游戏详情页")
        // This writes into the caller's game entity, so other holders of that object see this
        // exposure event.
        this.game.exposureEvent = traceEvent
        setTagObject(this.progressButton, this.game)
        // Any PermissionDialog still showing is dismissed each time a holder is built.
        dismissServiceDialog()
    }

    /**
     * 关闭已显示的权限对话框
     */
    fun dismissServiceDialog() {
        // This requires the context to be an AppCompatActivity. The dialog is found by its class
        // name tag and dismissed even if the activity state has already been saved.
        val activity = context as AppCompatActivity
        val dialogFragment =
            activity.supportFragmentManager
                .findFragmentByTag(PermissionDialog::class.java.name) as DialogFragment?
        dialogFragment?.dismissAllowingStateLoss()
    }
}
