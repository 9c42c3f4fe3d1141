/*
 * Turns clicks and exposures on a custom page into analytics events by combining the fixed
 * PageLocation given at construction with per-event game, download or link data. Every method
 * reads the same seven location fields and forwards them to one Analytics call. Missing entities
 * are sent as empty strings rather than nulls. No state is kept beyond the location, so calls can
 * come in any order.
 */
package app.albedor

import app.analytics.Analytics
import app.custom.item.CardItem
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import download2.DownloadEntity

class CustomPageButtonTracker(private val pageLocation: PageLocation) {

    /**
     * Reports a game click named by text; with a null download, both the game id and the game name
     * go out as empty strings.
     */
    fun trackGameEvent(text: String, down: DownloadEntity?) {
        Analytics.trackPageGameClick(
            eventName = text,

            section = pageLocation.pageName,
            block = pageLocation.pageSection,
            rank = pageLocation.pageDetail,
            position = pageLocation.pagePosition,
            detail = pageLocation.pageBlock,
            hash = pageLocation.pageRank,
            temp = pageLocation.pageExtra,

            gameId = down?.gameId ?: "",
            gameName = down?.name ?: "",
        )
    }

    /**
     * Reports a link click: the link's type, target and text are sent alongside the location
     * fields, and each null becomes an empty string.
     */
    fun trackLinkItem(item: CardItem, link: LinkEntity) {
        Analytics.trackPageLinkClick(
            section = pageLocation.pageName,
            block = pageLocation.pageSection,
            rank = pageLocation.pageDetail,
            position = pageLocation.pagePosition,
            detail = pageLocation.pageBlock,
            hash = pageLocation.pageRank,
            temp = pageLocation.pageExtra,

            type = link.type ?: "",
            linkId = link.link ?: "",
            linkText = link.text ?: "",
        )
    }

    /**
     * The shared fields are gathered into locals and then passed positionally, so the order of the
     * fifteen arguments must match the parameter list of trackPageButtonClick. An omitted game or
     * subject yields an empty id, name and link fields.
     */
    fun trackButtonClick(text: String, buttonType: String = "", game: GameEntity? = null, subject: LinkEntity? = null) {
        //公共字段
        val entrance = "首页"
        val activePageName = pageLocation.pageName
        val section = pageLocation.pageSection
        val block = pageLocation.pageDetail
        val rank = pageLocation.pagePosition
        val position = pageLocation.pageBlock
        val detail = pageLocation.pageRank
        val hash = pageLocation.pageExtra
        val temp = game?.gameId ?: ""
        val gameName = game?.displayName ?: ""

        val linkType = subject?.type ?: ""
        val linkId = subject?.link ?: ""
        val linkText = subject?.text ?: ""

        // rank is turned into a string here, so the call receives it as text whatever type
        // pagePosition has.
        Analytics.trackPageButtonClick(
            text, entrance, activePageName,
            section, block, rank.toString(), position, detail, hash, temp,
            gameName, linkType, linkId, linkText, buttonType
        )
    }

    /**
     * Exposure counterpart of the click methods: the game id and display name are passed last, and
     * both are empty when no game is given.
     */
    fun trackGameExposure(text: String, game: GameEntity?) {

        val tempColumn = game?.gameId ?: ""
        Analytics.trackPageGameExposure(
            text, pageLocation.pageName, pageLocation.pageSection,
            pageLocation.pageDetail, pageLocation.pagePosition,
            pageLocation.pageBlock, pageLocation.pageRank,
            pageLocation.pageExtra, tempColumn, game?.displayName ?: ""
        )
    }
}
