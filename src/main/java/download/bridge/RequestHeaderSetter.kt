/*
 * Extends HttpConnectionFactory so each connection it prepares carries extra request headers.
 * After the parent's setHeaders runs, fixed fields are copied from DownloadConstants.paramMap and
 * the device model, and two optional headers come from the per-request params map.
 */
package download.bridge

import android.text.TextUtils
import download2.DownloadConstants
import connection.HttpConnectionFactory

class RequestHeaderSetter : HttpConnectionFactory() {

    override fun setHeaders(url: String?, params: java.util.HashMap<String, String>?) {
        // The parent call comes first, and the headers below are then set on the inherited
        // connection.
        super.setHeaders(url, params)
        connection.setRequestProperty("version", DownloadConstants.paramMap["version"])
        connection.setRequestProperty("channel", DownloadConstants.paramMap["channel"])
        connection.setRequestProperty("device", DownloadConstants.paramMap["device"])
        connection.setRequestProperty("user", DownloadConstants.paramMap["user"])
        connection.setRequestProperty("jnfj", DownloadConstants.paramMap["jnfj"])
        connection.setRequestProperty("oaid", DownloadConstants.paramMap["oaid"])
        connection.setRequestProperty("token", DownloadConstants.paramMap["token"])
        connection.setRequestProperty("overwrite", DownloadConstants.paramMap["overwrite"])
        connection.setRequestProperty("install", DownloadConstants.paramMap["install"])
        connection.setRequestProperty("androidid", DownloadConstants.paramMap["androidid"])
        connection.setRequestProperty("androidsdkversion", DownloadConstants.paramMap["androidsdkversion"])
        connection.setRequestProperty("referer", "https://cdn.example/")
        connection.setRequestProperty("androidmodel", android.os.Build.MODEL)

        val is_emulator = params?.let { it["is_emulator"] }
        val forceRealName = params?.let { it["force_real_name"] }

        // force is sent only when force_real_name is exactly "false"; any other value, null or an
        // empty string leaves it out.
        if (!forceRealName.isNullOrEmpty() && "false" == forceRealName) {
            connection.setRequestProperty("force", forceRealName)
        }
        // simulator carries the raw is_emulator text whenever it is non-empty; a null params map
        // skips both optional headers.
        if (!TextUtils.isEmpty(is_emulator)) {
            connection.setRequestProperty("simulator", is_emulator)
        }
    }
}
