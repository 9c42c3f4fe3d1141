package app.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

/** The state of the device's network connection. */
@Suppress("DEPRECATION")
object NetworkUtils2 {

    private fun activeNetwork(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    @JvmStatic
    fun isWifi(context: Context): Boolean =
        activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    @JvmStatic
    fun isMobileNetwork(context: Context): Boolean =
        activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true

    /** The carrier's one-tap login needs a ready SIM and the connection over mobile data. */
    @JvmStatic
    fun isQuickLoginAvailable(context: Context): Boolean {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.simState == TelephonyManager.SIM_STATE_READY && isMobileNetwork(context)
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (another mobile kind) or "NONE". */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val info = activeNetwork(context)
        if (info == null || !info.isConnected) return "NONE"
        if (info.type == ConnectivityManager.TYPE_WIFI) return "WIFI"
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "MOBILE"
        }
    }

    /** The IPv4 address of the first interface that is up and not loopback, or "" when offline or none. */
    @JvmStatic
    fun getActiveIpAddress(context: Context): String {
        if (activeNetwork(context)?.isConnected != true) return ""
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
        for (nif in Collections.list(interfaces)) {
            if (!nif.isUp || nif.isLoopback) continue
            val address = Collections.list(nif.inetAddresses).firstOrNull { it is Inet4Address }
            if (address != null) return address.hostAddress ?: ""
        }
        return ""
    }

    /** The output of the system ping command (3 packets) for host, or the error text when it cannot run. */
    @JvmStatic
    fun ping(host: String): String {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "3", host))
            val output = process.inputStream.bufferedReader().readText()
            process.waitFor()
            output
        } catch (e: Exception) {
            e.toString() + "\n"
        }
    }
}
