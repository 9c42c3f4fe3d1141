/*
 * Card item for a link column collection that tracks the shown subject through selectedIndex and
 * several mutable UI flags. The style picks the layout and subtitle, and the id decides same
 * content. Item sameness compares the selection, the animation and pin state, and the selected
 * subject. The game list flattens every subject's resolved games.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class SubjectCollectionItem(
    private val _link: LinkEntity,
    val data: HomePageConfig.LinkColumnCollection,
    private val _position: Int,
    private val _componentPosition: Int
) : CardItem(_link, _position, _componentPosition) {

    override val itemType: Int
        get() = refreshTypeToLayout[data.styleOrEmpty] ?: -2

    override val isExpandable: Boolean
        get() = true

    /**
     * These vars sit outside the primary constructor, so the data class equals and copy ignore
     * them.
     */
    var selectedIndex = 0
    var loadPage = 0
    var animating = false
    var pinned = false
    var columnSpan = 1
    var visible = true
    // Set once a refresh found no new subjects and went on cycling through the loaded ones
    var isRotated = false

    // The selected index wraps around the available entries
    val selectedItem: HomePageConfig.LinkColumnCollection.CustomSubject?
        get() = data.dataOrEmpty.run { getOrNull(selectedIndex % size) }

    override fun checkSameContent(other: CardItem): Boolean {
        return other is SubjectCollectionItem && data.idOrEmpty == other.data.idOrEmpty
    }

    override fun checkSameItem(other: CardItem): Boolean {
        // The link, loadPage, columnSpan, visible and isRotated are left out of this comparison.
        return other is SubjectCollectionItem &&
                selectedIndex == other.selectedIndex &&
                animating == other.animating &&
                pinned == other.pinned &&
                selectedItem == other.selectedItem
    }

    override val subtitle: String
        get() = refreshTypeTitles[data.styleOrEmpty].orEmpty()

    override val gameList: List<GameEntity>
        get() = if (isExpandable) {
            data.dataOrEmpty.flatMap {
                it.resolvedGames
            }
        } else {
            emptyList()
        }

    val isColumnCollection: Boolean
        get() = link.type == "column_collection"
}
