/*
 * Handles a tap on one game inside a column collection on the home feed, given the tapped position
 * and game. It chooses where to navigate from the collection's style and then records the click
 * with two analytics trackers. Block link, text and name come from the adapter's model, and every
 * missing id, name or link is sent as an empty string.
 */
package app.gamelist

import app.analytics.Analytics
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

class ColumnGameClick(
    private val columnCollection: SubjectEntity,
    private val homeAdapter: HomeAdapter
) : (Int, GameEntity) -> Unit {

    override fun invoke(position: Int, gameEntity: GameEntity) {
        // A "top" collection opens the whole collection at the tapped position; any other style
        // opens the tapped game's own link.
        if (columnCollection.style == "top") {
            GameNavigator.openColumnCollection(homeAdapter.context, columnCollection.id ?: "", position, "(首页游戏)", "", homeAdapter.model.blockData?.link ?: "", homeAdapter.model.blockData?.text ?: "")
        } else {
            homeAdapter.trackPageBusiness()
            GameNavigator.openLink(homeAdapter.context, LinkEntity(link = gameEntity.link, type = gameEntity.type, blockId = homeAdapter.model.blockData?.link ?: "", blockName = homeAdapter.model.blockData?.text ?: ""), "(首页游戏)", "游戏-专题", gameEntity.exposureEvent)
        }
        // Both trackers run after navigation in either branch, so every tap is reported whichever
        // page opens.
        EventTracker2.trackColumnCategoryClick(
            gameEntity.displayName ?: "",
            gameEntity.link ?: "",
            columnCollection.name ?: "",
            columnCollection.id ?: "",
            "板块",
            homeAdapter.model.blockData?.name ?: ""
        )
        Analytics.trackColumnClick("版块", homeAdapter.model.blockData?.text ?: "", homeAdapter.model.blockData?.link ?: "", columnCollection.name ?: "", columnCollection.id ?: "", position, gameEntity.displayName ?:"", gameEntity.link ?:"", "游戏专题")
    }
}
