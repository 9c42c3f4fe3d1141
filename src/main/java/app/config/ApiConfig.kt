package app.config

import app.config3.AppConstants
import app.util2.JsonUtils
import app.util2.SettingsStore
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IUserManagerProvider
import com.gh.gamecenter.entity.NewApiSettingsEntity
import com.gh.gamecenter.entity.VNewSetting
import com.gh.gamecenter.entity.VSetting
import com.gh.gamecenter.feature.entity.SettingsEntity

/**
 * Hosts the Retrofit managers build their services on, and the server settings last stored (JSON in
 * SettingsStore). On a phone the hosts are the app's own. The one setting `api.host` (a system
 * property such as `http://127.0.0.1:8080/`, set by the tests and the device stand-in before the
 * first request) points them all at the local API stand-in, each host under its own folder:
 * `api/v5d5d0/`, `new-api/`, `v-api/`, `wgame-cpm/`, `captcha/`.
 */
object ApiConfig {

    private val standIn: String? = System.getProperty("api.host")?.let { if (it.endsWith("/")) it else "$it/" }

    @JvmField
    val MAIN_DOMAIN: String = standIn?.plus("api/v5d5d0/") ?: "https://and-api.gamehub.example/v5d5d0/"

    @JvmField
    val NEW_DOMAIN: String = standIn?.plus("new-api/") ?: "https://app-api.gamehub.example/"

    @JvmField
    val V_API_URL: String = standIn?.plus("v-api/") ?: "https://app-api.mirror.example/"

    @JvmField
    val WGAME_CPM_URL: String = standIn?.plus("wgame-cpm/") ?: "https://partner.example/game/api/"

    /** The captcha page GeeTestDialog shows for a challenge the server issued. */
    @JvmField
    val CAPTCHA_PAGE_URL: String = standIn?.plus("captcha/") ?: "https://captcha.gamehub.example/"

    @JvmField
    val BASE_URL: String = MAIN_DOMAIN

    @JvmField
    val baseUrl: String = MAIN_DOMAIN

    private var settings: SettingsEntity? = null
    private var newApiSettings: NewApiSettingsEntity? = null
    private var vSetting: VSetting? = null
    private var vNewSetting: VNewSetting? = null

    /** Loads the server settings last stored in SettingsStore (null where none were stored). */
    @JvmStatic
    fun init() {
        settings = load(AppConstants.NEW_SETTINGS, SettingsEntity::class.java)
        newApiSettings = load(AppConstants.NEW_API_SETTINGS, NewApiSettingsEntity::class.java)
        vSetting = load(AppConstants.V_SETTINGS, VSetting::class.java)
        vNewSetting = load(AppConstants.V_NEW_SETTINGS, VNewSetting::class.java)
    }

    @JvmStatic
    fun getSettings(): SettingsEntity? =
        settings ?: load(AppConstants.NEW_SETTINGS, SettingsEntity::class.java)?.also { settings = it }

    @JvmStatic
    fun getNewApiSettings(): NewApiSettingsEntity? =
        newApiSettings ?: load(AppConstants.NEW_API_SETTINGS, NewApiSettingsEntity::class.java)?.also { newApiSettings = it }

    /** The server has the interested-games (preferences) feature on (user_interested_game). */
    @JvmStatic
    fun isPrefsEnabled(): Boolean = getNewApiSettings()?.userInterestedGame == true

    /** No player is signed in: the app runs as a visitor. */
    @JvmStatic
    fun isVisitorMode(): Boolean {
        val userManager = ARouter.getInstance().build("/login/userManager").navigation() as? IUserManagerProvider
        return userManager?.isLogin() != true
    }

    @JvmStatic
    fun getVSetting(): VSetting? =
        vSetting ?: load(AppConstants.V_SETTINGS, VSetting::class.java)?.also { vSetting = it }

    @JvmStatic
    fun getVNewSetting(): VNewSetting? =
        vNewSetting ?: load(AppConstants.V_NEW_SETTINGS, VNewSetting::class.java)?.also { vNewSetting = it }

    /** The download entry of a page's toolbar; teenager mode hides it, as it hides downloads. */
    @JvmStatic
    fun shouldShowDownloadMenu(): Boolean = !SettingsStore.getBoolean("teenager_mode")

    private fun <T> load(key: String, cls: Class<T>): T? =
        SettingsStore.getString(key).takeIf { it.isNotEmpty() }?.let { JsonUtils.fromJson(it, cls) }
}
