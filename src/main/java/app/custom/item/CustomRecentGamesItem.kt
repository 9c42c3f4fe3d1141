/*
 * Wraps a list of VGameItemData as a card with item type 16. Sameness needs an equal list and both
 * positions equal. No game list is overridden.
 */
package app.custom.item

import app.vspace.VGameItemData
import com.gh.gamecenter.common.entity.LinkEntity

data class CustomRecentGamesItem(
    private val _link: LinkEntity,
    val data: List<VGameItemData>,
    private val _position: Int,
    private val _componentPosition: Int,
) : CardItem(_link, _position, _componentPosition) {

    override fun checkSameItem(other: CardItem): Boolean {
        return other is CustomRecentGamesItem && this.data == other.data && position == other.position && componentPosition == other.componentPosition
    }

    override val itemType: Int get() {
        return 16
    }
}
