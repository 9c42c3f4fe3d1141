/*
 * Asks the user to allow installing apps from unknown sources, on Android O and above, before a
 * download is installed or an XAPK is unzipped. The static show method decides whether the dialog
 * is needed and either reuses the fragment already under its tag or adds a new one. When the
 * dialog is not needed it reports false straight away. The button handlers log analytics and open
 * the system settings. The settings result comes back through onActivityResult, which reports
 * true. The clicked flag links the handlers to onDismiss, so a dismiss with no button tapped is
 * logged as a close.
 */
package reserve

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.gh.gamecenter.a1.R
import app.analytics.Analytics
import app.analytics.StoragePermissionHelper
import app.analytics.getCategoryChinese
import app.analytics.setGone
import app.analytics.substringAfterLastDot
import app.analytics3.AnalyticsEvents
import app.config.ApiConfig
import app.ui3.BaseDialogFragment
import app.unzip.XApkInstaller
import app.util2.SettingsStore
import download2.DownloadEntity
import kotlin.random.Random

/**
 * Android 安装应用需要打开未知来源权限
 */
class InstallPermissionDialog : BaseDialogFragment() {

    /**
     * gameId, name and extraInfo are only passed to the analytics calls. url is saved for XAPK
     * downloads when the user opens settings.
     */
    var gameId = ""
    /**
     * Receives true after settings return RESULT_OK. It receives false when no dialog is needed,
     * or when an XAPK user taps the text close button.
     */
    var callback: ((Boolean) -> Unit)? = null

    // onDismiss 时未点击则上报关闭弹窗
    // false: 默认关闭
    // true: 用户点击
    private var clicked = false
    /**
     * Set from the file extension in show. It switches the content text, the close-button layout
     * and the extra XAPK tracking.
     */
    var xapk = false
    var url = ""
    var name = ""
    var extraInfo = ""
    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    lateinit var mView: View


    companion object {
        /**
         * 工具方法
         */
        @JvmStatic
        fun show(activity: AppCompatActivity, downloadEntity: DownloadEntity, callback: ((Boolean) -> Unit)?) {
            // Only the text after the last dot is compared, so "game.xapk" counts as XAPK and
            // "game.apk" does not.
            val xapk = "xapk" == downloadEntity.path.substringAfterLastDot()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val hasPermission = activity.packageManager.canRequestPackageInstalls()
                // No dialog is needed once the permission is granted. The settings lists hold SDK
                // numbers as strings. A list that exists but lacks the current SDK blocks the
                // dialog. Null settings make the comparison `null == false`, which is false, so
                // the next branch is tried. For example, on SDK 30 with an install list of ["29"],
                // allow is false and the callback gets false.
                val allow = when {
                    hasPermission -> false
                    xapk -> {
                        when {
                            ApiConfig.getSettings()?.permissionPopupAppliedVersions?.xapkUnzip?.contains(Build.VERSION.SDK_INT.toString()) == false -> false
                            // For XAPK the dialog is also skipped when XApkInstaller reports the
                            // optimization as supported.
                            XApkInstaller.isOptimizationSupported() -> false
                            else -> true
                        }
                    }
                    ApiConfig.getSettings()?.permissionPopupAppliedVersions?.install?.contains(Build.VERSION.SDK_INT.toString()) == false -> false
                    else -> true
                }
                if (allow) {
                    // Looking up the existing fragment by its class-name tag lets a second request
                    // refresh its fields and show it again, instead of stacking another copy.
                    val dialog = activity.supportFragmentManager.findFragmentByTag(InstallPermissionDialog::class.java.name)
                    if (dialog is InstallPermissionDialog) {
                        dialog.callback = callback
                        dialog.xapk = xapk
                        dialog.url = downloadEntity.url
                        dialog.gameId = downloadEntity.gameId
                        dialog.name = downloadEntity.name
                        dialog.extraInfo = downloadEntity.getCategoryChinese()
                        activity.supportFragmentManager.beginTransaction().show(dialog).commit()
                    } else {
                        InstallPermissionDialog().apply {
                            this.callback = callback
                            this.xapk = xapk
                            this.url = downloadEntity.url
                            this.gameId = downloadEntity.gameId
                            this.name = downloadEntity.name
                            this.extraInfo = downloadEntity.getCategoryChinese()
                        }.show(activity.supportFragmentManager, InstallPermissionDialog::class.java.name)
                    }
                } else {
                    callback?.invoke(false)
                }
            } else {
                // Below Android O no permission screen exists, so the caller is told false
                // immediately.
                callback?.invoke(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK counts as granted. Any other result leaves the
        // dialog open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            clicked = true
            AnalyticsEvents.trackGameDialogEvent("立即开启", true, gameId, this.name)
            // On SDK R and below, the activity name and URL saved by onActivateClick are cleared
            // with empty strings.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                SettingsStore.putString("xapk_unzip_activity", "")
                SettingsStore.putString("xapk_url", "")
            }
            callback?.invoke(true)
            // clicked is set above, so the onDismiss triggered here does not log a close.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_install_permission, null, false)
        return mView
    }

    override fun onDismiss(dialog: DialogInterface) {
        // onActivateClick does not set clicked. A dismiss after opening settings without an OK
        // result is therefore still logged as a close.
        if (!clicked) {
            Analytics.trackPermissionDialogClick("关闭弹窗", gameId, this.name, extraInfo)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeTv = mView.findViewById<TextView>(R.id.closeTv)
        val closeIv = mView.findViewById<ImageView>(R.id.closeIv)
        val activateTv = mView.findViewById<TextView>(R.id.activateTv)
        val contentTv = mView.findViewById<TextView>(R.id.contentTv)
        val switchLottie = mView.findViewById<LottieAnimationView>(R.id.switchLottie)

        contentTv.text = if (xapk) "未授权下解压XAPK可能导致解压失败" else "以保证游戏的安装和更新"
        switchLottie.setAnimation("lottie/install_permission_switch.json")
        switchLottie.playAnimation()
        if (xapk) {
            AnalyticsEvents.trackGameIdEvent(gameId, name)
        }
        Analytics.trackPermissionDialogShow(gameId, name, extraInfo)

        // xapk 固定展示文字关闭按钮，否则随机展示文字或图标关闭按钮
        val showType = if (xapk) 1 else Random.nextInt(2)
        setGone(closeTv, showType == 0)
        setGone(closeIv, showType != 0)
        // For XAPK the text button is relabelled and the icon is forced visible, whatever the
        // setGone calls did.
        if (xapk) {
            closeTv.text = "暂不，尝试解压"
            closeIv.visibility = View.VISIBLE
        }

        // The text button always routes to onTryUnzipClick. For non-XAPK downloads it only logs
        // and dismisses, without calling the callback.
        closeTv.setOnClickListener(::onTryUnzipClick)
        closeIv.setOnClickListener(::onCloseClick)
        activateTv.setOnClickListener(::onActivateClick)
    }

    private fun onTryUnzipClick(view: View) {
        clicked = true
        if (xapk) {
            AnalyticsEvents.trackGameDialogEvent("尝试解压", false, gameId, name)
            callback?.invoke(false)
        }
        Analytics.trackPermissionDialogClick("尝试解压", gameId, this.name, extraInfo)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        clicked = true
        if (xapk) {
            AnalyticsEvents.trackGameDialogEvent("关闭", false, gameId, this.name)
        }
        Analytics.trackPermissionDialogClick("关闭", gameId, this.name, extraInfo)
        dismiss()
    }

    private fun onActivateClick(view: View) {
        AnalyticsEvents.trackGameDialogEvent("立即开启", false, gameId, this.name)
        Analytics.trackPermissionDialogClick("立即开启", gameId, this.name, extraInfo)
        // Opens the system settings. The dialog stays up until onActivityResult or a close action
        // dismisses it.
        StoragePermissionHelper.openUnknownSourcesSettings(requireActivity())
        if (xapk) {
            // Saves the current activity class name and download URL under keys that
            // onActivityResult clears on SDK R and below.
            SettingsStore.putString("xapk_unzip_activity", requireActivity().javaClass.name)
            SettingsStore.putString("xapk_url", url)
        }
    }
}
