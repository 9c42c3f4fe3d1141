/*
 * Wraps a content-collection config as a card item. Its subtitle and view type are derived from
 * the collection's layout value. The two check methods let list diffing tell whether an item is
 * the same and whether its content changed.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity

data class CommonContentCollectionItem(private val _link: LinkEntity,
                                             val tagData: HomePageConfig.CommonContentCollection,
                                             private val _position: Int,
                                             private val _componentPosition: Int) : CardItem(_link, _position, _componentPosition) {

    /**
     * Declared in the class body rather than the primary constructor, so it plays no part in the
     * data-class equals, hashCode or copy.
     */
    var selectedIndex = 0

    /**
     * Looks up the subtitle by layout value and falls back to an empty string when the map has no
     * entry.
     */
    override val subtitle: String get() {
        return itemKindTitles.getOrElse(tagData.layoutValue) { "" }
    }

    override val itemType: Int get() {
        // Layout 0 picks its view type by slide count. For example, 1 slide gives 22 and 3 slides
        // give 23.
        if (tagData.layoutValue == 0) {
            val slides = tagData.slidesOrDefault.slideOrEmpty
            if (slides.size < 2) {
                return 22
            }
            return 23
        }
        // Any other layout value is mapped through itemKindToLayout, and -2 is returned when that
        // value has no entry.
        return itemKindToLayout.getOrElse(tagData.layoutValue) { -2 }
    }

    override fun checkSameItem(other: CardItem): Boolean {
        // The same item needs equal tag data and the same position and component position.
        return other is CommonContentCollectionItem
                && tagData == other.tagData
                && position == other.position && componentPosition == other.componentPosition
    }

    override fun checkSameContent(other: CardItem): Boolean {
        // Content counts as unchanged when only the ids match, so differences in other fields are
        // ignored here.
        return other is CommonContentCollectionItem && tagData.idOrEmpty == other.tagData.idOrEmpty
    }
}
