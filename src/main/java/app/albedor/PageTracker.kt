/*
 * Sends analytics events for interactions on a custom page, stamping each event with the page and
 * tab fields from the PageLocation given at construction. reportClick and reportRecentPlay first
 * find the card's subject from its concrete item type, then hand it to the logging call together
 * with the game. Every nullable value (link, subject, game) is sent as an empty string rather than
 * null, so each event always carries the same set of fields.
 */
package app.albedor

import app.analytics.Analytics
import app.custom.item.CardItem
import app.custom.item.CustomGameItem
import app.custom.item.CustomSubjectItem
import app.custom.item.SplitSubjectItem
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import game.action.MiniAppLauncher

class PageTracker(
    private val mPageLocation: PageLocation
) {
    /**
     * Logs a click through Analytics. With no linkEntity, its type, link and text go out as empty
     * strings. buttonType also defaults to empty. A fixed page label, the card title and the
     * caller's text are appended last.
     */
    fun reportClick(item: CardItem, game: GameEntity?, text: String, buttonType: String = "", linkEntity: LinkEntity? = null) {
        // Subject of the card, for the item types that carry one
        val subject = when(item){
            is CustomGameItem -> item.linkColumn
            is CustomSubjectItem -> item.data
            is SplitSubjectItem -> item.subject
            else -> null
        }
        Analytics.logCustomPageClick(
            mPageLocation.pageId,
            mPageLocation.tabId,
            mPageLocation.tabName,
            mPageLocation.position,
            mPageLocation.tabType,
            mPageLocation.pageName,
            mPageLocation.pageType,
            linkEntity?.type ?: "",
            linkEntity?.link ?: "",
            linkEntity?.text ?: "",
            subject?.id ?: "",
            subject?.name ?: "",
            game?.gameId ?: "",
            game?.displayName ?: "",
            "自定义页面",
            item.title,
            text,
            buttonType
        )
    }

    /**
     * Same subject lookup as reportClick, but the game is required and the event goes through
     * MiniAppLauncher.reportTabClick with a fixed section label and an empty last argument.
     */
    fun reportRecentPlay(item: CardItem, game: GameEntity) {
        // This lookup duplicates the one in reportClick; a new CardItem type with a subject must
        // be added to both.
        val subject = when(item){
            is CustomGameItem -> item.linkColumn
            is CustomSubjectItem -> item.data
            is SplitSubjectItem -> item.subject
            else -> null
        }
        MiniAppLauncher.reportTabClick(
            game,
            mPageLocation.pageId,
            mPageLocation.tabId,
            mPageLocation.tabName,
            mPageLocation.position,
            mPageLocation.tabType,
            mPageLocation.pageName,
            mPageLocation.pageType,
            subject?.id ?: "",
            subject?.name ?: "",
            "最近在玩",
            item.title, ""
        )
    }

    /**
     * Carries no card or subject: only the caller's text, the page location and the optional game
     * id and name are logged.
     */
    fun reportTextOnly(text: String, game: GameEntity?) {
        Analytics.logCustomPageEvent(
            text,
            mPageLocation.pageId,
            mPageLocation.tabId,
            mPageLocation.tabName,
            mPageLocation.position,
            mPageLocation.tabType,
            mPageLocation.pageName,
            mPageLocation.pageType,
            game?.gameId ?: "",
            game?.displayName ?: ""
        )
    }
}
