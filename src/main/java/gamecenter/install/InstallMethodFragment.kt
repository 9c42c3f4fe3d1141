/*
 * Lets the user choose between the default in-app install and installing through the browser, and
 * stores that choice as the boolean setting "use_browser_to_install". onViewCreated wires up the
 * two option rows, shows the stored choice, and builds both description texts. For the two
 * manufacturers named in its when branch, those texts get clickable spans that open system
 * settings or a help page. refreshSelection alone updates the selection icons, enables the confirm
 * button by comparing against the stored flag, and attaches the confirm handler that saves, closes
 * and logs an event. The useBrowserInstall field keeps the unconfirmed choice so a night-mode
 * change can redraw it.
 */
package gamecenter.install

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.FragmentSwitchInstallMethodBinding
import app.analytics.getColor
import app.analytics.setStatusBarStyle
import app.ui.LinkClickMovement
import app.ui3.ToolbarFragment
import app.util2.SettingsStore
import app.util2.SpanBuilder
import apk.server.InstallTrackerHolder
import java.util.Locale

class InstallMethodFragment : ToolbarFragment() {

    /**
     * Assigned in getContentView; every later access goes through safe calls.
     */
    private var binding: FragmentSwitchInstallMethodBinding? = null
    /**
     * Pending on-screen choice, which can differ from the stored setting until confirm is pressed;
     * onNightModeChanged reuses it.
     */
    private var useBrowserInstall = false

    override fun getLayoutId(): Int = 0

    /**
     * Inflates the binding and keeps a reference, so the other methods can reach the views through
     * it.
     */
    override fun getContentView(): ConstraintLayout {
        return FragmentSwitchInstallMethodBinding.inflate(layoutInflater).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)

        setupOptionItems()

        val useBrowser = SettingsStore.getBoolean("use_browser_to_install")
        // The first selection equals the stored value, so the confirm button starts disabled.
        refreshSelection(useBrowser)

        binding?.apply {
            toolbar.normalTitle.text = "切换安装方式"
            toolbar.normalToolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }

            // Uppercased so the when branches match no matter how the device reports the
            // manufacturer's case.
            val manufacturer = Build.MANUFACTURER.uppercase(Locale.CHINA)
            // Browser text for all other manufacturers; the two-manufacturer branch replaces it
            // with a version that ends in a tutorial link.
            var browserDesc: CharSequence = "1.星云盒子下载应用后，通过跳转默认浏览器安装已下载的应用（不会重复消耗流量），即可完成免密码安装\n2.内存较大的游戏在浏览器解压时间较长，需要等待片刻，您也可以通过浏览器的“下载记录”查看解压进度"

            val defaultDesc = when (manufacturer) {
                "OPPO", "VIVO" ->{
                    // Manufacturer-specific settings steps, appended directly after the settings
                    // link text.
                    val string = if (manufacturer =="OPPO") {
                        " 设置锁屏密码，再点击[添加指纹]录入指纹，将指纹用于[安装验证]；或者点击[添加面部]录入面部，将面部用于[安装验证]，即可实现快速安装"
                    }else{
                        "开启锁屏密码，再点击[添加指纹]录入指纹，将指纹用于[解锁]，即可实现快速安装"
                    }
                    val baseDesc = "1.星云盒子下载应用后，通过跳转默认浏览器安装已下载的应用（不会重复消耗流量），即可完成免密码安装\n2.内存较大的游戏在浏览器解压时间较长，需要等待片刻，您也可以通过浏览器的“下载记录”查看解压进度"
                    val gotoSetting = "前往手机设置-指纹、面部与密码>"
                    val des = "1.直接使用星云盒子下载应用，但${manufacturer}手机自身安全性检测，下载后需要进行验证账户密码、指纹等解锁后安装\n2.您可以 $gotoSetting$string"
                    // The span runs from des.length - gotoSetting.length - string.length to
                    // des.length - string.length, which covers exactly gotoSetting because string
                    // closes des. For example, with des at 100 chars, gotoSetting at 15 and string
                    // at 30, the span is 55 to 70.
                    val spenBuilder = SpanBuilder(des).setClickable(
                        requireContext(),
                        des.length - gotoSetting.length - string.length,
                        des.length - string.length,
                        R.color.text_theme,
                        true
                    ) {
                        // Opens the root system Settings screen, not a specific sub-page.
                        requireContext().startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
                    }.build()
                    val tutorial = "可查看使用教程>"
                    // tutorial is the last part of the text, so its span runs from
                    // tutorialDesc.length - tutorial.length to tutorialDesc.length.
                    val tutorialDesc = "$baseDesc\n\n以上未能解决安装需要密码的，$tutorial"
                    browserDesc = SpanBuilder(tutorialDesc)
                        .setClickable(
                            requireContext(),
                            tutorialDesc.length - tutorial.length,
                            tutorialDesc.length,
                            R.color.text_theme,
                            true
                        ) {
                            // A help URL stored under "browser_hint_url" takes priority; otherwise
                            // a default chosen per manufacturer is used.
                            val url =SettingsStore.getString(
                                "browser_hint_url",
                                if (manufacturer == "OPPO")
                                    "https://help.example/web/help/help.html?content=5fa90fe143d91a022e0d33ff"
                                else
                                    "https://help.example/web/help/help.html?content=618112ce04796e63e97643a4&from=app"
                            )

                            requireContext().startActivity(WebActivity.createQaIntent(requireContext(), url, "安装问题", false, 1))
                        }
                        .build()
                    // This branch yields the spanned settings text, while the else branch yields a
                    // plain String, so defaultDesc is a CharSequence.
                    spenBuilder
                }

                else -> "直接使用星云盒子下载应用，但部分手机可能存在无法安装的问题"
            }
            binding?.defaultInstallDes?.root?.text = defaultDesc
            binding?.browserInstallDes?.root?.text = browserDesc
            // Without a movement method, the clickable spans would not react to taps.
            binding?.defaultInstallDes?.root?.movementMethod = LinkClickMovement.sharedInstance()
            binding?.browserInstallDes?.root?.movementMethod = LinkClickMovement.sharedInstance()
        }

    }

    /**
     * Clicking a row changes only the pending selection; nothing is saved until confirm.
     */
    fun setupOptionItems() {
        binding?.defaultInstallItem?.apply {
            titleTv.text = "助手安装"
            selectedIv.visibility = View.VISIBLE
            root.setOnClickListener {
                refreshSelection(false)
            }
        }
        binding?.browserInstallItem?.apply {
            titleTv.text = "浏览器安装"
            selectedIv.visibility = View.VISIBLE
            root.setOnClickListener {
                refreshSelection(true)
            }
        }
    }

    fun refreshSelection(useBrowser: Boolean) {
        useBrowserInstall = useBrowser
        if (useBrowserInstall) {
            binding?.defaultInstallItem?.selectedIv?.setImageResource(R.drawable.ic_selector_default)
            binding?.browserInstallItem?.selectedIv?.setImageResource(R.drawable.ic_selector_selected)
        } else {
            binding?.defaultInstallItem?.selectedIv?.setImageResource(R.drawable.ic_selector_selected)
            binding?.browserInstallItem?.selectedIv?.setImageResource(R.drawable.ic_selector_default)
        }

        // Confirm is enabled only when the pending choice differs from the stored one. For
        // example, if stored is false, tapping the browser row enables it at alpha 1, and tapping
        // the default row again disables it at 0.4.
        val currentUseBrowserInstall = SettingsStore.getBoolean("use_browser_to_install")
        if (currentUseBrowserInstall == useBrowser) {
            binding?.confirmBtn?.isEnabled = false
            binding?.confirmBtn?.alpha = 0.4f
        } else {
            binding?.confirmBtn?.isEnabled = true
            binding?.confirmBtn?.alpha = 1.0f
        }
        // The listener is replaced on each call, so it always captures the latest useBrowser.
        binding?.confirmBtn?.setOnClickListener {
            // The choice is saved before the screen closes, and the logged event matches the saved
            // value.
            SettingsStore.putBoolean("use_browser_to_install", useBrowser)
            requireActivity().finish()

            if (useBrowser) {
                InstallTrackerHolder.track(InstallTrackerHolder.Event.SWITCH_INSTALL_SETTING_WEB)
            } else {
                InstallTrackerHolder.track(InstallTrackerHolder.Event.SWITCH_INSTALL_SETTING_APP)
            }
        }
    }

    /**
     * Colors are applied again so the toolbar and status bar use the new mode's resources.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        requireActivity().setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
        binding?.toolbar?.apply {
            normalToolbar.setBackgroundColor(R.color.ui_surface.getColor(requireContext()))
            backBtn.setImageResource(R.drawable.ic_bar_back)
            normalTitle.setTextColor(R.color.text_primary.getColor(requireContext()))
        }

        // Passing the field instead of reading settings keeps the user's unconfirmed choice after
        // the redraw.
        refreshSelection(useBrowserInstall)
    }

}
