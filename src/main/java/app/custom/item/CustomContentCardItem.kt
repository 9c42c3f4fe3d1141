/*
 * Card item for a single content card; its subtitle comes from the link's content type, and list
 * diffing compares it by data and both positions.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity

data class CustomContentCardItem(private val _link: LinkEntity, val data: HomePageConfig.ContentCard, private val _position: Int, private val _componentPosition: Int) : CardItem(_link, _position, _componentPosition) {

    /**
     * A null link type is treated as empty, and an unmapped type yields an empty subtitle.
     */
    override val subtitle: String get() {
        return CardItem.contentTypeTitles.getOrElse(link.type.orEmpty()) { "" }
    }

    override val itemType: Int get() {
        return 20
    }

    /**
     * Equal data at a different position counts as a different item.
     */
    override fun checkSameItem(other: CardItem): Boolean {
        return other is CustomContentCardItem && data == other.data && position == other.position && componentPosition == other.componentPosition
    }
}
