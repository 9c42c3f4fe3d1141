package about

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.preference.PreferenceManager
import android.view.View
import android.widget.LinearLayout
import app.ui3.ToolbarFragment
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IDirectProvider
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.gh.gamecenter.core.provider.IPkgConfigProvider
import com.gh.gamecenter.core.provider.IUpdateManagerProvider
import com.gh.gamecenter.core.provider.IWebProvider
import com.gh.gamecenter.setting.databinding.FragmentAboutBinding
import app.device.DeviceInfo
import app.analytics.copyToClipboardWithToast
import app.analytics.getColor
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Locale
import setting.R
import app.util2.DateUtils
import app.util2.TextUtil
import common.R as CommonR

class AboutFragment : ToolbarFragment() {

    /**
     * Set only in getContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle(getString(R.string.optimization_assistant_update_history))

        setupSettingItems()

        val timeStamp = PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getLong("server_time", 1587693163L)
        mBinding.thirdTextView.text =
            getString(R.string.copyright_format_text, DateUtils.formatTimestamp(timeStamp, "yyyy"))

        // 检查新版本更新
        (ARouter.getInstance().build("/services/updateManager").navigation() as? IUpdateManagerProvider)
            ?.checkUpdate(requireActivity(), true)

        // 多次点击 Logo 后显示并复制设备信息
        var clickCount = 0
        // clickCount starts at 0, so clicks one to five only raise it to 5 and the sixth click
        // reveals the text; clearing the listener makes the reveal and copy happen once.
        mBinding.imageView.setOnClickListener {
            if (clickCount == 5) {
                mBinding.imageView.setOnClickListener(null)
                mBinding.fourthTextView.visibility = View.VISIBLE
                // Copies the device summary that setupSettingItems wrote into fourthTextView.
                mBinding.fourthTextView.text.toString().copyToClipboardWithToast("复制成功！")
            } else {
                clickCount++
            }
        }
        // 长按显示 DeviceToken
        mBinding.imageView.setOnLongClickListener {
            val appProvider = ARouter.getInstance().build("/services/app").navigation() as? IAppProvider
            showToast(appProvider?.getDeviceToken())
            // Returning false leaves the long press unconsumed.
            false
        }

        val appProvider = ARouter.getInstance().build("/services/app").navigation() as? IAppProvider
        // A null provider also compares unequal to "publish", so the package gesture is enabled
        // then too.
        if (appProvider?.getAppVersion() != "publish") {
            val pkgConfigProvider = ARouter
                .getInstance()
                .build("/pkgConfig/pkgConfig")
                .navigation() as? IPkgConfigProvider
            // 每点击 5 次显示一次白名单包名
            var pkgClickCount = 0
            mBinding.secondTextView.setOnClickListener {
                pkgClickCount++
                if (pkgClickCount % 5 == 0) {
                    var packages = ""
                    // Blank entries are skipped and each kept entry ends with a newline; a null
                    // list or all-blank entries show an empty message.
                    pkgConfigProvider?.getWhitelistPackages()?.forEach {
                        if (it.isNotEmpty()) {
                            packages += it + "\n"
                        }
                    }
                    showMessage(packages)
                }
            }
        }

        // 长按第一 textview 显示插件版本：appKey
        mBinding.firstTextView.setOnLongClickListener {
            // Uses the appProvider looked up above; a blank key shows nothing.
            appProvider?.let { provider ->
                val appKey = provider.getAppKey()
                if (appKey.isNotEmpty()) {
                    showToast("插件：V$appKey")
                }
            }
            false
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // The colour resource is resolved again so the background follows the new night mode.
        mBinding.root.setBackgroundColor(getColor(CommonR.color.bg_main, requireContext()))
    }

    override fun getLayoutId(): Int = 0

    /**
     * Inflates the binding that onCreate, setupSettingItems and onHandleMessage all reach through
     * mBinding.
     */
    override fun getContentView(): LinearLayout {
        mBinding = FragmentAboutBinding.inflate(layoutInflater)
        return mBinding.root
    }

    @SuppressLint("SetTextI18n")
    fun setupSettingItems() {
        val packageUtilsProvider = ARouter.getInstance().build(
            "/services/packageUtils"
        ).navigation() as? IPackageUtilsProvider
        val webProvider = ARouter
            .getInstance()
            .build("/services/webActivity")
            .navigation() as? IWebProvider
        // With no package provider the string template prints "Vnull".
        mBinding.firstTextView.text = "V${packageUtilsProvider?.getVersionName()}"

        mBinding.thirdSettingItem.run {
            hintText.text = getString(R.string.check_the_version)
            // Left empty and visible so onHandleMessage can write the update result into it.
            titleText.text = ""
            titleText.visibility = View.VISIBLE
            root.setOnClickListener {
                (ARouter.getInstance().build(
                    "/services/updateManager"
                ).navigation() as? IUpdateManagerProvider)?.checkUpdate(requireActivity(), true)
            }
        }
        mBinding.fourthSettingItem.run {
            hintText.text = "用户协议"
            labelText.visibility = View.VISIBLE
            root.setOnClickListener {
                val i = webProvider?.getWebIntentWithTitle(
                    requireContext(),
                    requireContext().getString(CommonR.string.disclaimer_title),
                    requireContext().getString(CommonR.string.disclaimer_url)
                )
                // The non-null assertion throws if the web provider is absent or returns no
                // intent.
                startActivity(i!!)
            }
        }
        mBinding.secondSettingItem.run {
            hintText.text = "隐私政策"
            labelText.visibility = View.VISIBLE
            root.setOnClickListener {
                val i = webProvider?.getWebIntentWithTitle(
                    requireContext(),
                    requireContext().getString(CommonR.string.privacy_policy_title),
                    requireContext().getString(CommonR.string.privacy_policy_url)
                )
                startActivity(i!!)
            }
        }
        mBinding.firstSettingItem.run {
            hintText.text = "官方抖音"
            labelText.text = "星云游戏APP"
            labelText.visibility = View.VISIBLE
            root.setOnClickListener {
                // The same resource string is both the text copied to the clipboard and the topic
                // passed to directToTopic.
                val douyinId = getString(R.string.gh_douyin_url)
                douyinId.copyToClipboardWithToast(
                    String.format(Locale.CHINA, "已成功复制%s ，打开抖音可直达", douyinId)
                )
                (ARouter.getInstance().build("/services/directUtils").navigation() as? IDirectProvider
                )?.directToTopic(requireContext(), douyinId)
            }
        }
        // The continuation lines start at column zero, so trimIndent removes no indentation; it
        // only drops the blank last line, leaving no trailing newline after APP_VERSION.
        mBinding.fourthTextView.text = DeviceInfo.getDeviceMeta().let {
                """OAID: ${it.oaid}
ANDROID_ID: ${DeviceInfo.getAndroidId()}
GID: ${it.gid}
USER_ID: ${it.userId}
CHANNEL: ${it.channel}
APP_VERSION: ${it.appVersion}
""".trimIndent()
        }
        mBinding.sixthTextView.setOnClickListener {
            (ARouter.getInstance().build("/services/directUtils").navigation() as? IDirectProvider
            )?.directToWebView(requireContext(), requireContext().getString(CommonR.string.icp_url))
        }
    }

    /**
     * what 0 carries the new version name in obj, so an obj of "5.2.0" shows "发现新版本 V5.2.0" in the
     * theme colour; what 1 shows the no-news text; other codes are ignored. The isAdded check
     * keeps requireContext from throwing once the fragment is detached.
     */
    override fun onHandleMessage(msg: Message) {
        super.onHandleMessage(msg)
        if (isAdded) {
            when(msg.what) {
                0 -> {
                    mBinding.thirdSettingItem.titleText.run {
                        text = TextUtil.concat("发现新版本 V", msg.obj as String)
                        setTextColor(getColor(CommonR.color.text_theme, requireContext()))
                    }
                }
                1 -> {
                    mBinding.thirdSettingItem.titleText.run {
                        setText(R.string.have_not_news)
                        setTextColor(getColor(CommonR.color.text_title, requireContext()))
                    }
                }
            }
        }
    }
}
