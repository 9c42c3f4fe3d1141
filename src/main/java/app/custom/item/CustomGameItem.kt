/*
 * Wraps one game, an optional linked column and the game's index within its parent as a list card.
 * List diffing uses two checks: checkSameItem needs every field to be equal, while
 * checkSameContent matches on the game id alone. A game whose other fields changed therefore still
 * counts as the same content.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class CustomGameItem(
    private val _link: LinkEntity,
    val data: GameEntity,
    val linkColumn: SubjectEntity?,
    val childPosition: Int,
    private val _position: Int,
    private val _componentPosition: Int,
) : CardItem(_link, _position, _componentPosition) {

    val isFirstChild: Boolean
        get() = childPosition == 0

    override fun checkSameItem(other: CardItem): Boolean {
        return other is CustomGameItem && this.data == other.data && linkColumn == other.linkColumn && childPosition == other.childPosition && position == other.position && componentPosition == other.componentPosition
    }

    override fun checkSameContent(other: CardItem): Boolean {
        return other is CustomGameItem && data.id == other.data.id
    }

    override val gameList: List<GameEntity> get() {
        // Exposes the single game as a one-element list.
        return listOf(data)
    }

    override val isExpandable: Boolean get() {
        // Expandable only when the home setting download_btn_switch is exactly "on"; any other value, including
        // empty, returns false.
        return data.homeSetting.downloadBtnSwitch == "on"
    }

    override val subtitle: String get() {
        return "展开大图"
    }

    override val itemType: Int get() {
        return 11
    }
}
