/*
 * Wraps a list of games as a card with item type 17 and passes that list through unchanged as its
 * game list. Sameness needs equal lists plus equal position and component position.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class CustomPluginItem(
    private val _link: LinkEntity,
    val data: List<GameEntity>,
    private val _position: Int,
    private val _componentPosition: Int,
) : CardItem(_link, _position, _componentPosition) {

    override fun checkSameItem(other: CardItem): Boolean {
        return other is CustomPluginItem && this.data == other.data && position == other.position && componentPosition == other.componentPosition
    }

    override val gameList: List<GameEntity> get() {
        return data
    }

    override val itemType: Int get() {
        return 17
    }
}
