/*
 * Handles a click on a major event link in the game detail page. It opens the link, then sends two
 * analytics events describing the game, the link and the page path.
 */
package gamedetail

import app.analytics.Analytics
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.ui2.PageTracker
import com.gh.gamecenter.common.entity.LinkEntity

/**
 * 大事件链接点击处理
 */
class LinkClickHandler(
    private val fragment: GameDetailFragment
) : ((LinkEntity, Int) -> Unit) {

    override fun invoke(link: LinkEntity, position: Int) {
        GameNavigator.openLink(
            fragment.requireContext(),
            link,
            fragment.entrance,
            "游戏大事件弹窗",
            "游戏详情页-大事件"
        )
        // Null game fields and null link fields are sent as empty strings, so both events still
        // fire when mGameEntity is null.
        AnalyticsEvents.trackMajorEventDetailClick(
            fragment.mGameEntity?.displayName ?: "",
            fragment.mGameEntity?.gameId ?: "",
            link.link ?: "",
            link.type ?: "",
            link.text ?: ""
        )

        // The current and previous pages are read from PageTracker at click time, so they describe
        // the page that was showing when the link was tapped.
        Analytics.trackGameDetailButtonClick(
            fragment.mGameEntity?.gameId ?: "",
            fragment.mGameEntity?.displayName ?: "",
            PageTracker.getCurrentPage().pageName,
            PageTracker.getCurrentPage().pageId,
            PageTracker.getCurrentPage().pageBusinessId,
            PageTracker.getPreviousPage().pageName,
            PageTracker.getPreviousPage().pageId,
            PageTracker.getPreviousPage().pageBusinessId,
            fragment.mGameEntity?.downloadStatusText ?: "",
            fragment.mGameEntity?.categoryLabel ?: "",
            "跳转链接",
            link.type ?: "",
            link.link ?: "",
            link.text ?: ""
        )
    }
}
