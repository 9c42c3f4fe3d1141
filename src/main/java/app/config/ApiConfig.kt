package app.config

/**
 * Hosts the Retrofit managers build their services on. On a phone they are the app's own hosts. The one
 * setting `api.host` (a system property such as `http://127.0.0.1:8080/`, set by the tests and the device
 * stand-in before the first request) points them all at the local API stand-in, each host under its own
 * folder: `api/v5d5d0/`, `new-api/`, `v-api/`, `wgame-cpm/`.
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

    @JvmField
    val BASE_URL: String = MAIN_DOMAIN

    @JvmField
    val baseUrl: String = MAIN_DOMAIN
}
