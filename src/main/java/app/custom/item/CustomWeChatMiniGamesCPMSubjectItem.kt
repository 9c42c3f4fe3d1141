/*
 * Card item for a subject with a fixed item type of 35. Two items match only when their subject
 * data, position and component position are all equal.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.SubjectEntity

data class CustomWeChatMiniGamesCPMSubjectItem(
    private val _link: LinkEntity,
    val data: SubjectEntity,
    private val _position: Int,
    private val _componentPosition: Int
) : CardItem(_link, _position, _componentPosition) {

    override val itemType get() = 35

    override fun checkSameItem(other: CardItem) = other is CustomWeChatMiniGamesCPMSubjectItem && data == other.data
            && position == other.position && componentPosition == other.componentPosition
}
