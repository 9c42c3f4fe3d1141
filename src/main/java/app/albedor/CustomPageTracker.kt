/*
 * Reports analytics for subject collection items on a custom page, always joining the item's id,
 * name, position and subtitle with the fixed PageLocation. trackItem sends one custom page event.
 * The click helpers all go through trackCustomEvent, each fixing a tab label and packing its own
 * ids into otherParams. trackGameImpression instead hands the game to MiniAppLauncher. No state is
 * kept, so calls are independent.
 */
package app.albedor

import app.analytics.Analytics
import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject
import app.custom.item.SubjectCollectionItem
import game.action.MiniAppLauncher
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation

class CustomPageTracker(private val pageLocation: PageLocation) {

    /**
     * The subject's title is sent as hrefValue and its id as hrefType, while an optional link
     * fills type, linkId and linkName; every missing value becomes an empty string.
     */
    fun trackItem(item: SubjectCollectionItem, subject: CustomSubject?, game: GameEntity?, text: String, link: LinkEntity? = null) {
        Analytics.trackCustomPageEvent(
            entrance = "自定义页面",
            activePageName = "",
            linkText = "",
            gameType = item.data.nameOrEmpty,
            contentId = item.data.idOrEmpty,
            collectType = item.position,
            hrefValue = subject?.titleOrEmpty ?: "",
            hrefType = subject?.idOrEmpty ?: "",
            game_tab_name = text,
            text = item.subtitle,

            pageName = pageLocation.pageName,
            pageSection = pageLocation.pageSection,
            pageDetail = pageLocation.pageDetail,
            pagePosition = pageLocation.pagePosition,
            pageBlock = pageLocation.pageBlock,
            pageRank = pageLocation.pageRank,
            pageExtra = pageLocation.pageExtra,

            gameId = game?.gameId ?: "",
            gameName = game?.displayName ?: "",
            type = link?.type ?: "",
            linkId = link?.link ?: "",
            linkName = link?.text ?: "",
        )
    }


    /**
     * Builds a forum event in which the item's id and name act as page entrance and page name,
     * text becomes the active page name, and the seven location fields follow in order.
     * otherParams is passed on as given and defaults to a fresh empty map on each call.
     */
    fun trackCustomEvent(item: SubjectCollectionItem, text: String, otherParams: HashMap<String, Any> = HashMap()) {

        val entrance = "自定义页面"
        val pageEntrance = item.data.idOrEmpty
        val pageName = item.data.nameOrEmpty
        val activePageName = text

        val section = pageLocation.pageName
        val block = pageLocation.pageSection
        val rank = pageLocation.pageDetail
        val position = pageLocation.pagePosition
        val detail = pageLocation.pageBlock
        val hash = pageLocation.pageRank
        val temp = pageLocation.pageExtra

        val subtitle = item.subtitle

        // The arguments are positional, so their order must stay in step with the parameters of
        // trackForumEvent.
        Analytics.trackForumEvent(
            entrance, pageEntrance, pageName, activePageName,
            section, block, rank, position, detail, hash, temp,
            subtitle, otherParams
        )
    }

    fun trackGameClick(item: SubjectCollectionItem, gameId: String, gameName: String?) {
        // A null game name is sent as an empty string: gameId "123" with no name yields game_id
        // "123" and game_name "".
        trackCustomEvent(item, "游戏", hashMapOf("game_id" to gameId, "game_name" to (gameName ?: "")))
    }

    fun trackGameCollectClick(item: SubjectCollectionItem, gameCollectId: String, gameCollectTitle: String) {
        trackCustomEvent(item, "游戏单", hashMapOf("game_collect_id" to gameCollectId, "game_collect_title" to gameCollectTitle))
    }

    fun trackLinkClick(item: SubjectCollectionItem, link: LinkEntity) {
        // The map is typed as String to Any and every link field is filled, with an empty string
        // for null, so all three keys are always present.
        trackCustomEvent(item, "更多", hashMapOf<String, Any>().apply {
            put("link_id", link.link ?: "")
            put("link_type", link.type ?: "")
            put("link_text", link.text ?: "")
        })
    }

    fun trackUserProfileClick(item: SubjectCollectionItem, userId: String) {
        // The user id is stored under the key mongold_id as written.
        trackCustomEvent(item, "个人主页", hashMapOf("mongold_id" to userId))
    }

    /**
     * Reports through MiniAppLauncher.reportTabClick, using the subject's id and title as the game
     * column and the item subtitle as the column pattern; searchContent is always empty.
     */
    fun trackGameImpression(item: SubjectCollectionItem, subject: CustomSubject?, game: GameEntity) {
        MiniAppLauncher.reportTabClick(
            game,
            pageLocation.pageName, pageLocation.pageSection, pageLocation.pageDetail,
            pageLocation.pagePosition, pageLocation.pageBlock,
            pageLocation.pageRank, pageLocation.pageExtra,
            gameColumnId = subject?.idOrEmpty ?: "",
            gameColumnName = subject?.titleOrEmpty ?: "",
            location = "自定义页面",
            columnPattern = item.subtitle,
            searchContent = ""
        )
    }
}
