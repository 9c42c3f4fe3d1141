package app.deeplink

import android.preference.PreferenceManager
import app.config.AppHolder

/**
 * The app's clock offset to the server: FirstLaunchHelper.syncServerTime stores server_time and
 * client_time (seconds) in the default preferences; the offset is read from them on start.
 */
object GlobalTimer {
    private var serverTimeOffset = 0L

    @JvmStatic
    fun startGlobalTimer() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApp())
        val serverTime = preferences.getLong("server_time", 0L)
        val clientTime = preferences.getLong("client_time", 0L)
        serverTimeOffset = if (serverTime != 0L && clientTime != 0L) (serverTime - clientTime) * 1000 else 0L
    }

    /** Milliseconds to add to the device time to get the server time. */
    @JvmStatic
    fun getServerTimeOffset(): Long = serverTimeOffset
}
