/*
 * Card item holding a list of games under a link, with a fixed item type of 35.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class CustomRecentWeChatMiniGamesItem(
    private val _link: LinkEntity,
    val data: List<GameEntity>,
    private val _position: Int,
    private val _componentPosition: Int
) : CardItem(_link, _position, _componentPosition) {

    override val itemType: Int
        get() = 35

    override fun checkSameItem(other: CardItem): Boolean {
        // Counts as the same item only when the game lists and both position values match; the
        // link is not compared.
        return other is CustomRecentWeChatMiniGamesItem && data == other.data &&
                position == other.position && componentPosition == other.componentPosition
    }
}
