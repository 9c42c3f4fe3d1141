/*
 * Runs the launch-time dialogs and tasks through one lazily created PriorityChain. runStartupFlow
 * builds the handlers with their priorities and adds them to the chain. It then starts the
 * redirect request and the privacy dialog. After an optional 300 ms delay, it requests the welcome
 * and privacy-policy data and the reserve-online data, and each request passes its result, or
 * null, to its handler. While the queue is not empty, an activity lifecycle callback advances the
 * chain on every resume, and it unregisters itself once the queue is empty. A successful
 * reserve-online load also fetches, page by page, games flagged for Wi-Fi auto-download and starts
 * their downloads.
 */
package app.launch

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.analytics.FileUtils
import app.analytics.NetworkUtils2
import app.analytics.flowableIoToMainTransformer
import app.analytics3.LoginGuard
import app.analytics3.PackageUtils
import app.api.ApiService2
import app.config.AppExecutors
import app.config.dispatch
import app.download3.DownloadManager
import app.hud.PendingInstallTask
import app.hud.ResumeDownloadTask
import app.util2.SettingsStore
import app.util2.ToastUtils
import com.gh.gamecenter.SplashAdActivity
import com.gh.gamecenter.SplashScreenActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.DialogEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.ReserveOnlineEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.gamecenter.listing.TabContainer
import io.reactivex.schedulers.Schedulers

object LaunchDialogManager : TabContainer {

    private val api: ApiService2 = RetrofitManager.getInstance().api
    private val newApi: ApiService2 = RetrofitManager.getInstance().newApi
    /**
     * Chain last reported through onItemInserted; onItemDeleted clears it only when that same
     * instance is removed.
     */
    private var dialogChain: PriorityChain? = null
    /**
     * Created on first use; the lambda given to it calls startNext on dialogChain, so it has no
     * effect while dialogChain is null.
     */
    private val chainHolder: Lazy<PriorityChain> = lazy {
        PriorityChain { dialogChain?.startNext() }
    }

    /**
     * 获取对话框队列
     */
    private fun getChain(): PriorityChain = chainHolder.value

    override fun onItemInserted(chain: PriorityChain) {
        dialogChain = chain
        // The reported chain's head is processed right away only when the lazy chain's queue is
        // empty.
        if (getChain().isQueueEmpty()) {
            dialogChain?.processHead()
        }
    }

    override fun onItemDeleted(chain: PriorityChain) {
        if (dialogChain == chain) {
            dialogChain = null
        }
    }

    // =========================================================================
    // 公共工具方法（供内部类和外部使用）
    // =========================================================================

    /** 判断 Activity 是否符合弹窗展示条件 */
    fun isEligibleActivity(activity: Activity?): Boolean =
        activity is FragmentActivity &&
            !activity.isFinishing &&
            activity !is SplashScreenActivity &&
            activity !is SplashAdActivity

    /** 上报预约游戏曝光埋点 */
    private fun trackAppointmentGameOnlineDialogShow(list: List<GameEntity>) {
        // Nothing is reported for an empty list; otherwise ids, names and categories are joined in
        // list order, so for two games ids become "a, b"; a null name becomes an empty string so
        // positions stay aligned across the three strings.
        if (list.isNotEmpty()) {
            val ids = ArrayList<String>()
            val names = ArrayList<String>()
            val categories = ArrayList<String>()
            for (game in list) {
                ids.add(game.gameId)
                names.add(game.displayName?:"")
                categories.add(game.categoryLabel)
            }
            Analytics.trackAppointmentGames(
                ids.joinToString(", "),
                names.joinToString(", "),
                categories.joinToString(", "),
            )
        }
    }

    @SuppressLint("CheckResult")
    fun loadWifiAutoDownload(page: Int, pageSize: Int, teenageMode: Boolean) {
        // Pages are requested recursively from the given page, so a call with page 1 fetches at
        // most pages 1 to 4; an empty page or a failed request also ends the recursion.
        if (page >= 5) return
        newApi.getAppointmentPopupGames(page, pageSize, "wifi_auto_download:true")
            .doOnSuccess { trackAppointmentGameOnlineDialogShow(it) }
            .subscribe(object : BiResponse<List<GameEntity>>() {
                override fun onSuccess(list: List<GameEntity>) {
                    if (list.isNotEmpty()) {
                        // The next page is requested before this page's downloads start, so each
                        // page is fetched only after the previous one succeeded with games.
                        loadWifiAutoDownload(page + 1, pageSize, teenageMode)
                        autoDownloadGames(list, teenageMode)
                    }
                }
            })
    }

    /**
     * 自动下载开启了 WiFi 自动下载的预约上线游戏
     */
    @SuppressLint("CheckResult")
    private fun autoDownloadGames(gameEntities: List<GameEntity>, teenageMode: Boolean) {
        // Every received game id is collected, including games skipped below, for the download log
        // posted after the loop.
        val autoDownloadGameIds = mutableSetOf<String>()
        val context = HaloApp.getInstance()

        for (gameEntity in gameEntities) {
            autoDownloadGameIds.add(gameEntity.gameId)
            if (!gameEntity.isWifiAutoDownload) continue
            // 落地页游戏不支持自动下载
            if (gameEntity.isShowLandPageAddressDialog()) continue
            // 青少年模式下不自动下载
            if (teenageMode) continue

            val validApk = gameEntity.validApkList
            // With one valid apk it is used as is; with several, only the first active one whose
            // platform is "9u" qualifies; if there are none, or no match, the game is skipped.
            val targetApk = when (validApk.size) {
                0 -> continue
                1 -> validApk.first()
                else -> gameEntity.validApkList.firstOrNull { "9u" == it.platformOrDefault && it.isActive } ?: continue
            }

            val updateApkList = PackageUtils.buildUpdateList(gameEntity, false)
            // A single update entry counts as a 9u update whatever its platform; with zero or
            // several entries, at least one must be "9u".
            val is9uUpdate = if (updateApkList.size == 1) {
                true
            } else {
                updateApkList.any { "9u" == it.platform }
            }

            val isPlainInstalledApk = PackageUtils.isPlainInstalledApk(targetApk)

            // 若已安装且非 9U 更新且非 Plain 安装 → 跳过
            if (PackageUtils.canLaunch(context, targetApk.packageName) && !is9uUpdate && !isPlainInstalledApk) {
                continue
            }

            // 若已在下载队列中 → 跳过
            if (DownloadManager.getInstance().getEntryByUrl(targetApk.url) != null) continue

            // 检查存储空间
            val checkStorageForSize = FileUtils.checkStorageForSizeText(context, targetApk.size ?: "")
            // A non-blank result is the message to show, and only this game is skipped; the loop
            // continues with the rest.
            if (!checkStorageForSize.isNullOrBlank()) {
                ToastUtils.showToast(checkStorageForSize)
                continue
            }

            // 非 WiFi 时标记为流量下载
            val isTraffic = !NetworkUtils2.isWifi(context)

            DownloadManager.startDownloadTask(
                context, targetApk, gameEntity, false, false, "", "", isTraffic,
                ExposureEvent.createEvent(
                    gameEntity,
                    listOf(
                        ExposureSource("预约上线弹窗-自动下载", "")
                    )
                )
            )
        }

        // 上报预约游戏下载数据
        if (autoDownloadGameIds.isNotEmpty()) {
            val params = hashMapOf(
                "game_ids" to autoDownloadGameIds,
                "type" to "wifi_auto_download"
            )
            // Both callbacks are empty, so the log response and any error are ignored.
            newApi.postAppointmentLogDownload(params)
                .subscribe(
                    {},
                    {}
                )
        }
    }

    @SuppressLint("CheckResult")
    fun loadReserveOnline(teenageMode: Boolean, reserveOnlineTask: ReserveOnlineTask? = null) {
        // On success the task gets the entity and auto-download paging starts at page 1 with 20
        // games per page; on failure the task gets null, so it receives a result either way.
        newApi.getAppointmentPopup()
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ReserveOnlineEntity>() {
                override fun onSuccess(entity: ReserveOnlineEntity) {
                    reserveOnlineTask?.setReserveEntity(entity)
                    dispatch {
                        loadWifiAutoDownload(1, 20, teenageMode)
                    }
                }
                override fun onFailure(exception: Exception) {
                    reserveOnlineTask?.setReserveEntity(null)
                }
            })
    }

    /**
     * 注册 Activity 生命周期回调，被动触发链条推进。
     * 队列为空时自动注销。
     */
    fun registerLifecycle() {
        // Each resume advances the chain; once the queue is found empty the callback removes
        // itself, so addHandler and startChain register it again for later handlers.
        HaloApp.getInstance().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (getChain().isQueueEmpty()) {
                    HaloApp.getInstance().unregisterActivityLifecycleCallbacks(this)
                } else {
                    resumeChain()
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    // =========================================================================
    // 公共 API（外部通过此对象触发弹窗链）
    // =========================================================================

    /**
     * 启动应用开机弹窗流程：创建各弹窗 Handler 并注册到链条，
     * 请求跳转拉起与隐私弹窗，随后请求欢迎弹窗与预约上线弹窗。
     *
     * @param launchFromSplash 为 true 时延迟 300ms 请求欢迎弹窗与预约上线弹窗
     */
    fun runStartupFlow(launchFromSplash: Boolean) {
        // 创建新的 Handler 实例并注册到链条
        val redirectHandler = LaunchRedirectHandler(-101)
        val privacyDialogHandler = PrivacyDialogTask(-100)
        val privacyPolicyHandler = PrivacyPolicyHandler(-99)
        val loginHandler = LoginHandler(0)
        val reserveOnlineHandler = ReserveOnlineTask(1)
        val welcomeHandler = WelcomeDialogTask(2)
        val pendingInstallHandler = PendingInstallTask(3)
        val resumeDownloadHandler = ResumeDownloadTask(4)

        // The add order differs from the priority values, which run from -101 for the redirect to
        // 4 for resume download.
        getChain().addHandler(redirectHandler)
        getChain().addHandler(privacyDialogHandler)
        getChain().addHandler(privacyPolicyHandler)
        getChain().addHandler(welcomeHandler)
        getChain().addHandler(reserveOnlineHandler)
        getChain().addHandler(loginHandler)
        getChain().addHandler(pendingInstallHandler)
        getChain().addHandler(resumeDownloadHandler)
        // The redirect request and the privacy dialog start immediately, while the welcome and
        // reserve requests wait for the delay below.
        redirectHandler.fetchLaunchRedirect()

        privacyDialogHandler.showPrivacyDialog()

        // When launched from the splash screen, the welcome and reserve requests run 300 ms later;
        // otherwise they run on the UI executor with zero delay.
        val delay = if (launchFromSplash) 300L else 0L
        AppExecutors.uiExecutor.executeWithDelay({
            fetchWelcomeDialog(welcomeHandler, privacyPolicyHandler)
            loadReserveIfAllowed(reserveOnlineHandler)
        }, delay)
    }

    /**
     * 获取链并注册一个新的 [PriorityChainHandler]。
     * 若队列为空，会先注册生命周期回调。
     */
    fun addHandler(handler: PriorityChainHandler) {
        // The callback is registered only when the queue is empty, because it unregisters itself
        // once the queue drains.
        if (getChain().isQueueEmpty()) {
            registerLifecycle()
        }
        getChain().addHandler(handler)
    }

    /**
     * 从服务端获取隐私政策弹窗与欢迎弹窗数据，有游戏已安装时跳过欢迎弹窗。
     * 通过 [PrivacyPolicyHandler.setPrivacyPolicy] 与 [WelcomeDialogTask.setWelcomeEntity] 通知结果。
     */
    @SuppressLint("CheckResult")
    fun fetchWelcomeDialog(welcomeHandler: WelcomeDialogTask, privacyPolicyHandler: PrivacyPolicyHandler) {
        val sp = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance())
        // The stored id and time of the last opening dialog, defaulting to an empty string and 0,
        // are sent with the request.
        val dialogId = SettingsStore.getString(sp, "last_opening_dialog_id", "")
        val dialogTime = SettingsStore.getLong(sp, "last_opening_dialog_time", 0L)
        // The launch type is "first" only when isNewFirstLaunch is true.
        val launchType = if (HaloApp.getInstance().isNewFirstLaunch) "first" else "not_first_time"

        api.getDialog(
            HaloApp.getInstance().channel,
            dialogId,
            dialogTime,
            launchType
        )
            .subscribeOn(Schedulers.io())
            .subscribe(object : BiResponse<DialogEntity>() {
                override fun onSuccess(dialog: DialogEntity) {
                    // --- 隐私政策弹窗（内联判断） ---
                    var realPrivacyPolicyDialog =
                        dialog.privacyPolicyDialog?.let { privacyPolicyDialog ->
                            val privacyId = privacyPolicyDialog.id
                            val lastId = SettingsStore.getString("last_accepted_privacy_dialog_id", "")

                            // While isPendingInit is true, the policy counts as accepted: its id
                            // is stored and no dialog is passed on. Otherwise a policy is passed
                            // on only when its id differs from the last accepted one, and a
                            // missing policy gives null.
                            if (HaloApp.getInstance().isPendingInit) {
                                // 自动同意，更新本地，跳过
                                SettingsStore.putString("last_accepted_privacy_dialog_id", privacyId)
                                null
                            } else if (privacyId != lastId) {
                                privacyPolicyDialog
                            } else {
                                null
                            }
                        }
                    
                    // 将隐私弹窗传递给 PrivacyPolicyHandler
                    privacyPolicyHandler.setPrivacyPolicy(realPrivacyPolicyDialog)

                    // The privacy handler is always notified before any welcome result is decided.
                    val welcomeDialog = dialog.welcomeDialog
                    if (welcomeDialog == null) {
                        welcomeHandler.setWelcomeEntity(null)
                        return
                    }
                    val packages = welcomeDialog.packages
                    // 游戏欢迎弹窗逻辑（内联）
                    if ("game" == welcomeDialog.type && packages != null) {
                        // A game-type welcome dialog is dropped when any listed package can
                        // already be launched; other types, or a game type without packages, are
                        // passed on.
                        val hasInstalled = packages.any { pkg ->
                            PackageUtils.canLaunch(HaloApp.getInstance(), pkg)
                        }
                        if (hasInstalled) {
                            welcomeHandler.setWelcomeEntity(null)
                            return
                        }
                    }
                    welcomeHandler.setWelcomeEntity(welcomeDialog)
                }

                // Both handlers get null, so each still receives a result when the request fails.
                override fun onFailure(exception: Exception) {
                    // 失败时也通知 Handler 结果为空
                    privacyPolicyHandler.setPrivacyPolicy(null)
                    welcomeHandler.setWelcomeEntity(null)
                }
            })
    }

    /**
     * 加载预约上线弹窗并处理自动下载（内联）。
     * 通过 [ReserveOnlineTask.setReserveEntity] 通知结果。
     * 内部自动检查登录态。
     */
    fun loadReserveIfAllowed(reserveHandler: ReserveOnlineTask) {
        // Logged-out users get a null result without any request, so no Wi-Fi auto-download runs
        // for them.
        if (LoginGuard.isLoggedIn()) {
            val teenageMode = SettingsStore.getBoolean("teenager_mode")
            loadReserveOnline(teenageMode, reserveHandler)
        } else {
            reserveHandler.setReserveEntity(null)
        }
    }

    /**
     * 手动推进链条
     */
    fun resumeChain() {
        // processHead is called even when the queue is empty.
        getChain().processHead()
    }

    /**
     * 手动启动链：
     * 队列不为空时从下一个弹窗开始推进，
     * 并重新注册生命周期。
     */
    fun startChain() {
        // With an empty queue nothing happens, and no lifecycle callback is registered.
        if (getChain().isQueueEmpty()) return
        getChain().startNext()
        registerLifecycle()
    }
}
