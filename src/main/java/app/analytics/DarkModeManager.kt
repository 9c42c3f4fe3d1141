/*
 * Stores two dark-mode flags in SettingsStore and turns them into the AppCompat default night
 * mode, then tells registered callbacks. setDarkModeEnabled and setFollowSystemEnabled only
 * persist flags; applyDarkMode reads them back into setNightMode, which switches the mode and,
 * after 500 ms on the UI executor, runs each listener in the order added.
 */
package app.analytics

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.config.AppExecutors
import app.util2.SettingsStore

object DarkModeManager {
    private const val KEY_DARK_MODE_IS_ENABLED = "dark_mode_is_enabled"
    private const val KEY_FOLLOW_SYSTEM_DARK_MODE_ENABLED = "follow_system_dark_mode_enabled"

    var darkModeActive: Boolean = false

    private val listeners by lazy { arrayListOf<() -> Unit>() }

    private fun notifyListeners() {
        for (listener in listeners) {
            listener.invoke()
        }
    }

    fun applyDarkMode() {
        setNightMode(isFollowSystemEnabled(), isDarkModeEnabled())
    }

    /**
     * @param followSystemDarkMode 自动跟随系统，优先级高于 useDarkMode
     * @param useDarkMode 是否开启深色模式
     */
    fun setNightMode(followSystemDarkMode: Boolean, useDarkMode: Boolean) {
        // Following the system takes priority, so followSystem=true with useDarkMode=false still
        // gives MODE_NIGHT_FOLLOW_SYSTEM.
        if (followSystemDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            if (useDarkMode) {
                // 开启深色模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                // 关闭深色模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        // 延迟通知监听者刷新
        AppExecutors.uiExecutor.executeWithDelay({ notifyListeners() }, 500L)
    }

    fun isDarkModeEnabled(): Boolean {
        return SettingsStore.getBoolean(KEY_DARK_MODE_IS_ENABLED, false)
    }

    fun isSystemDarkMode(context: Context): Boolean {
        // Masking keeps only the night bits of uiMode, so other flags in it don't affect the
        // comparison.
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun isFollowSystemEnabled(): Boolean {
        return SettingsStore.getBoolean(KEY_FOLLOW_SYSTEM_DARK_MODE_ENABLED, false)
    }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    /**
     * Removal goes by equality, so pass the same function instance given to addListener; a new
     * lambda with the same body is not removed.
     */
    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        SettingsStore.putBoolean(KEY_DARK_MODE_IS_ENABLED, enabled)
    }

    fun setFollowSystemEnabled(enabled: Boolean) {
        SettingsStore.putBoolean(KEY_FOLLOW_SYSTEM_DARK_MODE_ENABLED, enabled)
    }
}
