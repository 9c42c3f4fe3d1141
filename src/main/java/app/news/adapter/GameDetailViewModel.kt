/*
 * Holds the game detail state shared with the adapter: the current game, the community chosen by
 * the answer row, and zone content published through LiveData.
 */
package app.news.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Resource
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.ZoneContentEntity
import com.gh.gamecenter.feature.entity.ZoneEntity

class GameDetailViewModel: ViewModel() {

    var game: GameEntity? = null

    val zoneLiveData = MutableLiveData<Resource<List<ZoneContentEntity>>>()

    var community: CommunityEntity? = null

    fun updateGame(entity: GameEntity) {
        game = entity
    }

    /**
     * Only the "default" style publishes anything, and other styles leave zoneLiveData unchanged.
     * Null or empty content posts an error with null. Assigning value must happen on the main
     * thread.
     */
    fun loadZone(zoneEntity: ZoneEntity) {
        // Style为default时则使用content
        if (zoneEntity.style == "default") {
            val contents = zoneEntity.content
            // 如果有内容则显示
            if (!contents.isNullOrEmpty()) {
                zoneLiveData.value = Resource.success(zoneEntity.content)
            } else {
                zoneLiveData.value = Resource.error(null)
            }
        }
    }
}
