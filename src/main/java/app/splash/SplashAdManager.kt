/*
 * Chooses and shows the startup splash ad and decides whether several other ad slots may appear,
 * based on server ad configurations. updateAdConfigs sorts the fetched configs by location into
 * the splash, download-manager, helper-launch and game-search slots. The can-show checks combine
 * an ad-free period after first install with a minimum number of minutes since the last show, read
 * from SettingsStore. showSplashAd dispatches on the configured source: owner ads draw an image or
 * video into the given container and may fall back to the third-party path, which shows a
 * full-screen ad through the lazily resolved CSJ provider. initAd must resolve that provider
 * first, because every provider call is skipped while csjProvider is null.
 */
package app.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Message
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.ad.SplashAdVideoView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.provider.ICsjAdProvider
import com.gh.gamecenter.entity.AdConfig
import com.gh.gamecenter.entity.StartupAdEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.analytics.Analytics
import app.analytics.DarkModeManager
import app.analytics.DebugTools
import app.analytics.setCompoundDrawableBottom
import app.analytics.setVisibleOrGone
import app.analytics3.AnalyticsEvents
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.analytics3.PackageUtils
import app.config.AppExecutors
import app.download.exposure.ExposureManager
import app.util2.DateUtils
import app.util2.SettingsStore
import event.EventType
import com.alibaba.android.arouter.launcher.ARouter
import compat.DrawableUtils
import kotlin.jvm.JvmStatic
import io.reactivex.schedulers.Schedulers
import java.io.File

object SplashAdManager {
    private const val csjPlatformName = "穿山甲"
    const val thirdPartyAdsValue = "third_party_ads"
    const val ownerAdsValue = "owner_ads"
    private const val cacheConfigKey = "cache_config"
    /**
     * Stays null until initCsjProvider resolves it through ARouter. While it is null,
     * showThirdPartyAd reports false, and the banner, feed, reward, privacy and prefetch calls do
     * nothing.
     */
    private var csjProvider: ICsjAdProvider? = null
    /**
     * Holds the config whose location is "halo_launch"; it drives showSplashAd, jumpSeconds and
     * canShowStartupAd.
     */
    private var splashAdConfig: AdConfig? = null
    var downloadManagerAdConfig: AdConfig? = null
        private set
    var helperLaunchAdConfig: AdConfig? = null
        private set

    /**
     * Set to true when either the third-party or the owner branch of showSplashAd starts, and
     * cleared only by hideBlock. While it is true, canShowStartupAd returns false, so a second
     * splash cannot start on top of one already on screen.
     */
    var thirdPartyAdShowing = false

    var searchKeyword = ""

    /**
     * Holds every config from the last updateAdConfigs call. loadGameSearchAds uses a non-empty
     * list as a sign that the ads were already loaded.
     */
    private val cachedAdConfigs: ArrayList<AdConfig> by lazy { ArrayList<AdConfig>() }
    /**
     * Holds only the "game_search" configs. adConfigs hands out this same list instance, so
     * callers see it cleared and refilled by updateAdConfigs.
     */
    private val adConfigList: ArrayList<AdConfig> by lazy { ArrayList<AdConfig>() }
    val adConfigs: ArrayList<AdConfig>
        get() = adConfigList
    private val adConfigSp: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance()) }

    /**
     * Countdown shown on the owner ad's skip button. It falls back to 3 when the splash config or
     * its start ad has no displayInterval.
     */
    val jumpSeconds: Int
        get() = splashAdConfig?.ownerAd?.startAd?.displayInterval ?: 3

    @JvmStatic
    fun showSplashAd(
        activity: Activity,
        screenWidth: Int,
        screenHeight: Int,
        expressWidth: Float,
        expressHeight: Float,
        startAdContainer: ViewGroup,
        sdkStartAdContainer: ViewGroup,
        sdkJumpBtn: TextView,
        adsViewGroup: FrameLayout,
        handler: BaseActivity.ActivityHandler,
        isHotStart: Boolean,
        hideAction: () -> Unit
    ) {
        // Every exit path gets this wrapper, so the showing flag is reset before the caller's hide
        // action runs.
        val hideBlock = {
            thirdPartyAdShowing = false
            hideAction.invoke()
        }
        splashAdConfig?.apply {
            // A hot start reads the source from hotStartSplashAd, and a cold start reads it from
            // adSource. An unknown or null source, or a missing splash config, hides at once.
            val adType = if (isHotStart) displayRule?.hotStartSplashAd?.type else displayRule?.adSource
            when (adType) {
                thirdPartyAdsValue -> {
                    thirdPartyAdShowing = true
                    showThirdPartySplashAd(
                        activity,
                        screenWidth,
                        screenHeight,
                        expressWidth,
                        expressHeight,
                        startAdContainer,
                        sdkStartAdContainer,
                        sdkJumpBtn,
                        adsViewGroup,
                        handler,
                        isHotStart,
                        hideBlock
                    )
                }
                ownerAdsValue -> {
                    thirdPartyAdShowing = true
                    showOwnerAd(
                        activity,
                        screenWidth,
                        screenHeight,
                        expressWidth,
                        expressHeight,
                        startAdContainer,
                        sdkStartAdContainer,
                        sdkJumpBtn,
                        adsViewGroup,
                        handler,
                        isHotStart,
                        hideBlock
                    )
                }
                else -> hideBlock()
            }
        } ?: hideBlock()
    }

    private fun isDownloadManagerAdDue(): Boolean {
        return isOutOfShowInterval(downloadManagerAdConfig, "last_download_manager_ad_show_time")
    }

    /**
     * Like isOutOfShowInterval, but the last-show time is stored per ad position, so each search
     * slot keeps its own interval. Returns true for a null config or an interval of 0 or less.
     */
    private fun isGameSearchAdDue(config: AdConfig?): Boolean {
        config?.apply {
            val interval = displayRule?.adDisplayInterval ?: 0
            if (interval <= 0) {
                return true
            }
            val lastTime = SettingsStore.getLong("last_game_search_ad_show_time$position", 0)
            val currentTime = System.currentTimeMillis()
            return (currentTime - lastTime).toFloat() / 1000 / 60 > interval
        }
        return true
    }

    /**
     * Returns true when no config or no positive interval is set, or when more minutes than
     * adDisplayInterval have passed since the stored time. Example: interval 30, last shown 45
     * minutes ago, 45 > 30 gives true. A time that was never stored reads as 0, so it counts as
     * due.
     */
    private fun isOutOfShowInterval(config: AdConfig?, timeSpName: String): Boolean {
        config?.apply {
            val interval = displayRule?.adDisplayInterval ?: 0
            if (interval > 0) {
                val lastTime = SettingsStore.getLong(timeSpName, 0)
                val currentTime = System.currentTimeMillis()
                return (currentTime - lastTime).toFloat() / 1000 / 60 > interval
            }
        }
        return true
    }

    /**
     * Returns true while the app is still inside its ad-free period: fewer hours than
     * adFreeDuration have passed since the package's first install. Example: duration 24,
     * installed 10 hours ago, 10 < 24 gives true, so callers suppress the ad. Returns false for a
     * null config or a duration of 0 or less.
     */
    private fun isShownWithinHours(config: AdConfig?): Boolean {
        config?.apply {
            val duration = displayRule?.adFreeDuration ?: 0
            if (duration > 0) {
                val currentTime = System.currentTimeMillis()
                val firstInstallTime = PackageUtils.getFirstInstallTime(HaloApp.getInstance(), "com.gh.gamecenter.a1")
                return (currentTime - firstInstallTime).toFloat() / 1000 / 3600 < duration
            }
        }
        return false
    }

    @SuppressLint("CheckResult")
    fun loadGameSearchAds(isCheckAdsList: Boolean, keyword: String = "", callback: (() -> Unit)? = null) {
        // With isCheckAdsList set, the request is skipped once any config has been cached. Passing
        // false always refetches.
        if (isCheckAdsList && cachedAdConfigs.isNotEmpty()) {
            return
        }
        // The keyword is sent only when it is non-empty, so an empty keyword requests the ad
        // spaces without a filter.
        val param = mutableMapOf<String, Any>().apply { if (keyword.isNotEmpty()) put("keyword", keyword) }
        RetrofitManager.getInstance().newApi.getAdSpaces(param).subscribeOn(Schedulers.io()).subscribe(
            AdsListObserver(keyword, callback)
        )
    }

    private fun showThirdPartyAd(
        activity: Activity,
        screenWidth: Int,
        screenHeight: Int,
        expressWidth: Float,
        expressHeight: Float,
        container: ViewGroup,
        sdkJumpBtn: TextView,
        delay: Int,
        isHotStart: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // The hot-start ad and the cold-start ad are separate slots. If the matching one is
        // absent, or the provider is unresolved, the caller learns at once through
        // callback(false).
        val thirdPartyAd = if (isHotStart) splashAdConfig?.hotStartThirdPartyAd else splashAdConfig?.thirdPartyAd
        if (csjProvider == null || thirdPartyAd == null) {
            callback(false)
            return
        }
        // Tapping the SDK skip button reports true to the callback and cancels message 101 on the
        // activity's handler.
        sdkJumpBtn.setOnClickListener { onCsjAdClick(callback, activity, it) }
        csjProvider?.showFullScreenAd(
            activity, thirdPartyAd.slotId, screenWidth, screenHeight, expressWidth, expressHeight,
            container, delay, SplashAdShowListener(sdkJumpBtn, activity, thirdPartyAd, isHotStart), SplashAdFailListener(callback, thirdPartyAd, isHotStart), callback
        )
    }

    fun showCsjAdInFragment(
        fragment: Fragment,
        ad: AdConfig.ThirdPartyAd,
        onAdShowAction: () -> Unit,
        onAdClickAction: () -> Unit,
        callback: (Boolean) -> Unit
    ) {
        // When the provider is null nothing runs and the callback is never invoked, so callers
        // must not wait on it.
        csjProvider?.showRewardAd(fragment, ad.slotId, onAdShowAction, onAdClickAction, callback)
    }

    private fun showOwnerAd(
        activity: Activity,
        screenWidth: Int,
        screenHeight: Int,
        expressWidth: Float,
        expressHeight: Float,
        startAdContainer: ViewGroup,
        sdkStartAdContainer: ViewGroup,
        sdkJumpBtn: TextView,
        adsViewGroup: FrameLayout,
        handler: BaseActivity.ActivityHandler,
        isHotStart: Boolean,
        hideAction: () -> Unit
    ) {
        // A missing start ad skips the owner path entirely and goes to the third-party splash
        // instead.
        val ownerAd = splashAdConfig?.ownerAd?.startAd
        val jumpThirdAdBlock = {
            showThirdPartySplashAd(
                activity,
                screenWidth,
                screenHeight,
                expressWidth,
                expressHeight,
                startAdContainer,
                sdkStartAdContainer,
                sdkJumpBtn,
                adsViewGroup,
                handler, isHotStart,
                hideAction
            )
        }
        ownerAd?.apply {
            if (!TextUtils.isEmpty(img)) {
                val startupAdTimestamp = SettingsStore.getString("startup_ad_timestamp", "") ?: ""
                // The stored "startup_ad_timestamp" is the ad id followed by today's date string.
                // "everyday" shows the owner ad unless both today's date and this id are in it.
                // "once" shows it unless the id was ever stored. "each" always shows it. In each
                // skipped case the third-party splash is tried instead.
                when (rule) {
                    "everyday" -> {
                        val currentTime = DateUtils.getTodayDateString()
                        if (!TextUtils.isEmpty(startupAdTimestamp) && startupAdTimestamp.contains(currentTime)
                            && startupAdTimestamp.contains(id)
                        ) {
                            jumpThirdAdBlock()
                        } else {
                            showOwnerStartupAdView(this, startAdContainer, handler, hideAction)
                        }
                    }
                    "once" -> {
                        if (TextUtils.isEmpty(startupAdTimestamp) || !startupAdTimestamp.contains(id)) {
                            showOwnerStartupAdView(this, startAdContainer, handler, hideAction)
                        } else {
                            jumpThirdAdBlock()
                        }
                    }
                    "each" -> {
                        // 每次都展示
                        showOwnerStartupAdView(this, startAdContainer, handler, hideAction)
                    }
                    else -> {
                        hideAction()
                    }
                }
                // This write runs after every rule branch, including the third-party fallback and
                // the unknown-rule hide. The stored value therefore always reflects the current id
                // and today's date.
                SettingsStore.putString("startup_ad_timestamp", id + DateUtils.getTodayDateString())
            } else {
                // An owner ad without an image hides the splash; it does not fall back to the
                // third-party ad.
                hideAction()
            }
        } ?: jumpThirdAdBlock()
    }

    fun showCsjBannerAd(
        fragment: Fragment,
        containerView: ViewGroup,
        ad: AdConfig.ThirdPartyAd,
        expressWidth: Float,
        onAdShowAction: () -> Unit,
        onAdClickAction: () -> Unit,
        callback: (Boolean) -> Unit
    ) {
        val slotId = ad.slotId
        val displaySize = ad.displaySize
        // displaySize is parsed as "W*H" into a width-to-height ratio, with 2 as the default.
        // Example: "640*320" gives 2, so a width of 300 yields a height of 150. Both parts must
        // parse as floats, otherwise toFloat throws.
        val widthHeightRatio = if (displaySize.isNotEmpty()) {
            val aspectRatio = displaySize.split("*")
            if (aspectRatio.size != 2) {
                2f
            } else {
                aspectRatio[0].toFloat() / aspectRatio[1].toFloat()
            }
        } else {
            2f
        }
        val expressHeight = expressWidth / widthHeightRatio
        csjProvider?.showBannerAd(fragment, containerView, slotId, expressWidth, expressHeight, onAdShowAction, onAdClickAction, callback)
    }

    fun showCsjFeedAd(
        fragment: Fragment,
        slotId: String,
        adContainerView: ViewGroup,
        expressWidth: Float,
        onAdShowAction: () -> Unit,
        onAdClickAction: () -> Unit,
        callback: (Boolean) -> Unit
    ) {
        csjProvider?.showInterstitialAd(fragment, adContainerView, slotId, expressWidth, onAdShowAction, onAdClickAction, callback)
    }

    private fun showThirdPartySplashAd(
        activity: Activity,
        screenWidth: Int,
        screenHeight: Int,
        expressWidth: Float,
        expressHeight: Float,
        startAdContainer: ViewGroup,
        sdkStartAdContainer: ViewGroup,
        sdkJumpBtn: TextView,
        adsViewGroup: FrameLayout,
        handler: BaseActivity.ActivityHandler,
        isHotStart: Boolean,
        hideAction: () -> Unit
    ) {
        // Only a false result hides the splash. A true result leaves dismissal to the provider's
        // own flow.
        val callback: (Boolean) -> Unit = {
            if (!it) {
                hideAction()
            }
        }
        val config: AdConfig? = splashAdConfig
        val thirdPartyAd = if (isHotStart) config?.hotStartThirdPartyAd else config?.thirdPartyAd
        if (config == null || thirdPartyAd == null) {
            callback(false)
            return
        }
        // The timeout is configured in seconds and converted to milliseconds, with a 3500 ms
        // default. Example: 2.5 gives 2500.
        val time = if (isHotStart) config.displayRule?.hotStartSplashAd?.timeout?.times(1000)?.toInt()
            ?: 3500 else config.displayRule?.timeout?.times(1000)?.toInt() ?: 3500
        // Only sources named as the CSJ platform are shown; any other source name reports false
        // to the callback, which hides the splash.
        if (thirdPartyAd.sourceName == csjPlatformName) {
            sdkStartAdContainer.visibility = View.VISIBLE
            showThirdPartyAd(
                activity, screenWidth, screenHeight, expressWidth, expressHeight,
                sdkStartAdContainer, sdkJumpBtn, time, isHotStart, callback
            )
        } else {
            callback(false)
        }
    }

    fun canShowDownloadManagerAd(): Boolean {
        // Download-manager ads appear only when a config exists, the ad-free period has passed and
        // the minute interval since the last show has elapsed.
        return downloadManagerAdConfig?.run { !isShownWithinHours(downloadManagerAdConfig) && isDownloadManagerAdDue() } ?: false
    }

    fun canShowGameSearchAd(adConfig: AdConfig): Boolean {
        return !isShownWithinHours(adConfig) && isGameSearchAdDue(adConfig)
    }

    fun canShowHelperLaunchAd(): Boolean {
        return helperLaunchAdConfig?.run { !isShownWithinHours(helperLaunchAdConfig) && isOutOfShowInterval(helperLaunchAdConfig, "last_helper_launch_ad_show_time") } ?: false
    }

    /**
     * All five conditions must hold. On a hot launch, a configured hot-start third-party ad with a
     * resolved provider is also required.
     */
    fun canShowStartupAd(isHotLaunch: Boolean): Boolean {
        return splashAdConfig != null
                && !thirdPartyAdShowing
                && (!isHotLaunch || hasThirdPartySplashAd())// 热启动时不显示自有的品牌广告
                && !isShownWithinHours(splashAdConfig)
                && isSplashAdDue()
    }

    /**
     * True only when the provider is resolved, the hot-start source is third_party_ads and a
     * hot-start ad is configured.
     */
    private fun hasThirdPartySplashAd(): Boolean {
        return csjProvider != null
                && splashAdConfig?.displayRule?.hotStartSplashAd?.type == thirdPartyAdsValue
                && splashAdConfig?.hotStartThirdPartyAd != null
    }

    private fun isSplashAdDue(): Boolean {
        return isOutOfShowInterval(splashAdConfig, "last_splash_ad_show_time")
    }

    fun showOwnerStartupAdView(
        obj: StartupAdEntity,
        container: ViewGroup,
        handler: BaseActivity.ActivityHandler,
        hideAction: () -> Unit
    ) {
        val jumpBtn: TextView = container.findViewById(R.id.jumpBtn)
        val jumpDetailBtn: TextView = container.findViewById(R.id.jumpDetailBtn)
        val adImage: SimpleDraweeView = container.findViewById(R.id.adImage)
        val adVideo = container.findViewById<SplashAdVideoView>(R.id.ad_video)
        val startAdIcpContainer: View? = container.findViewById(R.id.startAdIcpContainer)

        // Reveals the container and the optional ICP row before the content loads. The ICP row is
        // looked up as nullable, so layouts without it still work.
        container.visibility = View.VISIBLE
        startAdIcpContainer?.visibility = View.VISIBLE
        jumpBtn.text = container.context.getString(R.string.splash_jump, jumpSeconds)
        jumpDetailBtn.text = obj.desc
        jumpDetailBtn.setCompoundDrawableBottom(DrawableUtils.getDrawable(container.context, R.drawable.ic_startup_ad_arrow), null, null)

        // The image is always loaded. For a video ad it also stays visible while the video view
        // plays on top.
        adImage.setVisibleOrGone(true)
        ImageUtils.loadImageSimple(adImage, obj.img)
        if (obj.isImg) {
            adVideo.setVisibleOrGone(false)
        } else {
            adVideo.setVisibleOrGone(true)
            adVideo.playSplashAd(obj.video.url)
        }
        // Setting any click listener makes the container clickable, so taps on its backdrop are
        // consumed instead of reaching the views underneath.
        container.setOnClickListener { onAdContainerClick(it) }
        jumpBtn.setOnClickListener { onOwnAdSkip(handler, hideAction, obj, it) }

        // Records one exposure for the splash source with this ad's id. The same event is later
        // passed to the link opener when the detail button is tapped.
        val sourceList = ArrayList<ExposureSource>()
        sourceList.add(ExposureSource("开屏广告", obj.id))
        val sourceEvent = ExposureEvent.createEvent(null, sourceList, null, event = EventType.EXPOSURE)
        ExposureManager.trackEvent(sourceEvent)

        // The detail button is shown and wired only when the ad enables it. The report event name
        // differs between the two cases.
        if (obj.button) {
            jumpDetailBtn.setOnClickListener { onOwnAdClick(obj, sourceEvent, handler, hideAction, it) }
            jumpDetailBtn.visibility = View.VISIBLE
            EventReporter.reportStartupAd("watch_start_ads", obj)
        } else {
            EventReporter.reportStartupAd("start_ads", obj)
        }
        // This timestamp is what isSplashAdDue compares against, so it sets the next allowed
        // splash time.
        SettingsStore.putLong("last_splash_ad_show_time", System.currentTimeMillis())
        // Posts message 100, carrying the ad entity, one second after display. dismissSplash
        // removes it, so it cannot be delivered after the splash is hidden.
        handler.sendMessageDelayed(
            Message.obtain().apply {
                what = 100
                this.obj = obj
            }, 1000
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAdContainerClick(view: View) {
        // 仅拦截点击，不做处理
        return
    }

    fun onCsjAdClick(callback: (Boolean) -> Unit, activity: Activity, view: View) {
        callback(true)
        (activity as? BaseActivity)?.activityHandler?.removeMessages(101)
    }

    private fun onOwnAdClick(obj: StartupAdEntity, event: ExposureEvent, handler: BaseActivity.ActivityHandler, hideCallback: () -> Unit, view: View) {
        val jump = obj.jump
        GameNavigator.openLink(view.context, jump, "(启动广告)", "", event)
        Analytics.track(
            "SplashAdOwnClick",
            "splash_ad_id",
            obj.id, "link_type", jump.type ?: "",
            "link_id", jump.link ?: "",
            "link_text", jump.text ?: ""
        )
        // The link opens immediately; the splash is dismissed one second later through the same
        // path as a skip.
        view.postDelayed({ dismissSplash(handler, hideCallback) }, 1000)
    }

    private fun onOwnAdSkip(handler: BaseActivity.ActivityHandler, hideCallback: () -> Unit, obj: StartupAdEntity, view: View) {
        // Dismissal comes before the analytics calls, so the splash hides even if tracking is
        // slow.
        dismissSplash(handler, hideCallback)
        val jump = obj.jump
        AnalyticsEvents.trackOpenScreenAdSkip(obj.id, jump.text ?: "", jump.type ?: "", jump.link ?: "")
        Analytics.track(
            "SplashAdOwnSkip",
            "splash_ad_id",
            obj.id, "link_type", jump.type ?: "",
            "link_id", jump.link ?: "",
            "link_text", jump.text ?: ""
        )
    }

    private fun dismissSplash(handler: BaseActivity.ActivityHandler, hideCallback: () -> Unit) {
        handler.removeMessages(100)
        hideCallback()
    }

    fun updatePrivacyStatus(context: Context, isNoPic: Boolean) {
        csjProvider?.setAdPersonalized(context, isNoPic)
    }

    fun prefetchCsjAd(context: Context) {
        csjProvider?.also { it.initAd(context) }
    }

    /**
     * Resets every slot and both lists, then fills them again in one pass. If several configs
     * share a location, the last one wins, except game_search, where all are kept.
     */
    fun updateAdConfigs(configList: List<AdConfig>) {
        splashAdConfig = null
        downloadManagerAdConfig = null
        helperLaunchAdConfig = null
        cachedAdConfigs.clear()
        adConfigList.clear()

        for (item in configList) {
            cachedAdConfigs.add(item)
            when (item.location) {
                "halo_launch" -> {
                    splashAdConfig = item
                    // Copies the owner ad's id onto its start ad, so showOwnerAd records the same
                    // id in the stored timestamp.
                    item.ownerAd?.startAd?.id = item.ownerAd.id
                }
                "game_search" -> adConfigList.add(item)
                "download_manager" -> downloadManagerAdConfig = item
                "helper_launch" -> helperLaunchAdConfig = item
            }
        }
    }

    /**
     * When the plugin is already present, the provider is resolved now. Otherwise, after a
     * 3-second delay on the UI executor, the plugins are downloaded and the provider is resolved
     * in the download callback.
     */
    fun initAd(context: Context) {
        if (PluginDownloader.isPluginDownloaded()) {
            initCsjProvider(context)
        } else {
            AppExecutors.uiExecutor.executeWithDelay({ initAdDelayed(context) }, 3000L)
        }
    }

    private fun initAdCallback(context: Context): () -> Unit {
        return { initCsjProvider(context) }
    }

    private fun initCsjProvider(context: Context) {
        // Guarded so repeated calls resolve the provider and register the dark-mode listener only
        // once. If the route does not yield an ICsjAdProvider, the cast leaves the provider null,
        // and a later call tries again.
        if (csjProvider == null) {
            csjProvider = ARouter.getInstance().build("/csj/csj").navigation() as? ICsjAdProvider
            DebugTools.isDevEnv()
            csjProvider?.reportAdClick(context, "YOUR_CSJ_APP_ID", HaloApp.getInstance().oaid)
            DarkModeManager.addListener(SplashDarkModeListener(context))
        }
    }

    private fun initAdDelayed(context: Context) {
        PluginDownloader.downloadPluginsIfNeeded(true, false, initAdCallback(context))
    }
}
