package search

import com.gh.gamecenter.feature.entity.SettingsEntity
import app.config.ApiConfig

class SearchNavigation private constructor() {

    companion object {
        fun create() = SearchNavigation()
    }

    /**
     * Empty when settings are not cached or contain no navigations.
     */
    fun getNavigationList(): List<SettingsEntity.Search.Navigation> {
        val settings = ApiConfig.getNewApiSettings()
        return settings?.search?.navigations ?: emptyList()
    }
}
