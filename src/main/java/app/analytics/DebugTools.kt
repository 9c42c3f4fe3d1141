/*
 * Exposes build and environment values, read from the build-config service that ARouter resolves
 * and from SettingsStore, and shows a dialog for editing and storing the app channel. The dialog's
 * edit box is prefilled from the stored "sp_test_flavor_channel" entry. Tapping a suggested
 * channel fills the box, and confirming passes the text to saveChannelChoice, which updates the
 * app service and the store and can restart the process. The lazy properties read their source
 * only once per process, so later changes to the store or the provider show up only after a
 * restart.
 */
package app.analytics

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IBuildConfigProvider
import common.R
import app.config.ApiConfig
import app.config.AppExecutors
import com.alibaba.android.arouter.launcher.ARouter
import app.util2.ScreenUtil
import app.util2.SettingsStore

object DebugTools {

    /**
     * The main API host (ApiConfig.MAIN_DOMAIN), which the API requests are built on.
     */
    @JvmStatic
    fun getFlavorName() = ApiConfig.MAIN_DOMAIN

    /**
     * 当前应用的渠道号
     */
    @JvmStatic
    val defaultChannel by lazy {
        (ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider)?.getChannelName()
                ?: APP_CHANNEL_DEFAULT
    }

    /**
     * The new API host (ApiConfig.NEW_DOMAIN).
     */
    @JvmStatic
    fun getBuildSource() = ApiConfig.NEW_DOMAIN

    /**
     * Unlike the lazy properties, each call resolves the build-config service through ARouter
     * again. It returns an empty string when the service is missing or is not an
     * IBuildConfigProvider; getBuildId and getBuildTag below follow the same pattern.
     */
    @JvmStatic
    fun getBuildBranch() = (ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider)?.getAppId() ?: ""

    @JvmStatic
    fun getBuildId() = (ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider)?.getVersionName() ?: ""

    @JvmStatic
    fun getBuildTag() = (ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider)?.getPackageId() ?: ""

    /**
     * 获取当前应用的环境配置类型
     */
    private val devEnv by lazy {
        // Read once, on first access. A missing key yields false, and a value written under
        // KEY_IS_DEV_ENV later in the same process is not seen.
        SettingsStore.getBoolean(KEY_IS_DEV_ENV, false)
    }

    @JvmStatic
    fun isDevEnv(): Boolean = devEnv

    /**
     * 当前应用是否为 Debug 编译版本
     */
    @JvmStatic
    val isDebugBuild by lazy {
        (ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider)?.isDebugBuild() ?: false
    }

    /**
     * 填充 Edit text 输入文本框
     */
    private fun fillEditText(editText: EditText, title: String, ignorableParam: View) {
        // Replaces the whole content of the box with the given text, so anything typed before the
        // tap is overwritten.
        editText.setText(title, TextView.BufferType.EDITABLE)
    }

    /**
     * 点击保存之后保存渠道到缓存中
     */
    private fun saveChannelChoice(editText: EditText, appProvider: IAppProvider?, shouldRestartApp: Boolean, context: Context, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface?, @Suppress("UNUSED_PARAMETER") which: Int) {
        // The input is compared with the value in the store, not with what the box showed when it
        // opened. For example, if the store holds "A" and the box holds "A", nothing is saved and
        // no restart happens.
        val oldChannel = SettingsStore.getString("sp_test_flavor_channel")
        // Empty input is skipped, so the stored channel cannot be cleared through this dialog.
        if (!TextUtils.isEmpty(editText.text) && editText.text.toString() != oldChannel) {
            // When the app service could not be resolved, appProvider is null and only the store
            // is updated.
            appProvider?.setChannel(editText.text.toString())
            SettingsStore.putString("sp_test_flavor_channel", editText.text.toString())
            // A restart follows only a real change of channel. It is posted on uiExecutor with a
            // 300 ms delay, after the store write above.
            if (shouldRestartApp) {
                AppExecutors.uiExecutor.executeWithDelay({
                    restartApp(context)
                }, 300L)
            }
        }
    }

    /**
     * 重新启动应用程序
     */
    private fun restartApp(context: Context) {
        // The `!!` throws NullPointerException if the package has no launch intent, before any
        // restart is attempted.
        val intent = context.packageManager
                .getLaunchIntentForPackage(context.packageName)!!
        // makeRestartActivityTask builds an intent that clears the existing task and starts the
        // launcher component as its new root.
        context.startActivity(Intent.makeRestartActivityTask(intent.component))
        // Ending the process straight after starting the activity means the lazy values in this
        // object are read afresh when the app comes back.
        Runtime.getRuntime().exit(0)
    }

    /**
     * Builds the dialog in code: a vertical container holding the edit box and a horizontal row of
     * suggested channels, then an AlertDialog whose confirm button saves. When shouldRestartApp is
     * left at false, confirming only stores the value.
     */
    fun showChannelDialog(context: Context, shouldRestartApp: Boolean = false) {
        val appProvider = ARouter.getInstance().build("/services/app").navigation() as? IAppProvider
        val parent = LinearLayout(context)
        parent.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        parent.gravity = Gravity.CENTER
        parent.orientation = LinearLayout.VERTICAL
        parent.setPadding(ScreenUtil.dpToPx(16F), ScreenUtil.dpToPx(16F), ScreenUtil.dpToPx(16F), 0)
        val editText = EditText(context)
        val oldChannel: String
        // If nothing is stored, the box shows the app service's device token, or "" when the
        // service is absent, and that value is written to the store right away, even if the dialog
        // is later dismissed. For example, with an empty store and token "abc", the store becomes
        // "abc", and confirming "abc" then counts as no change.
        SettingsStore.getString("sp_test_flavor_channel").let {
            if (TextUtils.isEmpty(it)) {
                oldChannel = appProvider?.getDeviceToken() ?: ""
                SettingsStore.putString("sp_test_flavor_channel", oldChannel)
            } else {
                oldChannel = it
            }
        }
        editText.setText(oldChannel, TextView.BufferType.EDITABLE)
        editText.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        parent.addView(editText)

        // 引导用户进行选择
        val dView = LinearLayout(context)
        dView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        dView.orientation = LinearLayout.HORIZONTAL

        val title = TextView(context)
        title.text = "推荐渠道："
        dView.addView(title)
        // Each suggestion is a link-coloured label. Tapping it only fills the box; nothing is
        // saved until confirm.
        listOf("GH_REFRESH", "GH_TEST3", "GH_206").forEach { channel ->
            val textView = TextView(context)
            textView.text = channel
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_link))

            textView.setOnClickListener { ::fillEditText.invoke(editText, channel, it) }

            val layoutParam = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            // 10 dp is turned into pixels through the dpToPx extension on Float.
            layoutParam.leftMargin = 10F.dpToPx()

            dView.addView(textView, layoutParam)
        }

        parent.addView(dView)

        // The dialog has only a positive button. Dismissing it in any other way leaves the store
        // as seeded above.
        AlertDialog.Builder(context).setTitle("请输入渠道：").setView(parent)
                .setPositiveButton(context.getString(R.string.action_confirm)) { dialog: DialogInterface?, which: Int -> ::saveChannelChoice.invoke(editText, appProvider, shouldRestartApp, context, dialog, which) }
                .show()
    }

    /**
     * SettingsStore key read by devEnv.
     */
    private const val KEY_IS_DEV_ENV = "is_dev_env"
    /**
     * Fallback for defaultChannel when the build-config service is unavailable.
     */
    const val APP_CHANNEL_DEFAULT = "ghzs"
}
