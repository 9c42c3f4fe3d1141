package app.util2

/**
 * The game id of each package the app installed, kept for packages whose manifest does not name
 * their game (no gh_id meta-data).
 */
object ThirdPartyPrefs {

    private const val KEY_PREFIX = "third_party_game_id_"

    /** "" when none was kept. */
    @JvmStatic
    fun getGameId(packageName: String): String = SettingsStore.getString(KEY_PREFIX + packageName)

    @JvmStatic
    fun setGameId(packageName: String, gameId: String?) = SettingsStore.putString(KEY_PREFIX + packageName, gameId)
}
