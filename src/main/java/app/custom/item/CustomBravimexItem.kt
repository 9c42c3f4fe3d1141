package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.BravimexCommentEntity

/**
 * Card item for a list of bravimex comments; equal only when the comment list, position and component
 * position all match.
 */
data class CustomBravimexItem(private val _link: LinkEntity, val data: List<BravimexCommentEntity>, private val _position: Int, private val _componentPosition: Int) : CardItem(_link, _position, _componentPosition) {

    override val itemType: Int get() {
        return 21
    }

    override fun checkSameItem(other: CardItem): Boolean {
        return other is CustomBravimexItem && data == other.data && position == other.position && componentPosition == other.componentPosition
    }
}
