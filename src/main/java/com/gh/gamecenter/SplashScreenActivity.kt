/*
 * Decides at launch whether a brand-new user must first accept a privacy dialog, or goes straight
 * on to MainActivity. onCreate reads isNewFirstLaunch into showAd and the "brand_new_user" setting
 * into isPendingInit, both before super.onCreate. Unless the activity was only brought to front,
 * an accepted or skipped dialog leads to startMainActivity. That method records the host update
 * time and runs runInit unless the privacy path already ran it. It then forwards the extras,
 * initializes the SDKs, reports a launch event and finishes. The nested classes store a
 * dev-environment flag and re-show the privacy dialog, or bind a channel dialog to a holder's
 * text.
 */
package com.gh.gamecenter

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.KeyEvent
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.gh.gamecenter.core.provider.IPushProvider
import com.fenrovio.assistant.HaloApp
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.DebugTools
import app.config.dispatch
import app.config3.AppConstants
import app.startup2.PkgConfig
import app.download3.DownloadManager
import app.analytics3.DialogHelper
import app.analytics3.FirstLaunchHelper
import app.analytics3.InstalledPackageFilter
import app.analytics3.PackageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import app.tracking.EventReporter
import org.json.JSONObject
import app.platform.PlatformManager
import reserve.PrivacyProtocolDialog
import app.util2.ScreenUtil
import app.util2.SettingsStore

@Route(path = "/app/SplashScreenActivity")
class SplashScreenActivity : BaseActivity() {

    /**
     * Obtained in onCreate; runInit reaches it only through safe calls.
     */
    private var viewModel: StartupViewModel? = null
    /**
     * Assigned in onCreate before any path can reach runInit, which dereferences it with !!.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Snapshot of isNewFirstLaunch. True selects the privacy or package-filter path, is passed to
     * reportLaunch, and reaches MainActivity inverted as "show_ad".
     */
    private var showAd = false

    private fun compileAppSpeed() {
        try {
            Runtime.getRuntime().exec("cmd package compile -m speed -f com.gh.gamecenter.a1")
        } catch (ignore: Throwable) {

        }
    }

    /**
     * Reached from onCreate, from the accepted privacy dialog and from the back key.
     */
    fun startMainActivity() {
        // A later onCreate compares this stored value with the current host update time to decide
        // on setReady(true).
        SettingsStore.putLong("gh_last_update_time", PackageUtils.getHostUpdateTime())

        HaloApp.getInstance().start(true)

        EventReporter.reportAppLaunchSuccessful()

        // The privacy path clears initialLoad after running runInit itself, so the init batch is
        // not dispatched twice.
        if (initialLoad) {
            runInit()
        }

        val bundle = intent.extras
        val homeIntent = Intent(this, MainActivity::class.java)
        bundle?.let {
            homeIntent.putExtras(it)
        }
        // A new first launch has showAd true, so MainActivity receives show_ad=false.
        homeIntent.putExtra("show_ad", !showAd)
        overridePendingTransition(0, 0)
        startActivity(homeIntent)

        // SDK setup and the launch event run after MainActivity is started but before this
        // activity finishes.
        initSdk()

        reportLaunchEvent()
        finish()
    }

    /**
     * Builds the AppLaunch properties from services resolved through ARouter. A missing service
     * leaves its fields null rather than failing.
     */
    private fun reportLaunchEvent() {
        val packageUtilsService = ARouter.getInstance().build("/services/packageUtils").navigation() as? IPackageUtilsProvider
        val appService = ARouter.getInstance().build("/services/app").navigation() as? IAppProvider

        val signature = packageUtilsService?.getPackageSignatures(this, packageName)?.get(0)
        val packageExtras = packageUtilsService?.getPackageExtras()

        val obj = JSONObject()
        // Defaults to true and is set to false after tracking, so only the first AppLaunch report
        // carries true.
        val isFirstTime = SettingsStore.getBoolean("sensors_is_first_time", true)

        try {
            obj.put("\$is_first_time", isFirstTime)
            // Kotlin's String?.toBoolean gives true only for "true", ignoring case, so a missing
            // key records false.
            obj.put("is_side_loaded", packageExtras?.get("is_side_loaded").toBoolean())
            val installerStore = packageExtras?.get("installer_store") ?: ""
            obj.put("installer_store", installerStore)
            obj.put("package_name", packageName)
            obj.put("signature", signature)
            obj.put("app_name", appService?.getUserAgent())
            // isPendingInit is not reset when the privacy dialog is accepted. A brand-new user
            // therefore still reports the first marker here.
            obj.put("install_first_time", if (HaloApp.getInstance().isPendingInit) "是" else "否")
        } catch (ignore: Throwable) {

        }

        // Tracked even if a put threw; the object keeps whatever fields were added before the
        // exception.
        Analytics.trackEvent("AppLaunch", obj)
        SettingsStore.putBoolean("sensors_is_first_time", false)
    }

    override fun isEventBusEnabled(): Boolean {
        return false
    }

    override fun getLayoutId() = 0   // 无内容布局

    private var initialLoad = true

    /**
     * All work runs inside dispatch. The version-specific first-launch flag is cleared only after
     * reportLaunch has read showAd.
     */
    private fun runInit() {
        dispatch {
            viewModel?.apply {
                fetchDeviceRemind()
                fetchFilterTags()
                fetchSettings()
                reportLaunch(showAd)
            }
            // The launch type is read above, so this version's first launch ends here.
            preferences!!.edit().putBoolean(AppConstants.IS_NEW_FIRST_LAUNCH_V + PackageUtils.getAppVersionName(), false).apply()
            viewModel?.fetchRegulationTestStatus()

            if ("".isNotEmpty()) {
                PkgConfig.fetchConfig("")
            }

            val refreshTime = preferences!!.getString("refresh_time", null)
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            // A missing refresh_time is null and never equals today's date, so it also triggers a
            // platform refresh.
            if (date != refreshTime) {
                PlatformManager.getInstance(applicationContext).refreshPlatforms()
            }

            FirstLaunchHelper.syncServerTime(this@SplashScreenActivity)
        }
    }

    /**
     * showAd, isPendingInit and the setReady decision are settled before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this, null).get(StartupViewModel::class.java)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        showAd = HaloApp.getInstance().isNewFirstLaunch
        // Stays true until the privacy dialog is accepted and writes brand_new_user=false.
        HaloApp.getInstance().isPendingInit = SettingsStore.getBoolean("brand_new_user", true)

        if (HaloApp.getInstance().isPendingInit) {
            SettingsStore.putLong("brand_new_first_launch_time", System.currentTimeMillis())
        }

        if (!showAd) {
            val lastUpdateTime = SettingsStore.getLong("gh_last_update_time", 0L)
            // A stored 0 means nothing was recorded yet, so setReady is skipped. A nonzero value
            // that differs from the current update time calls setReady(true).
            if (lastUpdateTime != 0L && lastUpdateTime != PackageUtils.getHostUpdateTime()) {
                HaloApp.getInstance().setReady(true)
            }
        }

        super.onCreate(savedInstanceState)

        ScreenUtil.setTranslucentStatusBar(this)

        EventReporter.reportAppLaunch(this)

        // A brought-to-front launch finishes at once. reportAppLaunch has already been sent by
        // then.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // New first launch with a brand-new user leads to the privacy dialog. New first launch
        // with an existing user filters packages and syncs downloads. Otherwise the activity goes
        // straight to main.
        if (showAd) {
            if (HaloApp.getInstance().isPendingInit) {
                SettingsStore.putLong("initial_usage_time", System.currentTimeMillis())
                showPrivacyDialog()
            } else {
                InstalledPackageFilter.filter(this)
                syncDownloads()

                startMainActivity()
            }
        } else {
            startMainActivity()
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            SettingsStore.putString("xapk_unzip_activity", "")
            SettingsStore.putString("xapk_url", "")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first press counts, not auto-repeats. When showAd is false, back is consumed;
        // otherwise it skips straight to the main screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (!showAd) {
                return true
            }
            startMainActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Deletes at most one download task: the first one whose package name matches this app.
     */
    private fun syncDownloads() {
        for (entity in DownloadManager.getInstance().allEntries) {
            if (entity.packageName == this@SplashScreenActivity.packageName) {
                DownloadManager.getInstance().deleteDownloadTask(entity.url, true, true, false)
                break
            }
        }
    }

    /**
     * Acceptance clears initialLoad and runs runInit directly, then marks the user as no longer
     * new. Rejection shows a reject dialog whose callback re-opens this dialog, so it repeats
     * until the user accepts.
     */
    private fun showPrivacyDialog() {
        PrivacyProtocolDialog.show(this, null) {
            if (it) {
                initialLoad = false
                runInit()
                SettingsStore.putBoolean("brand_new_user", false)
                // On Honor devices above API 30, a notification is posted first and MainActivity
                // starts 100 ms later through handler.
                if (Build.MANUFACTURER.lowercase() == "honor" && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    showLaunchNotification()
                    handler.postDelayed({
                        startMainActivity()
                    }, 100)
                } else {
                    startMainActivity()
                }

            } else {
                DialogHelper.showPrivacyRejectDialog(this) {
                    showPrivacyDialog()
                }
            }
        }
    }

    /**
     * Shows the state store's floating view with PkgConfig's limit and initializes analytics with
     * channel and oaid. It sets the push registration id as a user property only when it is
     * non-empty.
     */
    private fun initSdk() {
        val floatWindowController = HaloApp.getInstance().stateStore
        floatWindowController.show(HaloApp.getInstance(), this, PkgConfig.getLimit())
        Analytics.initialize(HaloApp.getInstance(), HaloApp.getInstance().channel)
        Analytics.setOaid(HaloApp.getInstance().oaid)
        val pushService = ARouter.getInstance().build("/push/push").navigation() as? IPushProvider
        val registrationId = pushService?.getRegistrationId(this)
        if (registrationId != null && registrationId.isNotEmpty()) {
            Analytics.setUserProperty(REGISTRATION_ID_KEY, registrationId)
        }
    }

    /**
     * Callers reach this only above API 30, which satisfies the Oreo requirement for
     * NotificationChannel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun showLaunchNotification() {
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN)
        val notificationManager = splitties.systemservices.notificationManager
        notificationManager.createNotificationChannel(channel)
        val builder = NotificationCompat.Builder(
            HaloApp.getInstance().application,
            CHANNEL_ID
        )
            .setSmallIcon(R.mipmap.logo)
            .setContentTitle("光环助手荣耀设备启动服务")
        val notification = builder.build()
        val mManager = splitties.systemservices.notificationManager
        // Posted under tag CHANNEL_ID with NOTIFICATION_ID on a minimum-importance channel.
        mManager.notify(CHANNEL_ID, NOTIFICATION_ID, notification)
        val manager = splitties.systemservices.notificationManager
        manager.cancel(NOTIFICATION_ID)
    }

    companion object {
        const val REGISTRATION_ID_KEY = "registration_id"
        const val NOTIFICATION_ID = 12324
        const val CHANNEL_ID = "荣耀通道"
        @JvmStatic
        fun createIntent(context: Context?, bundle: Bundle?): Intent {
            val intent = Intent(context, SplashScreenActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundle ?: Bundle())
            return intent
        }
    }

    /**
     * Stores is_dev_env=false and then shows the privacy dialog.
     */
    class DevEnvFalseCallback(private val activity: SplashScreenActivity) : Function0<Unit> {
        override fun invoke() {
            SettingsStore.putBoolean("is_dev_env", false)
            activity.showPrivacyDialog()
        }
    }

    /**
     * Stores is_dev_env=true and then shows the privacy dialog.
     */
    class DevEnvTrueCallback(private val activity: SplashScreenActivity) : Function0<Unit> {
        override fun invoke() {
            SettingsStore.putBoolean("is_dev_env", true)
            activity.showPrivacyDialog()
        }
    }

    /**
     * Makes a tap on the holder's content text open the channel dialog for this activity.
     */
    class ClickListenerBinder(private val activity: SplashScreenActivity) : Function1<CommonDialogs.AlertDialogHolder, Unit> {
        override fun invoke(holder: CommonDialogs.AlertDialogHolder) {
            holder.contentTv.setOnClickListener {
                DebugTools.showChannelDialog(activity)
            }
        }
    }

}
