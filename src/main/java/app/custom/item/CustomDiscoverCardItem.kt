/*
 * Wraps a nullable discovery card with its link and positions as a list card with item type 19
 * that is always expandable. It counts as the same item only when the card data and both positions
 * match.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.DiscoveryCardEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class CustomDiscoverCardItem(
    private val _link: LinkEntity,
    val data: DiscoveryCardEntity?,
    private val _position: Int,
    private val _componentPosition: Int,
) : CardItem(_link, _position, _componentPosition) {

    /**
     * Fixed at 3 for every instance, whatever the card holds.
     */
    val spanSize = 3

    override fun checkSameItem(other: CardItem): Boolean {
        return other is CustomDiscoverCardItem && this.data == other.data && position == other.position && componentPosition == other.componentPosition
    }

    override val gameList: List<GameEntity> get() {
        // A null card, or a card whose games are null, gives an empty list rather than null.
        return data?.games.orEmpty()
    }

    override val isExpandable: Boolean get() {
        return true
    }

    override val itemType: Int get() {
        return 19
    }
}
