/*
 * Builds the settings screen. initItems gives each row of the inflated binding its text,
 * visibility and click handler, and the switch rows show their on or off state with animations
 * read from SettingsStore, system permissions and providers looked up through ARouter. Most taps
 * open another activity or a router path, while the account security and usage-stats requests come
 * back through onActivityResult, which refreshes the logout row or the usage-stats switch. The
 * nested SettingViewModel works out the cache size and holds the WeChat reminder config, and the
 * fragment observes both as LiveData. onCreate sets up the rows and initial state, onResume
 * refreshes state that can change while the user is away, and the font size is written back on
 * pause and stop.
 */
package about

import android.annotation.SuppressLint
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.DarkModeManager
import app.analytics.DebugTools
import app.analytics.EventLogger
import app.analytics.FileUtils
import app.analytics.NotificationHintHelper
import app.analytics.ShareEventLogger
import app.analytics.StoragePermissionHelper
import app.analytics.checkLoginThenFragment
import app.analytics.getColor
import app.analytics.getStringRes
import app.analytics.setSwitchAnimation
import app.analytics.setVisibilityGone
import app.config.dispatch
import app.user.AccountManager
import app.user.UserInfoViewModel
import app.user.UserRepository
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.SettingsStore
import app.util2.VoidCallback
import app.ui3.ToolbarFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LanguageUtils
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.WechatConfigEntity
import com.gh.gamecenter.core.provider.IBrowserInstallHelperProvider
import com.gh.gamecenter.core.provider.IBuildConfigProvider
import com.gh.gamecenter.core.provider.IConfigProvider
import com.gh.gamecenter.core.provider.IDialogUtilsProvider
import com.gh.gamecenter.core.provider.IHistoryHelperProvider
import com.gh.gamecenter.core.provider.IMiniGameRecentlyPlayedProvider
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.gh.gamecenter.core.provider.IQGameProvider
import com.gh.gamecenter.core.provider.IShellProvider
import com.gh.gamecenter.core.provider.IUsageStatsHelperProvider
import com.gh.gamecenter.core.provider.IWebProvider
import com.gh.gamecenter.core.provider.IWechatBindHelperProvider
import com.gh.gamecenter.setting.R
import com.gh.gamecenter.setting.databinding.FragmentSettingBinding
import com.gh.gamecenter.setting.databinding.LayoutSettingItemBinding
import com.gh.gamecenter.setting.view.AboutActivity
import com.gh.gamecenter.setting.view.GameDownloadSettingActivity
import com.gh.gamecenter.setting.view.LanguageSettingActivity
import com.gh.gamecenter.setting.view.NetworkDiagnosisActivity
import com.gh.gamecenter.setting.view.VideoSettingActivity
import com.gh.gamecenter.setting.view.security.SecurityActivity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import login2.CaptchaLoginHelper
import storage.CacheCleaner
import com.gh.gamecenter.common.R as CommonR

class SettingFragment : ToolbarFragment() {

    companion object {
        // startActivityForResult 请求码
        private const val requestSecurity: Int = 411
        private const val requestUsageStats: Int = 233
    }

    /**
     * Set as a side effect of getContentView, so every row access below relies on that inflation
     * having already happened.
     */
    private lateinit var mBinding: FragmentSettingBinding

    /**
     * Held in memory between the read in onCreate and the writes in onPause and onStop. A stored 0
     * is turned into 1 on load.
     */
    private var fontSize: Int = 0
    /**
     * Read from the fragment arguments in onCreate and forwarded unchanged to AboutActivity when
     * the about row is tapped.
     */
    private var versionUpdate: Boolean = false
    /**
     * Shared by the clear-cache and logout flows. Each flow assigns a new dialog and dismisses it
     * from its own completion callback.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Cached result of the last refreshUsageStatsSwitch, so onNightModeChanged can redraw the
     * switch without asking the provider again.
     */
    private var usageStatsEnabled = false

    /**
     * Created on first access and scoped to this fragment, so the cache size and WeChat config
     * survive configuration changes with it.
     */
    private val viewModel: SettingViewModel by lazy {
        ViewModelProviders.of(this, null).get(SettingViewModel::class.java)
    }

    /**
     * 删除内部与外部缓存目录，至少耗时一秒后再通知完成
     */
    private fun clearCache() {
        // The deletion and the padding sleep run on the io scheduler, and the observer runs on the
        // main thread, where it can touch the dialog and views.
        Observable.create<Any> { emitter ->
            val startTime = System.currentTimeMillis()
            FileUtils.deleteRecursively(requireContext().cacheDir)
            FileUtils.deleteRecursively(requireContext().externalCacheDir)
            val costTime = System.currentTimeMillis() - startTime
            // Pads the work to at least one second so the loading dialog doesn't just flash. For
            // example, a 300 ms delete sleeps 700 ms, and a 1500 ms delete doesn't sleep at all.
            if (costTime < 1000L) {
                try {
                    Thread.sleep(1000 - costTime)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            // Only completion is signalled and no item is emitted, so onNext in the observer is
            // never reached.
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Any) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    // loadingDialog can be null if the dialog provider was not found when the
                    // clear started.
                    if (loadingDialog != null) {
                        loadingDialog!!.dismiss()
                    }
                    // Recomputes the size in the view model, and the cacheSize observer then
                    // updates the clear-cache row text.
                    viewModel.refreshCacheSize()
                    // getString needs an attached fragment. If the screen was left while clearing,
                    // no toast is shown.
                    if (isAdded) {
                        AppUtils.showToastText(context, getString(R.string.text__settings__clear_cache_successfully))
                    }
                }
            })
    }

    override fun getContentView(): ScrollView {
        // Inflating here also stores the binding in mBinding, which every other method reads.
        return FragmentSettingBinding.inflate(layoutInflater).apply { mBinding = this }.root
    }

    override fun getLayoutId(): Int {
        // No layout resource id is given here, because the view is the binding root built in
        // getContentView.
        return 0
    }

    private fun refreshLogoutVisibility() {
        // 未登录状态下需要隐藏”退出当前账号“
        val loginToken = AccountManager.getInstance().loginToken
        if (loginToken != null) {
            mBinding.titleText.visibility = View.VISIBLE
        } else {
            mBinding.titleText.visibility = View.GONE
        }
    }

    private fun refreshUsageStatsSwitch() {
        // Usage-stats access is only checked on API 22 and above. On older devices the switch is
        // left untouched and usageStatsEnabled stays false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return

        val usageStatsHelper =
            ARouter.getInstance().build("/services/usageStatsHelper").navigation() as? IUsageStatsHelperProvider
        // The switch shows on only when the provider exists, the system permission is granted and
        // the stored flag (default true) is set. Losing any one of the three shows it off.
        usageStatsEnabled = usageStatsHelper != null
                && usageStatsHelper.hasUsageStatsPermission()
                && SettingsStore.getBoolean("usage_status_sp_key", true)
        setSwitchAnimation(mBinding.eighthItem.animationView, usageStatsEnabled)
    }

    private fun initItems() {
        mBinding.tenthItem.hintText.text = getString(R.string.text__account_security)
        mBinding.tenthItem.labelText.visibility = View.VISIBLE
        mBinding.tenthItem.root.setOnClickListener { v: View -> onSecurityClick(v) }

        val configProvider = ARouter.getInstance().build("/services/config").navigation() as? IConfigProvider
        // A missing config provider is treated the same as no required update.
        val updateRequired: Boolean = configProvider?.isUpdateRequired() ?: false

        // Whether the night-mode row shows depends on updateRequired, and the row is only
        // configured inside this block.
        setVisibilityGone(
            mBinding.eleventhItem.root,
            !updateRequired
        ) {
            mBinding.eleventhItem.hintText.text = getString(R.string.text__setting_night_mode)
            mBinding.eleventhItem.animationView.visibility = View.VISIBLE
            setSwitchAnimation(
                mBinding.eleventhItem.animationView,
                DarkModeManager.isFollowSystemEnabled()
            )
            mBinding.eleventhItem.root.setOnClickListener {
                // The stored follow-system flag is the source of truth, and the tap flips it.
                val isOpen = DarkModeManager.isFollowSystemEnabled()
                EventLogger.logHaloSelfNightModeOsSwitch(!isOpen)
                // The animation starts from the old state, and playAnimation() then plays the
                // transition to the new one.
                setSwitchAnimation(mBinding.eleventhItem.animationView, isOpen) // 取反
                mBinding.eleventhItem.animationView.playAnimation()
                // The flag is stored first, then dark mode is set and applied, so applyDarkMode
                // runs with the new values.
                DarkModeManager.setFollowSystemEnabled(!isOpen)
                DarkModeManager.setDarkModeEnabled(nightMode)
                DarkModeManager.applyDarkMode()
            }
        }

        mBinding.thirteenthItem.hintText.text = getString(R.string.text__video_title)
        mBinding.thirteenthItem.labelText.visibility = View.VISIBLE
        mBinding.thirteenthItem.root.setOnClickListener { v: View -> onVideoSettingClick(v) }

        mBinding.sixthItem.hintText.text = getString(R.string.text__setting_language)
        mBinding.sixthItem.labelText.visibility = View.VISIBLE
        // The language row is reachable only in debug builds. onResume fills in its label under
        // the same condition.
        mBinding.sixthItem.root.visibility = if (DebugTools.isDebugBuild) View.VISIBLE else View.GONE
        mBinding.sixthItem.root.setOnClickListener { v: View -> onLanguageClick(v) }

        mBinding.thirdItem.hintText.text = getString(R.string.text__setting_download)
        mBinding.thirdItem.labelText.visibility = View.VISIBLE
        mBinding.thirdItem.root.setOnClickListener { v: View -> onDownloadSettingClick(v) }

        mBinding.fourthItem.hintText.text = getString(R.string.setting_submit_title)
        mBinding.fourthItem.labelText.visibility = View.VISIBLE
        mBinding.fourthItem.root.setOnClickListener { v: View -> onGameSubmitClick(v) }

        mBinding.fifthItem.hintText.text = getString(R.string.setting_option_open_web)
        // No click listener here. onResume attaches one only when the browser install provider
        // reports the feature as available.
        mBinding.fifthItem.labelText.visibility = View.VISIBLE

        // 游戏使用情况开关
        mBinding.eighthItem.hintText.text = getString(R.string.text__setting_usage_status)
        mBinding.eighthItem.animationView.visibility = View.VISIBLE
        // Without this listener, taps on the usage-stats row do nothing on devices below API 22,
        // which matches the check in refreshUsageStatsSwitch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mBinding.eighthItem.root.setOnClickListener { v: View -> onUsageStatsClick(v) }
        }

        // 服务号配置
        mBinding.fourteenthItem.hintText.text = getString(R.string.wechat_remind)
        mBinding.fourteenthItem.labelText.visibility = View.VISIBLE
        mBinding.fourteenthItem.root.setOnClickListener { v: View -> onWechatRemindClick(v) }

        mBinding.ninthItem.hintText.text = getString(R.string.setting_push_title)
        // This is a fixed text. The switch animation, set in onResume and onNightModeChanged,
        // reflects the real notification state.
        mBinding.ninthItem.valueText.text = getString(R.string.setting_push_open)
        mBinding.ninthItem.animationView.visibility = View.VISIBLE
        mBinding.ninthItem.valueText.visibility = View.VISIBLE
        mBinding.ninthItem.root.setOnClickListener { v: View -> onNotificationClick(v) }

        val personalRecommendItem = mBinding.twelfthItem
        personalRecommendItem.hintText.text = getString(R.string.setting_lbl_personal_recommend)
        personalRecommendItem.valueText.text = getString(R.string.setting_content_personal_recommend)
        personalRecommendItem.valueText.visibility = View.VISIBLE
        personalRecommendItem.animationView.visibility = View.VISIBLE
        // The row binding is passed along so the handler can check whether its animation is still
        // running.
        personalRecommendItem.root.setOnClickListener { v: View -> onPersonalRecommendClick(personalRecommendItem, v) }

        mBinding.firstItem.hintText.text = getString(R.string.text__about)
        mBinding.firstItem.root.setOnClickListener { v: View -> onAboutClick(v) }

        mBinding.secondItem.hintText.text = getString(R.string.clear_cache)
        mBinding.secondItem.titleText.visibility = View.VISIBLE
        // The size text starts empty and is filled by the cacheSize observer set up in onCreate.
        mBinding.secondItem.root.setOnClickListener { v: View -> onClearCacheClick(v) }

        mBinding.seventhItem.hintText.text = getString(R.string.text__network_diagnosis)
        mBinding.seventhItem.root.setOnClickListener { v: View -> onNetworkDiagnosisClick(v) }
        // titleText acts as the logout entry. refreshLogoutVisibility hides it when there is no
        // login token.
        mBinding.titleText.setOnClickListener { v: View -> onLogoutClick(v) }
    }

    /**
     * A theme change redraws the background and resets each switch to its current state, from the
     * store, the cached usage flag and the notification permission.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        mBinding.root.setBackgroundColor(getColor(CommonR.color.ui_background, requireContext()))
        setSwitchAnimation(
            mBinding.twelfthItem.animationView,
            SettingsStore.getBoolean("personalrecommend", true)
        )
        setSwitchAnimation(mBinding.eighthItem.animationView, usageStatsEnabled)
        setSwitchAnimation(
            mBinding.ninthItem.animationView,
            NotificationHintHelper.areNotificationsEnabled()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This observer uses the view lifecycle, while the observers in onCreate use the fragment
        // itself as owner.
        viewModel.wechatConfigLive.observe(viewLifecycleOwner) { entity ->
            updateWechatItem(entity)
        }
    }

    private fun updateWechatItem(wc: WechatConfigEntity?) {
        // A null config, which comes from updateWechatConfig(null) when there is no user data,
        // clears the label.
        if (wc != null) {
            val isNotice = wc.notice
            mBinding.fourteenthItem.labelText.text = getString(
                when (isNotice) {
                    true -> com.gh.gamecenter.core.R.string.opened
                    else -> R.string.text__settings__wechat_on
                }
            )
        } else {
            mBinding.fourteenthItem.labelText.text = ""
        }
    }

    private fun saveFontSize() {
        SettingsStore.putInt("fontsize", fontSize)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initItems()
        if (arguments != null) {
            // When the flag is true the about row shows its subtitle. Otherwise it shows "V"
            // followed by the version name from the package utils provider.
            versionUpdate = requireArguments().getBoolean("versionUpdate", false)
            if (versionUpdate) {
                mBinding.firstItem.subtitleText.visibility = View.VISIBLE
            } else {
                mBinding.firstItem.subtitleText.visibility = View.GONE
                val packageUtils =
                    ARouter.getInstance().build("/services/packageUtils").navigation() as? IPackageUtilsProvider
                mBinding.firstItem.titleText.text = "V${packageUtils?.getVersionName()}"
            }
        }
        // The factory needs the Application, so requireActivity means the fragment must already be
        // attached here.
        val factory = UserInfoViewModel.ViewModelFactory(requireActivity().application)
        val userInfoViewModel = ViewModelProvider(this, factory).get(
            UserInfoViewModel::class.java
        )
        viewModel.cacheSize.observe(this) { cacheSize: String? ->
            mBinding.secondItem.titleText.text = cacheSize
        }
        // Starts the first size calculation right after the observer is set, so the row fills in
        // without any user action.
        viewModel.refreshCacheSize()
        setSwitchAnimation(
            mBinding.twelfthItem.animationView,
            SettingsStore.getBoolean("personalrecommend", true)
        )
        // The stored value defaults to 1, and a stored 0 is also raised to 1, so the field never
        // holds 0 after this point.
        fontSize = SettingsStore.getInt("fontsize", 1)
        if (fontSize == 0) {
            fontSize = 1
        }
        // User data present means the WeChat config is fetched and stored through bindWechat. No
        // data resets it to null, which clears the reminder label.
        userInfoViewModel.userInfoLiveData.observe(this) { response ->
            if (response != null && response.data != null) {
                viewModel.bindWechat()
            } else {
                viewModel.updateWechatConfig(null)
            }
        }
        refreshLogoutVisibility()
        // Done last, after initItems has set up the usage row that this method animates.
        refreshUsageStatsSwitch()
    }

    override fun onPause() {
        super.onPause()
        // Written on both pause and stop. The same value is stored twice, and writing it again
        // does no harm.
        saveFontSize()
    }

    override fun onResume() {
        super.onResume()
        setSubtitle(getString(R.string.text__about_subtitle))
        // Notification permission can be changed in system settings while the user is away, so it
        // is checked again on every resume.
        setSwitchAnimation(
            mBinding.ninthItem.animationView,
            NotificationHintHelper.areNotificationsEnabled()
        )

        val insProvider =
            ARouter.getInstance().build("/services/browserInstallHelper").navigation() as? IBrowserInstallHelperProvider
        // The first section and the open-web row's click handler appear only when the provider
        // exists and reports the feature as installed. The label then reads Install or Open
        // depending on needsInstall.
        if (insProvider != null && insProvider.isInstalled()) {
            if (insProvider.needsInstall()) {
                mBinding.fifthItem.labelText.text = getString(R.string.text__install)
            } else {
                mBinding.fifthItem.labelText.text = getString(R.string.text__open)
            }
            mBinding.firstSectionLayout.visibility = View.VISIBLE
            mBinding.fifthItem.root.setOnClickListener { v: View ->
                onBrowserInstallClick(
                    insProvider,
                    v
                )
            }
        }

        // 调试模式下显示语言切换
        if (DebugTools.isDebugBuild) {
            // Shows the traditional Chinese label when that locale is applied, and the other label
            // for any other locale.
            mBinding.sixthItem.labelText.text =
                if (LanguageUtils.isAppliedLanguage(Locale.TRADITIONAL_CHINESE))
                    getString(R.string.text__setting_zh)
                else
                    getString(R.string.text__setting_cn)
        }
    }

    override fun onStop() {
        saveFontSize()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The API check matches the one in refreshUsageStatsSwitch, so the provider is only asked
        // for the permission on API 22 and above.
        if ((requestCode == requestUsageStats)
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        ) {
            val usageStatsHelper =
                ARouter.getInstance().build("/services/usageStatsHelper").navigation() as? IUsageStatsHelperProvider
            val hasPermission = (usageStatsHelper != null
                    && usageStatsHelper.hasUsageStatsPermission())

            // The stored flag follows the permission the user actually left with. Denying it
            // stores false, so the switch stays off even if the permission is granted later
            // outside this screen.
            SettingsStore.putBoolean("usage_status_sp_key", hasPermission)
            refreshUsageStatsSwitch()
        }

        if (requestCode == requestSecurity) {
            refreshLogoutVisibility()
        }
    }

    private fun onSecurityClick(v: View) {
        // The block launches security with requestSecurity, so coming back triggers the logout
        // visibility refresh in onActivityResult.
        checkLoginThenFragment(this, "设置-账号与安全-请先登录") {
            startActivityForResult(
                SecurityActivity.newIntent(requireContext(), entrance, false),
                requestSecurity
            )
        }
    }

    private fun onVideoSettingClick(v: View) {
        startActivity(VideoSettingActivity.createIntent(requireContext(), "设置"))
    }

    private fun onLanguageClick(v: View) {
        startActivity(LanguageSettingActivity.createIntent(requireContext()))
    }

    private fun onDownloadSettingClick(v: View) {
        startActivity(GameDownloadSettingActivity.createIntent(requireContext(), "设置"))
    }

    /**
     * 投稿入口
     */
    private fun onGameSubmitClick(v: View) {
        checkLoginThenFragment(this, "设置-游戏投稿-请先登录") {
            // Two checks come before the route: login first, then storage permission. The entrance
            // passed on is this screen's entrance joined with the upload path.
            StoragePermissionHelper.checkStoragePermissionForGame(requireContext()) {
                ARouter.getInstance()
                    .build("/app/gameSubmissionActivity")
                    .withString(
                        "entrance",
                        BaseActivity.joinEntranceAndPath(
                            entrance,
                            "游戏上传"
                        )
                    )
                    .navigation()
            }
        }
    }

    private fun onBrowserInstallClick(
        browserProvider: IBrowserInstallHelperProvider,
        v: View
    ) {
        val shellProvider = ARouter.getInstance().build("/services/shellActivity").navigation() as? IShellProvider
        val shellIntent: Intent? = shellProvider?.getShellIntent(requireContext(), null)
        // The shell activity is started before launchInstall is called on the browser provider.
        requireContext().startActivity(shellIntent)
        browserProvider.launchInstall()
    }

    /**
     * 游戏使用情况设置
     */
    private fun onUsageStatsClick(v: View) {
        val usageStatsHelper =
            ARouter.getInstance().build("/services/usageStatsHelper").navigation() as? IUsageStatsHelperProvider

        // With the permission already granted, the tap asks for confirmation before turning it
        // off. Without it, the privacy dialog is shown first. Both paths call
        // setUsageStatsInterval with requestUsageStats, so the result comes back through
        // onActivityResult.
        if (usageStatsHelper != null && usageStatsHelper.hasUsageStatsPermission()) {
            CommonDialogs.buildAlertDialog(
                requireContext(),
                getString(com.gh.gamecenter.core.R.string.hint),
                getString(R.string.text__second_confirm_rollback),
                getString(com.gh.gamecenter.core.R.string.confirm_and_close),
                getString(com.gh.gamecenter.core.R.string.not_close_yet),
                {
                    usageStatsHelper.setUsageStatsInterval(requireContext(), requestUsageStats)
                },
                { },
                options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
            )
        } else {
            val dialogUtils =
                ARouter.getInstance().build("/services/dialogUtils").navigation() as? IDialogUtilsProvider
            dialogUtils?.showPrivacyDialog(
                requireContext(),
                {
                    usageStatsHelper?.setUsageStatsInterval(
                        requireContext(),
                        requestUsageStats
                    )
                },
                {}
            )
        }
    }

    private fun onWechatRemindClick(v: View) {
        // The access-token check decides between opening the reminder page and showing the login
        // prompt, whose follow-up block is empty.
        if (AccountManager.getInstance().hasAccessToken()) {
            val wechatConfigEntity =
                JsonUtils.fromJson(SettingsStore.getString("wechat_config"), WechatConfigEntity::class.java)
            if (wechatConfigEntity != null) {
                ShareEventLogger.logAppointmentWechatRemindConfigClick(
                    wechatConfigEntity.bind,
                    wechatConfigEntity.follow,
                    wechatConfigEntity.notice
                )
            }
            val webProvider = ARouter.getInstance().build("/services/webActivity").navigation() as? IWebProvider
            requireContext().startActivity(webProvider?.getWebHomeIntent(requireContext()))
            Analytics.logEvent("AppointmenWechatRemindConfigPageShow", "source_entrance", "设置-微信提醒")
        } else {
            checkLoginThenFragment(this, "我的光环_设置") {}
        }
    }

    private fun onNotificationClick(v: View) {
        // From API 26 the app's own notification settings page is opened, keyed by the package id.
        // Older versions fall back to the generic permission settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            val buildConfig =
                ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider
            intent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                buildConfig?.getPackageId()
            )
            startActivity(intent)
        } else {
            StoragePermissionHelper.openPermissionSettings(requireActivity())
        }
    }

    private fun onPersonalRecommendClick(binding: LayoutSettingItemBinding, v: View) {
        // Taps during a running animation are ignored, so a fast double tap cannot flip the stored
        // value twice while the switch still shows the first change.
        if (binding.animationView.isAnimating) return
        val isOpen = SettingsStore.getBoolean("personalrecommend", true)
        // Same pattern as the night-mode row. The animation starts from the old state, plays
        // toward the new one, and then the inverted value is stored.
        setSwitchAnimation(binding.animationView, isOpen)
        binding.animationView.playAnimation()
        SettingsStore.putBoolean("personalrecommend", !isOpen)
    }

    private fun onAboutClick(v: View) {
        startActivity(AboutActivity.createIntent(requireContext(), versionUpdate))
    }

    private fun onEnvLongClick(v: View): Boolean {
        DebugTools.showChannelDialog(requireContext(), true)
        return true
    }

    private fun onClearCacheClick(v: View) {
        CommonDialogs.showSingleButtonDialog(
            requireContext(), getString(R.string.clear_cache_dialog_title),
            getString(R.string.clear_cache_dialog_content),
            object : VoidCallback {
                // Runs after the user confirms. The loading dialog is created first, so the
                // clearCache observer can dismiss it when the deletion finishes.
                override fun onComplete() {
                    val dialogUtils =
                        ARouter.getInstance().build("/services/dialogUtils").navigation() as? IDialogUtilsProvider
                    loadingDialog = dialogUtils?.createLoadingDialog(
                        requireContext(), getString(
                            R.string.clearing_cache
                        )
                    )
                    val historyHelper =
                        ARouter.getInstance().build("/services/historyHelper").navigation() as? IHistoryHelperProvider
                    historyHelper?.clearHistory()
                    // Cleared together with the history as part of the same user-triggered cache
                    // clear.
                    SettingsStore.remove("game_server_test_v2_category")
                    clearCache()
                }
            }
        )
    }

    private fun onClearAllLongClick(v: View): Boolean {
        CacheCleaner.getInstance().clearAll()
        AppUtils.showToastText(context, getString(R.string.text__cache_clear_data_message))
        return true
    }

    private fun onNetworkDiagnosisClick(v: View) {
        startActivity(Intent(requireContext(), NetworkDiagnosisActivity::class.java))
    }

    private fun onLogoutClick(v: View) {
        val dialogsProvider =
            ARouter.getInstance().build("/services/dialogUtils").navigation() as? IDialogUtilsProvider
        // The builder colours the confirm button red, and cancelling does nothing.
        CommonDialogs.buildAlertDialog(
            requireContext(),
            getStringRes(R.string.text_action_logout),
            getStringRes(R.string.text__confirm_logout),
            getStringRes(R.string.text__logout_now),
            getStringRes(CommonR.string.cancel),
            {
                loadingDialog = dialogsProvider?.createLoadingDialog(
                    requireContext(),
                    getString(R.string.logging_out)
                )
                // The local logout, dialog dismissal and finishing of the activity all happen
                // inside the logout callback.
                CaptchaLoginHelper.logout {
                    UserRepository.getInstance().logout()
                    if (loadingDialog != null) {
                        loadingDialog!!.dismiss()
                    }
                    // The callback can arrive after the fragment has been detached, and
                    // requireActivity would throw then, so finish is called only while an activity
                    // is present.
                    if (activity != null) {
                        requireActivity().finish()
                    }
                    val qGameProvider =
                        ARouter.getInstance().build("/qGame/qGame").navigation() as? IQGameProvider
                    qGameProvider?.setDebugMode(true)
                    val recentlyPlayedProvider =
                        ARouter.getInstance().build("/services/miniGameRecentPlayed")
                            .navigation() as? IMiniGameRecentlyPlayedProvider
                    recentlyPlayedProvider?.addToRecentlyPlayed("qq")
                }
            },
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true),
            builder = { holder ->
                // 标红
                holder.confirmTv.setTextColor(
                    getColor(CommonR.color.secondary_red, requireContext())
                )
            }
        )
    }

    /**
     * Holds the two values the fragment observes: the formatted cache size and the WeChat reminder
     * config.
     */
    class SettingViewModel(application: Application) : AndroidViewModel(application) {

        val cacheSize: MutableLiveData<String> = MutableLiveData<String>()
        /**
         * Kept private and mutable, and exposed to the fragment only as the read-only
         * wechatConfigLive.
         */
        private val wechatConfigData: MutableLiveData<WechatConfigEntity?> = MutableLiveData()
        val wechatConfigLive: LiveData<WechatConfigEntity?> = wechatConfigData

        fun refreshCacheSize() {
            // postValue allows the result to be published from whatever thread dispatch runs this
            // block on.
            dispatch {
                val externalCacheDir: File? = getApplication<Application>().externalCacheDir
                val internalCacheDir: File = getApplication<Application>().cacheDir
                var fileSize: Long = calcFolderSize(internalCacheDir)
                // externalCacheDir can be null when external storage is unavailable, and then only
                // the internal cache is counted.
                if (externalCacheDir != null) {
                    fileSize += calcFolderSize(externalCacheDir)
                }
                cacheSize.postValue(formatSize(fileSize))
            }
        }

        private fun calcFolderSize(f: File): Long {
            // 排除本地视频缓存
            if (f.name == "video-cache" || f.name == "exo") return 0L
            // A directory's own length is included along with its contents. Plain files in the
            // listing are added directly, and subdirectories recurse.
            var size: Long = f.length()
            if (f.isDirectory) {
                val flist = f.listFiles()
                // A null listing, such as an unreadable directory, adds nothing beyond the
                // directory's own length.
                if (flist != null && flist.isNotEmpty()) {
                    for (f1 in flist) {
                        size += if (f1.isDirectory) {
                            calcFolderSize(f1)
                        } else {
                            f1.length()
                        }
                    }
                }
            }
            return size
        }

        /**
         * 以 M 为单位，保留小数点后两位
         */
        private fun formatSize(size: Long): String {
            // Converts bytes to megabytes as a float, then cuts the text two digits after the
            // decimal point without rounding. For example, 1234567 bytes gives about 1.1773, which
            // becomes "1.17M". 1572864 bytes gives "1.5", which is already short enough and stays
            // "1.5M". 0 gives "0.0M".
            var fileSize = (size / 1024.0f / 1024.0f).toString()
            var end = fileSize.indexOf(".")
            if (end != -1) {
                end += 3
                if (fileSize.length > end) {
                    fileSize = fileSize.substring(0, end)
                }
            }
            return fileSize + "M"
        }

        fun updateWechatConfig(wc: WechatConfigEntity?) {
            // setValue, unlike postValue, must run on the main thread, so the callback handed to
            // getWechatConfig in bindWechat has to arrive there.
            wechatConfigData.setValue(wc)
        }

        fun bindWechat() {
            val wechatHelper =
                ARouter.getInstance().build("/services/wechatHelper").navigation() as? IWechatBindHelperProvider<WechatConfigEntity>
            // If the helper is not found, nothing is fetched and the current config stays as it
            // is.
            wechatHelper?.getWechatConfig(this::updateWechatConfig)
        }
    }
}
