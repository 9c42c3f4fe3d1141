/*
 * Resolves one ISettingProvider on first use and turns requests for update, phone-change, logout
 * or account-setting screens into Intents from it; each method asks the provider and opens
 * MainActivity when the provider or its returned intent is null.
 */
package app.bootstrap

import android.content.Context
import android.content.Intent
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.core.provider.ISettingProvider

/**
 * Builds setting related intents through the routed setting provider and falls back to
 * MainActivity when no provider or intent is available.
 */
object SettingsNavigator {
    /**
     * Computed once on first access and then reused. On API 21 and above, the compose route is
     * taken only if navigating to it returns something; otherwise the plain settings route is
     * used. A result that is not an ISettingProvider becomes null.
     */
    val provider by lazy {
        val useCompose = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
            ARouter.getInstance().build("/composeSetting/composeSetting").navigation() != null
        ARouter.getInstance().build(
            if (useCompose) "/composeSetting/composeSetting" else "/settings/setting"
        ).navigation() as? ISettingProvider
    }

    fun getUpdateIntent(context: Context?, isUpdate: Boolean): Intent =
        provider?.getUpdateSettingIntent(context, isUpdate)
            ?: Intent(context, MainActivity::class.java)

    fun getPhoneChangeIntent(context: Context, isChangePhone: Boolean): Intent =
        provider?.getChangePhoneIntent(context, isChangePhone)
            ?: Intent(context, MainActivity::class.java)

    fun getLogoutIntent(
        context: Context,
        entrance: String,
        isLogoutStyle: Boolean = false
    ): Intent = provider?.getLogoutIntent(context, entrance, isLogoutStyle)
        ?: Intent(context, MainActivity::class.java)

    fun getEntranceIntent(
        context: Context,
        isUpdate: Boolean,
        entrance: String
    ): Intent = provider?.getAccountSettingIntent(context, isUpdate, entrance)
        ?: Intent(context, MainActivity::class.java)
}
