/*
 * Wraps runtime permission flows for shortcut, storage, all-files and installed-apps access behind
 * one object. Check methods read the current grant state and either call back at once or show an
 * explanatory top-anchored dialog. They then launch an RxPermissions request whose result
 * dismisses that dialog and fires the callback. Permanent denials are remembered in SettingsStore
 * flags: the first one only sets the flag, and later ones show a bottom settings-guide dialog that
 * reports false when it closes. Settings-opening helpers choose an intent by SDK level and fall
 * back to the general settings screen.
 */
package app.analytics

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.config.AppExecutors
import app.dialog.AllFilesPermissionDialog
import app.ui.BulletSpan2
import app.util.ActivityStack
import app.util2.SettingsStore
import app.util2.VoidCallback
import com.gh.gamecenter.common.databinding.DialogExternalStoragePermissionIntroBinding
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IDirectProvider
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlin.jvm.JvmStatic
import com.gh.gamecenter.R
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ## 存储权限请求封装类
 *
 * #### 涉及以下权限：
 * * [Manifest.permission.WRITE_EXTERNAL_STORAGE]
 * * [Manifest.permission.READ_EXTERNAL_STORAGE]
 *
 * #### 涉及的功能场景：
 * * 下载/安装xapk/apks游戏
 * * 安装包清理功能
 * * 图片保存（游戏详情、游戏单、资讯论坛、个人主页、信息中心）
 * * 图片/视频上传（个人主页信息修改、内容发布/编辑、游戏投稿、意见反馈、实名认证人工审核）
 *
 *  */
object StoragePermissionHelper {

    /**
     * Passed to startActivityForResult by openUnknownSourcesSettings, so the calling activity's
     * onActivityResult must compare against this value.
     */
    const val REQUEST_CODE_UNKNOWN_SOURCES = 100
    const val REQUEST_CODE_GENERIC = 1000
    const val SCENE_TITLE = "查看权限应用场景 "
    /**
     * Not a Manifest constant; isInstalledAppsPermissionDenied counts it only when the running
     * system defines it with dangerous protection.
     */
    const val INSTALLED_APPS_PERMISSION = "com.android.permission.GET_INSTALLED_APPS"

    /**
     * Below KitKat this succeeds at once. requestEach emits one result per permission, so
     * onGrantedCallback can run twice, and onDeniedCallback runs once for each "never ask again"
     * denial. A denial that still allows a rationale calls neither callback. A throwable thrown
     * while setting up the request is swallowed, and no callback runs.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun requestShortcutPermission(context: FragmentActivity, onGrantedCallback: VoidCallback, onDeniedCallback: VoidCallback) {
        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                onGrantedCallback.onComplete()
                return
            }

            val requestShortcutInstall = Manifest.permission.INSTALL_SHORTCUT
            val requestShortcutUnInstall = Manifest.permission.UNINSTALL_SHORTCUT

            RxPermissions(context)
                    .requestEach(requestShortcutInstall, requestShortcutUnInstall)
                    .subscribe { permission ->
                        if (permission.granted) {
                            onGrantedCallback.onComplete()
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            onDeniedCallback.onComplete()
                        }
                    }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The version types "apk", "xapk" and "xapk(apks)" skip the check and complete at once; null,
     * empty and other values go on to the check. A context that is not a FragmentActivity does
     * nothing, and emptyCallback never runs. When both read and write are granted, the callback
     * runs first and then the permanent-denial flag is cleared; otherwise the explanatory dialog
     * and the request start.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun checkStoragePermissionForGame(context: Context, gameId: String = "", gameName: String = "", gameType: String = "",
                                      gameVersionType: String? = "", emptyCallback: VoidCallback) {

        if (gameVersionType == "apk" || gameVersionType == "xapk" || gameVersionType == "xapk(apks)") {
            emptyCallback.onComplete()
            return
        }

        if (context is FragmentActivity) {

            val permission = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val permission1 = context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)

            if (permission == PackageManager.PERMISSION_GRANTED && permission1 == PackageManager.PERMISSION_GRANTED) {
                emptyCallback.onComplete()
                SettingsStore.putBoolean("user_has_permanently_denied_storage_permission", false)
            } else {
                showStoragePermissionDialog(context, emptyCallback)
            }
        }
    }

    /**
     * Only an AppCompatActivity can show the intro dialog. Any other context, or a permission that
     * is not denied, reports true at once. In the denied case the callback is reached only through
     * the dialog's request flow.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun checkInstalledAppsPermission(context: Context, resultCallback: (Boolean) -> Unit) {

        if (context is AppCompatActivity) {
            if (isInstalledAppsPermissionDenied(context)) {
                showInstalledAppsIntroDialog(context, resultCallback)
                return
            }
        }
        resultCallback(true)
    }

    /**
     * Before M there are no runtime permissions, so the result is false. getPermissionInfo throws
     * when the system does not define the permission; that exception is caught, so such devices
     * count as not denied. Masking with PROTECTION_MASK_BASE removes the flag bits, so a dangerous
     * level carrying extra flags still equals PROTECTION_DANGEROUS.
     */
    @JvmStatic
    fun isInstalledAppsPermissionDenied(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        return try {
            val permissionInfo = context.packageManager.getPermissionInfo(INSTALLED_APPS_PERMISSION, 0)
            permissionInfo != null && (permissionInfo.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS && context.checkSelfPermission(INSTALLED_APPS_PERMISSION) != PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    /**
     * Opens this app's own details page through a package: URI. Exceptions from startActivity are
     * not caught here; openPermissionSettings catches them and falls back.
     */
    fun openAppDetailsSettings(activity: Activity) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    /**
     * Failures to open settings are only printed, so a caller gets no signal that nothing opened.
     */
    fun openSystemSettings(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun openPermissionSettings(activity: Activity) {
        // API 22 and lower have no per-app runtime permission page, so the general settings screen
        // is opened instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            openSystemSettings(activity)
        } else {
            try {
                openAppDetailsSettings(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                openSystemSettings(activity)
            }

        }
    }

    /**
     * Checks storage access as for a game without a version type, then runs onGranted.
     */
    @JvmStatic
    fun checkStoragePermission(context: Context, onGranted: () -> Unit) {
        // gameVersionType stays at its default "", which matches none of the apk types, so the
        // grant check always runs.
        checkStoragePermissionForGame(context, emptyCallback = { onGranted() })
    }

    /**
     * Android 11 及以上检查所有文件访问权限，低版本申请存储读写权限
     */
    fun requestAllFilesPermission(context: Context, emptyCallback: VoidCallback) {
        // Falls back to the top activity on the stack when context is not a FragmentActivity. If
        // neither is available, it returns silently and emptyCallback never runs.
        val fragmentActivity = (context as? FragmentActivity) ?: ActivityStack.getInstance().topActivity as? FragmentActivity ?: return
        // From Android R the legacy read/write grants do not cover broad file access, so external
        // storage manager status decides instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                emptyCallback.onComplete()
            } else {
                showAllFilesAccessDialog(fragmentActivity, emptyCallback)
            }
        } else {
            checkStoragePermissionForGame(fragmentActivity, emptyCallback = emptyCallback)
        }
    }

    /**
     * From O this opens the per-app unknown-sources page for a result. Below O it opens general
     * settings as a plain start, so no result with code 100 arrives.
     */
    fun openUnknownSourcesSettings(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            openSystemSettings(activity)
        } else {
            val packageUri = Uri.fromParts("package", activity.packageName, null)
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
            activity.startActivityForResult(intent, REQUEST_CODE_UNKNOWN_SOURCES)
        }
    }

    /**
     * Makes the same SDK-based choice as openUnknownSourcesSettings but leaves launching to the
     * caller.
     */
    fun getUnknownAppSourcesIntent(context: Context): Intent {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_SETTINGS)
        } else {
            val packageUri = Uri.fromParts("package", context.packageName, null)
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
        }
    }

    /**
     * The when branches are checked in order: granted, an ordinary denial with a rationale, the
     * ignorePermanentlyDenied bypass, and then the permanent-denial path. On the first permanent
     * denial only the flag is set and false is reported. Later permanent denials show the settings
     * guide, and false arrives when it is dismissed. This method never clears the flag. Exceptions
     * report false.
     */
    @SuppressLint("CheckResult")
    fun requestInstalledAppsPermission(activity: FragmentActivity, ignorePermanentlyDenied: Boolean = false, resultCallback: (Boolean) -> Unit) {
        try {
            RxPermissions(activity)
                    .requestEach(INSTALLED_APPS_PERMISSION)
                    .subscribe { permission ->
                        when {
                            permission.granted -> {
                                resultCallback(true)
                            }
                            permission.shouldShowRequestPermissionRationale -> {
                                resultCallback(false)
                            }
                            ignorePermanentlyDenied -> {
                                resultCallback(false)
                            }
                            else -> {
                                if (SettingsStore.getBoolean("user_has_permanently_denied_get_install_list_permission")) {
                                    showSettingsGuideDialog(activity, "获取已安装应用列表权限") {
                                        resultCallback(false)
                                    }
                                } else {
                                    SettingsStore.putBoolean("user_has_permanently_denied_get_install_list_permission", true)
                                    resultCallback(false)
                                }
                            }
                        }
                    }
        } catch (e: Exception) {
            resultCallback(false)
        }
    }

    /**
     * requestEachCombined emits one merged result, which is granted only when both permissions are
     * granted. The "never ask again" path mirrors the installed-apps request: the flag on the
     * first denial, then the settings guide. Throwables are swallowed and the callback never runs.
     */
    @SuppressLint("CheckResult")
    fun requestStoragePermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {

        try {
            RxPermissions(activity)
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe { permission ->

                        when {
                            permission.granted -> {
                                (ARouter.getInstance().build("/services/app").navigation() as? IAppProvider)?.clearCache()

                                // 延迟 100ms 回调授权结果
                                AppExecutors.uiExecutor.executeWithDelay({ callback(true) }, 100L)
                                // This flag reset runs before the delayed callback fires, because
                                // executeWithDelay returns immediately.
                                SettingsStore.putBoolean("user_has_permanently_denied_storage_permission", false)
                            }
                            permission.shouldShowRequestPermissionRationale -> {
                                callback(false)
                            }
                            else -> {
                                if (SettingsStore.getBoolean("user_has_permanently_denied_storage_permission")) {
                                    showSettingsGuideDialog(activity, "存储权限") { callback(false) }
                                } else {
                                    SettingsStore.putBoolean("user_has_permanently_denied_storage_permission", true)
                                    callback(false)
                                }
                            }
                        }
                    }
        } catch (ignored: Throwable) {
        }

    }

    /**
     * The positive button starts the request with ignorePermanentlyDenied false, so a repeated
     * permanent denial leads to the settings guide. The hint line is colored as a link and opens
     * the permission-scenes web page through IDirectProvider.
     */
    fun showInstalledAppsIntroDialog(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        CommonDialogs.buildAlertDialog(activity, "权限申请", "星云盒子将向您申请开启设备的应用列表权限，以保证能正常使用相关功能。拒绝授权将无法正常使用部分功能。", "去授权", "放弃",
                { requestInstalledAppsPermission(activity, false, callback) }, null,
                options = CommonDialogs.DialogOptions(hint = SCENE_TITLE), builder = { holder ->
            holder.hintTv.setTextColor(ContextCompat.getColor(activity, R.color.linkColor))
            holder.hintTv.setOnClickListener {
                (ARouter.getInstance().build("/services/directUtils").navigation() as? IDirectProvider)?.directToWebView(activity, "https://static.example/page/privacy_policies/permissions.html", "(权限弹窗)")
            }
            holder.contentTv.setTextColor(ContextCompat.getColor(activity, R.color.contentColor))
        })
    }

    /**
     * Because activity is already a FragmentActivity, it is always an Activity, and the dialog is
     * built on it. The dialog sits transparent and undimmed at the top of the screen, above the
     * system prompt. Only when showScene is true is the request made and the dialog dismissed with
     * the result. Otherwise resultCallback never runs, and the caller must dismiss the returned
     * dialog.
     */
    fun showInstalledAppsPermissionDialog(activity: FragmentActivity, showScene: Boolean, ignorePermanentlyDenied: Boolean = false, resultCallback: (Boolean) -> Unit): Dialog? {
        val context = (activity as? Activity) ?: ActivityStack.getInstance().topActivity ?: return null
        val dialog = Dialog(context, R.style.dialogTheme)
        val dialogLayout = DialogExternalStoragePermissionIntroBinding.inflate(LayoutInflater.from(context))

        val container = dialogLayout.container
        val params = container.layoutParams as FrameLayout.LayoutParams
        // The content container is fixed at 100dp high, which is sized for the single bullet item
        // below.
        params.height = dpToPx(100f)
        container.layoutParams = params

        val builder = SpannableStringBuilder("当您使用APP时，以下场景向您申请已安装列表权限：\n")
        arrayListOf("游戏更新提醒").forEach {
            val spannable = SpannableStringBuilder(it)
            // The span covers the whole item; the bullets in other dialogs stay on separate lines
            // because every item except the last ends in a newline.
            spannable.setSpan(BulletSpan2(dpToPx(1.5f), dpToPx(14f)), 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(spannable)

        }

        dialogLayout.contentTv.text = builder
        dialogLayout.titleTv.text = "权限使用说明"



        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogLayout.root)
            window?.setDimAmount(0f)
            window?.setGravity(Gravity.TOP)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }

        if (showScene) {
            requestInstalledAppsPermission(activity, ignorePermanentlyDenied) {
                resultCallback(it)
                dialog.dismiss()
            }
        }

        return dialog
    }


    /**
     * 在Android 11及更高版本中，应用程序可以申请MANAGE_EXTERNAL_STORAGE权限，该权限允许应用程序访问设备上的所有文件和目录，包括内部存储和外部存储。
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun showAllFilesAccessDialog(activity: FragmentActivity, callback: VoidCallback) {
        val context = activity
        val dialog = Dialog(context, R.style.dialogTheme)
        val dialogLayout = DialogExternalStoragePermissionIntroBinding.inflate(LayoutInflater.from(context))

        val builder = SpannableStringBuilder("当您使用APP时，在以下的场景向您申请所有文件访问权限:\n")
        arrayListOf("安装包清理功能\n", "下载/安装xapk/apks游戏").forEach {
            val spannable = SpannableStringBuilder(it)
            spannable.setSpan(BulletSpan2(dpToPx(1.5f), dpToPx(14f)), 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(spannable)

        }

        dialogLayout.contentTv.text = builder
        dialogLayout.titleTv.text = "权限使用说明"

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogLayout.root)
            window?.setDimAmount(0f)
            window?.setGravity(Gravity.TOP)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }

        AllFilesPermissionDialog.show(context) { granted ->
            if (granted) {
                callback.onComplete()
            }
            dialog.dismiss()
        }
    }

    /**
     * The dismiss listener runs the callback, so callers get it whenever the dialog closes,
     * whichever button closed it. Gravity BOTTOM with y set to 30dp lifts the dialog off the
     * bottom edge, and the 0.2 dim keeps the screen behind it visible.
     */
    private fun showSettingsGuideDialog(activity: Activity, permissionName: String, callback: () -> Unit) {
        CommonDialogs.buildAlertDialog(activity, "权限申请", "在设置-应用-星云盒子-权限中开启$permissionName，以保证能正常使用相关功能", "去设置", "放弃", {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:${activity.packageName}")
            activity.startActivity(intent)
        }, builder = {
            it.dialog.window?.setGravity(Gravity.BOTTOM)
            it.dialog.window?.setDimAmount(0.2f)
            it.dialog.window?.attributes?.apply {
                y = dpToPx(30f)
            }
            it.dialog.setOnDismissListener { callback() }
        })
    }

    /**
     * Unlike the other dialogs, this one keeps a top-stacked layout while the request starts. It
     * calls back only on a grant, but it closes whenever the request reports a result, including
     * the delayed grant path.
     */
    private fun showStoragePermissionDialog(activity: FragmentActivity, callback: VoidCallback) {

        val context = (activity as? Activity) ?: ActivityStack.getInstance().topActivity ?: return
        val dialog = Dialog(context, R.style.dialogTheme)
        val dialogLayout = DialogExternalStoragePermissionIntroBinding.inflate(LayoutInflater.from(context))

        val builder = SpannableStringBuilder("当您使用APP时，在以下的场景向您请求授权存储权限:\n")
        val arrayList = arrayListOf("游戏上传及导入\n", "使用安装包清理功能\n", "图片保存（游戏详情、游戏单、资讯论坛、个人主页、信息中心）\n",
                "图片/视频上传（个人主页信息修改、内容发布/编辑、游戏投稿、意见反馈、实名认证人工审核）")
        // Below R, xapk/apks installs rely on legacy storage, so that scene is listed first (index
        // 0). On R and above, requestAllFilesPermission covers it instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            arrayList.add(0, "下载/安装xapk/apks游戏\n")
        }
        arrayList.forEach {
            val spannable = SpannableStringBuilder(it)
            spannable.setSpan(BulletSpan2(dpToPx(1.5f), dpToPx(14f)), 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(spannable)

        }

        dialogLayout.contentTv.text = builder
        dialogLayout.titleTv.text = "权限使用说明"


        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogLayout.root)
            window?.setDimAmount(0f)
            window?.setGravity(Gravity.TOP)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The request is started before show(), so the dialog appears alongside the system
        // permission prompt. Because of the 100ms delay on grant, dismissal comes slightly after
        // the prompt closes.
        requestStoragePermission(activity) {
            if (it) {
                callback.onComplete()
            }
            dialog.dismiss()
        }
        dialog.show()
    }

}
