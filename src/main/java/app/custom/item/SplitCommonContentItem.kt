/*
 * Card item for a two-entry slice of a common content collection that starts at leftPosition. The
 * collection's layout value picks its type and subtitle, and the collection id alone decides same
 * content.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity

data class SplitCommonContentItem(
    private val _link: LinkEntity,
    val data: HomePageConfig.CommonContentCollection,
    private val _position: Int,
    private val _componentPosition: Int,
    val leftPosition: Int,
) : CardItem(_link, _position, _componentPosition) {

    val isLeftmost: Boolean
        get() = leftPosition == 0

    // Each split item shows two entries, starting at leftPosition
    val isRightmost: Boolean
        get() = leftPosition + 2 >= data.dataOrEmpty.size

    override val itemType: Int
        get() = itemKindToLayout[data.layoutValue] ?: -2

    override val subtitle: String
        get() = itemKindTitles[data.layoutValue].orEmpty()

    override fun checkSameContent(other: CardItem): Boolean {
        return other is SplitCommonContentItem && data.idOrEmpty == other.data.idOrEmpty
    }

    override fun checkSameItem(other: CardItem): Boolean {
        if (other is SplitCommonContentItem &&
            data == other.data &&
            data.dataOrEmpty.getOrNull(leftPosition) == other.data.dataOrEmpty.getOrNull(leftPosition) &&
            data.dataOrEmpty.getOrNull(leftPosition + 1) == other.data.dataOrEmpty.getOrNull(leftPosition + 1)
        ) {
            return true
        }
        return false
    }
}
