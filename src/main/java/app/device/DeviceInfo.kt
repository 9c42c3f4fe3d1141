package app.device

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.util.Base64
import app.analytics.NetworkUtils2
import app.config.AppHolder
import app.util2.Md5Util
import app.util2.ScreenUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.exposure.meta.Meta
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.IBuildConfigProvider

/**
 * Device ids and the device meta the app sends with its requests and events.
 */
object DeviceInfo {

    @Volatile
    private var meta: Meta? = null

    /**
     * Builds the meta again (the network, oaid, gid and user may have changed since the last build).
     */
    @JvmStatic
    fun buildMeta(): Meta {
        val app = AppHolder.getApp()
        val appProvider = ARouter.getInstance().build("/services/app").navigation() as? IAppProvider
        val buildConfig = ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider
        val rom = getRom()
        return Meta(
            mac = deviceid.DeviceInfo(app).mac,
            dia = getEncodedAndroidId(),
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
            os = "Android",
            android_sdk = Build.VERSION.SDK_INT.toString(),
            android_version = Build.VERSION.RELEASE,
            network = NetworkUtils2.getNetworkType(app),
            rom = "${rom.name} ${rom.versionName}",
            gid = appProvider?.getSign(),
            oaid = appProvider?.getOaid(),
            channel = appProvider?.getDeviceToken(),
            appVersion = buildConfig?.getVersionName(),
            userId = appProvider?.getUserId()
        ).also { meta = it }
    }

    /**
     * The meta of the last build, built now if there was none.
     */
    @JvmStatic
    fun getDeviceMeta(): Meta = meta ?: buildMeta()

    /**
     * A stable id of this device, made from its Android id, maker and model.
     */
    @JvmStatic
    fun getDeviceId(): String = Md5Util.textMd5(getAndroidId() + Build.MANUFACTURER + Build.MODEL)

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String =
        Settings.Secure.getString(AppHolder.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * The Android id in Base64, as the reports carry it.
     */
    @JvmStatic
    fun getEncodedAndroidId(): String = Base64.encodeToString(getAndroidId().toByteArray(), Base64.NO_WRAP)

    @JvmStatic
    fun getImei(): String = deviceid.DeviceInfo(AppHolder.getApp()).imei

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getSerialNumber(): String = Build.SERIAL ?: ""

    @JvmStatic
    fun isNightMode(): Boolean =
        AppHolder.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun getRom(): Rom = Rom.detect()

    /**
     * The system ROM by the system property that names its version; OTHER with the Android version otherwise.
     */
    enum class Rom(private val versionKey: String?) {
        MIUI("ro.miui.ui.version.name"),
        EMUI("ro.build.version.emui"),
        COLOROS("ro.build.version.opporom"),
        FUNTOUCHOS("ro.vivo.os.version"),
        OTHER(null);

        var versionName: String = ""
            private set

        companion object {
            fun detect(): Rom {
                for (rom in values()) {
                    val key = rom.versionKey ?: continue
                    val version = ScreenUtil.getSystemProperty(key, "")
                    if (!version.isNullOrEmpty()) {
                        return rom.also { it.versionName = version }
                    }
                }
                return OTHER.also { it.versionName = Build.VERSION.RELEASE ?: "" }
            }
        }
    }
}
