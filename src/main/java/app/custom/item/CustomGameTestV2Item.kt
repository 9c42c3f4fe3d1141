/*
 * Wraps a HomeItemTestV2Entity as a list card with item type 18. It is the same item only when the
 * data and both positions match. It overrides no game list, so it keeps whatever CardItem
 * supplies.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.HomeItemTestV2Entity

data class CustomGameTestV2Item(
    private val _link: LinkEntity,
    val data: HomeItemTestV2Entity,
    private val _position: Int,
    private val _componentPosition: Int,
) : CardItem(_link, _position, _componentPosition) {

    override fun checkSameItem(other: CardItem): Boolean {
        return other is CustomGameTestV2Item && this.data == other.data && position == other.position && componentPosition == other.componentPosition
    }

    override val itemType: Int get() {
        return 18
    }
}
