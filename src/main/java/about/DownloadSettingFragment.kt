/*
 * Builds a download settings screen with three switch rows backed by SettingsStore keys, two
 * directory rows that open a file picker, and a row that opens an APK cleanup page after a storage
 * permission check. Each switch handler reads the stored value, sets up the switch animation from
 * it, plays the animation and then stores the opposite value. Both bindSettingItems and
 * onNightModeChanged set the switch visuals from the store. bindSettingItems does nothing while
 * the binding is still null, so it relies on getContentView having run before onCreate.
 */
package about

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import androidx.core.content.FileProvider
import app.analytics.StoragePermissionHelper
import app.analytics.setSwitchAnimation
import app.analytics.toColor
import app.ui3.ToolbarFragment
import app.util2.SettingsStore
import com.gh.gamecenter.core.provider.IBuildConfigProvider
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.gh.gamecenter.setting.databinding.FragmentGameDownloadSettingBinding
import com.gh.gamecenter.setting.databinding.LayoutSettingItemBinding
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import com.gh.gamecenter.R

class DownloadSettingFragment: ToolbarFragment() {
    /**
     * Assigned only in getContentView; every other use goes through a null-safe call.
     */
    private var binding: FragmentGameDownloadSettingBinding? = null
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        binding?.run {
            root.setBackgroundColor(R.color.pageBackground.toColor(requireContext()))
            // The defaults here (true, true, false) match those in bindSettingItems and the click
            // handlers, so every path sees the same unset state.
            firstSettingItem.animationView.setSwitchAnimation(SettingsStore.getBoolean("autoinstall", true)) // 更新静默安装开关
            thirdSettingItem.animationView.setSwitchAnimation(SettingsStore.getBoolean("concerngame", true)) // 更新自动关注开关
            sixthSettingItem.animationView.setSwitchAnimation(SettingsStore.getBoolean(buildTrafficHintKey(), false)) // 更新流量包下载开关
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindSettingItems()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): ScrollView {
        binding = FragmentGameDownloadSettingBinding.inflate(layoutInflater)
        return binding!!.root
    }

    private fun bindSettingItems() {
        // Shared by both directory handlers, which read it but never assign it, so with this empty
        // start value each handler falls back to its own default path.
        val dirPath = Ref.ObjectRef<String>()
        dirPath.element = ""
        binding?.run {

            // 自动安装
            firstSettingItem?.run {
                hintText.text = getString(R.string.autoInstall)
                animationView.visibility = View.VISIBLE
                root.setOnClickListener { onAutoInstallClick(this, it) }
            }

            // 自动关注下载的游戏
            thirdSettingItem?.run {
                hintText.text = getString(R.string.concernGame)
                animationView.visibility = View.VISIBLE
                root.setOnClickListener { onConcernGameClick(this, it) }
            }

            // 流量包下载提示开关
            sixthSettingItem?.run {
                hintText.text = getString(R.string.trafficDownloadHint)
                animationView.visibility = View.VISIBLE
                root.setOnClickListener { onTrafficClick(this, it) }
            }

            // 游戏安装包目录
            fourthSettingItem?.run {
                hintText.text = getString(R.string.downloadDir)
                titleText.text = getString(R.string.downloadDirDesc)
                titleText.visibility = View.VISIBLE
                // Inside run the receiver is the item binding, so the fragment is passed
                // explicitly as the handler's context.
                root.setOnClickListener { onDownloadDirDefaultClick(dirPath, this@DownloadSettingFragment, it) }
            }

            // 下载图片目录
            fifthSettingItem?.run {
                hintText.text = getString(R.string.pictureDir)
                titleText.text = getString(R.string.pictureDirDesc)
                titleText.visibility = View.VISIBLE
                root.setOnClickListener { onPictureDirClick(dirPath, this@DownloadSettingFragment, it) }
            }

            // 清理安装包
            secondSettingItem?.run {
                hintText.text = getString(R.string.cleanApk)
                labelText.visibility = View.VISIBLE
                root.setOnClickListener { onCleanApkClick(this@DownloadSettingFragment, it) }
            }

            // 读取开关设置
            firstSettingItem.animationView.setSwitchAnimation(SettingsStore.getBoolean("autoinstall", true)) // 自动安装开关
            thirdSettingItem.animationView.setSwitchAnimation(SettingsStore.getBoolean("concerngame", true)) // 自动关注开关
            sixthSettingItem.animationView.setSwitchAnimation(SettingsStore.getBoolean(buildTrafficHintKey(), false)) // 流量包下载开关

        }

    }

    private fun onDownloadDirDefaultClick(dirPath: Ref.ObjectRef<String>, context: DownloadSettingFragment, view: View) {
        // 不写回共享的 dirPath，避免影响另一个目录入口
        var path = dirPath.element
        if (TextUtils.isEmpty(path)) {
            // With the empty path this gives the public Downloads directory plus "/gh-files", such
            // as ".../Download/gh-files".
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/gh-files"
        }
        context.openFileManager(path!!)
    }

    private fun onPictureDirClick(dirPath: Ref.ObjectRef<String>, context: DownloadSettingFragment, view: View) {
        // 不写回共享的 dirPath，避免影响另一个目录入口
        var path = dirPath.element
        if (TextUtils.isEmpty(path)) {
            path = Environment.getExternalStorageDirectory().path + "/pictures/ghzhushou"
        }
        context.openFileManager(path!!)
    }

    private fun onCleanApkClick(context: DownloadSettingFragment, view: View) {
        // openCleanApkPage is passed as a callback, so the page opens only when the permission
        // helper invokes it.
        StoragePermissionHelper.checkStoragePermission(context.requireActivity()) { openCleanApkPage() }
    }

    private fun openCleanApkPage() {
        ARouter.getInstance().build("/app/cleanApkActivity").navigation()
    }

    private fun onAutoInstallClick(item: LayoutSettingItemBinding, view: View) {
        // Taps during a running animation are ignored, so the stored value cannot flip again
        // before the switch shows the previous change.
        if (item.animationView.isAnimating) return
        val isAutoInstall = SettingsStore.getBoolean("autoinstall", true)
        // The animation is set up from the old value, and the store is flipped afterwards; for
        // example, a stored true sets up the animation with true and then saves false.
        item.animationView.setSwitchAnimation(isAutoInstall)
        item.animationView.playAnimation()
        SettingsStore.putBoolean("autoinstall", !isAutoInstall)
    }

    private fun onConcernGameClick(item: LayoutSettingItemBinding, view: View) {
        if (item.animationView.isAnimating) return
        val isConcern = SettingsStore.getBoolean("concerngame", true)
        item.animationView.setSwitchAnimation(isConcern)
        item.animationView.playAnimation()
        SettingsStore.putBoolean("concerngame", !isConcern)
    }

    private fun onTrafficClick(item: LayoutSettingItemBinding, view: View) {
        if (item.animationView.isAnimating) return
        // The key is rebuilt on every call from the package name, so reads and writes here and in
        // the display code use the same string.
        val isOpen = SettingsStore.getBoolean(buildTrafficHintKey(), false)
        item.animationView.setSwitchAnimation(isOpen)
        item.animationView.playAnimation()
        SettingsStore.putBoolean(buildTrafficHintKey(), !isOpen)
    }

    fun openFileManager(path: String) {
        val intent: Intent = Intent("android.intent.action.GET_CONTENT")
        try {
            var uri: Uri? = null
            // From API 24 a file URI passed to another app raises FileUriExposedException, so a
            // FileProvider content URI is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val authority = (ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider)?.fileProviderAuthority ?: ""
                uri = FileProvider.getUriForFile(requireContext(), authority, File(path))
            } else {
                uri = Uri.fromFile(File(path))
            }
            intent.setDataAndType(uri, "file/*")
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Any exception while building the URI or starting the activity is caught below and
            // shown as a toast.
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            showToast("无法找到文件管理器")
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * 流量包下载开关的设置Key
         */
        @JvmStatic
        fun buildTrafficHintKey(): String {
            // The package name is placed directly before the suffix, so a package "a.b" gives
            // "a.btraffic_download_hint"; if the provider lookup yields null, the string template
            // inserts "null" instead.
            return "${(ARouter.getInstance().build("/services/packageUtils").navigation() as? IPackageUtilsProvider)?.getPackageName()}traffic_download_hint"
        }
    }

}
