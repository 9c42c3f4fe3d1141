/*
 * Wraps recently played games and their HomePageConfig.LinkQqGameRecentlyPlayed settings as a card
 * with item type 35.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class CustomRecentQqMiniGamesItem(
    private val _link: LinkEntity,
    val data: List<GameEntity>,
    val linkQqGameRecentlyPlayed: HomePageConfig.LinkQqGameRecentlyPlayed,
    private val _position: Int,
    private val _componentPosition: Int,
) : CardItem(_link, _position, _componentPosition) {

    override fun checkSameItem(other: CardItem): Boolean {
        // Compares the link settings field by field rather than with object equality. Only
        // homeOrEmpty and the more-link's type, link and text count. A null moreLink on both sides
        // still matches, because each safe call yields null.
        return other is CustomRecentQqMiniGamesItem
                && this.data == other.data
                && this.linkQqGameRecentlyPlayed.homeOrEmpty == other.linkQqGameRecentlyPlayed.homeOrEmpty
                && this.linkQqGameRecentlyPlayed.moreLink?.type == other.linkQqGameRecentlyPlayed.moreLink?.type
                && this.linkQqGameRecentlyPlayed.moreLink?.link == other.linkQqGameRecentlyPlayed.moreLink?.link
                && this.linkQqGameRecentlyPlayed.moreLink?.text == other.linkQqGameRecentlyPlayed.moreLink?.text
                && this.position == other.position
                && this.componentPosition == other.componentPosition
    }

    override val itemType: Int get() {
        return 35
    }
}
