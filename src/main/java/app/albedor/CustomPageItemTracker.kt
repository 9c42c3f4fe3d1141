/*
 * Reports a click on a custom-page card as a custom page event. The content id and name are taken
 * from the card according to its concrete type, then merged with the fixed PageLocation, the
 * optional link and the optional game. No state is held beyond the location.
 */
package app.albedor

import app.analytics.Analytics
import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.custom.item.SplitCommonContentItem
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation

class CustomPageItemTracker(private val pageLocation: PageLocation) {

    fun trackItemClick(item: CardItem, linkEntity: LinkEntity?, text: String, gameEntity: GameEntity? = null) {

        // Only the two collection item types carry a content id and name; any other CardItem sends
        // both gameType and contentId as empty strings.
        val (id, name) = when (item) {
            is CommonContentCollectionItem -> item.tagData.run { idOrEmpty to nameOrEmpty }
            is SplitCommonContentItem -> item.data.run { idOrEmpty to nameOrEmpty }
            else -> "" to ""
        }

        Analytics.trackCustomPageEvent(
            entrance = "自定义页面",
            activePageName = "",
            linkText = "",
            gameType = name,
            contentId = id,
            collectType = item.position,
            hrefType = linkEntity?.type ?: "",
            hrefValue = linkEntity?.link ?: "",
            hrefText = linkEntity?.text ?: "",
            game_tab_name = text,
            text = item.subtitle,
            pageName = pageLocation.pageName,
            pageSection = pageLocation.pageSection,
            pageDetail = pageLocation.pageDetail,
            pagePosition = pageLocation.pagePosition,
            pageBlock = pageLocation.pageBlock,
            pageRank = pageLocation.pageRank,
            pageExtra = pageLocation.pageExtra,
            gameId = gameEntity?.gameId ?: "",
            gameName = gameEntity?.displayName ?: ""
        )
    }
}
