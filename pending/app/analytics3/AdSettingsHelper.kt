package app.analytics3

import com.gh.gamecenter.entity.StartupAdEntity
import com.gh.gamecenter.feature.entity.SettingsEntity
import app.config.ApiConfig

object AdSettingsHelper {
    const val searchEmptyKey = "search_empty"
    const val gameRequestVersionKey = "game_request_version"
    const val suggestionFunctionKey = "suggestion_function"
    const val simulatorGameKey = "simulator_game"

    @JvmStatic
    fun getStartupAd(): StartupAdEntity? {
        // Returns null when no new-API settings are loaded.
        return ApiConfig.getNewApiSettings()?.startup
    }

    fun findAdByLocation(location: String): SettingsEntity.AD? {
        // Returns the first AD whose location matches, or null when settings or adList is missing.
        return ApiConfig.getSettings()?.adList?.find { it.location == location }
    }

    fun findFirstAdByLocation(location: String): SettingsEntity.AD? {
        // Same result as findAdByLocation, since firstOrNull with a predicate also returns the
        // first match.
        return ApiConfig.getSettings()?.adList?.firstOrNull { it.location == location }
    }
}
