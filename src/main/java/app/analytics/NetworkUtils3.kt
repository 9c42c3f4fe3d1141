package app.analytics

import android.app.ActivityManager
import android.content.Context
import app.device.DeviceInfo
import app.util2.JsonUtils
import org.json.JSONObject

/** What the login and account requests send about the device. */
object NetworkUtils3 {

    /** The device meta (ids, model, system, network, channel, app version) as the requests' "device" object. */
    @JvmStatic
    fun buildDeviceInfo(context: Context): JSONObject = JSONObject(JsonUtils.toJson(DeviceInfo.buildMeta()))

    /**
     * The system's HTTP user agent with every character outside printable ASCII written as a
     * Unicode escape (a backslash, u and four hex digits), so that it can go into a request header.
     */
    @JvmStatic
    fun getEscapedUserAgent(): String {
        val agent = System.getProperty("http.agent") ?: ""
        val out = StringBuilder()
        for (c in agent) {
            if (c in ' '..'~') out.append(c) else out.append("\\" + String.format("u%04x", c.code))
        }
        return out.toString()
    }

    /**
     * The device's total memory in MB, which decides at start-up how images are decoded: the image
     * loader forces PNG below 2500.
     */
    @JvmStatic
    fun getStartTime(context: Context): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0L
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.totalMem / 1024 / 1024
    }
}
