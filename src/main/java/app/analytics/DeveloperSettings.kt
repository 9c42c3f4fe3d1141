/*
 * Reads device-level values: a system property, through reflection on the hidden
 * android.os.SystemProperties class, and whether the developer-options toggle is on.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

object DeveloperSettings {
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getSystemProperty(key: String?): String? {
        // Any exception, such as the class or method not being reachable, is swallowed and the
        // method returns null.
        try {
            val sp = Class.forName("android.os.SystemProperties")
            val get = sp.getDeclaredMethod("get", String::class.java)
            return get.invoke(null, key) as String
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    fun isDevelopmentSettingsEnabled(context: Context): Boolean {
        // From API 17 the toggle is read from Settings.Global; a missing entry defaults to 0,
        // meaning disabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0
        } else {
            Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0
        }
    }
}
