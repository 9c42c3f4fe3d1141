package gamedetail

import app.analytics.Analytics
import android.view.MotionEvent
import app.callback2.RefreshableTab
import com.gh.gamecenter.feature.entity.GameEntity
import app.ui2.PageTracker
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker2
import app.ui3.LazyFragment

class GameDetailFragment : LazyFragment(), RefreshableTab {
    var gameEntity: GameEntity? = null
    val tabTitles = ArrayList<String>()
    val tabKeys = ArrayList<String>()
    var appBarLocked = false


    // 点击 tab 埋点
    fun trackTabSelected(position: Int) {
        // Skips all tracking once the fragment is detached, so events from a late tab callback are
        // dropped.
        if (!isAdded) {
            return
        }
        // A null gameEntity still logs the tab selection with empty id and name, but the per-key
        // events below are skipped.
        val gameId = gameEntity?.gameId ?: ""
        val gameName = gameEntity?.displayName ?: ""
        val currentPageName = PageTracker.getCurrentPage().name
        val currentPageId = PageTracker.getCurrentPage().id
        val currentBusinessId = PageTracker.getCurrentPage().businessId
        val lastPageName = PageTracker.getPreviousPage().name
        val lastPageId = PageTracker.getPreviousPage().id
        val lastBusinessId = PageTracker.getPreviousPage().businessId
        val downloadStatus = gameEntity?.downloadStatusText ?: ""
        val categoryCode = gameEntity?.categoryLabel ?: ""
        // tabTitles and tabKeys are indexed by the same position, so both lists must hold one
        // entry per tab in the same order; a position past either list throws.
        val tabName = tabTitles[position]
        Analytics.logGameDetailTabSelected(gameId, gameName, currentPageName, currentPageId, currentBusinessId, lastPageName, lastPageId, lastBusinessId, downloadStatus, categoryCode, position, tabName)

        // 点击tab的埋点
        val entrance = if (entrance.contains("论坛详情")) "论坛" else "游戏"
        gameEntity?.let { gameEntity ->
            when (tabKeys[position]) {
                "详情" -> {
                    EventTracker2.trackGameDetailUserInteraction(gameEntity.displayName ?: "", gameEntity.gameId, "详情")
                }
                "专区" -> {
                    EventTracker2.trackGameCollectRecommendClick("view_game_detail_special_area_tab", entrance, gameEntity.gameId, gameEntity.gameType, gameEntity.bbsId)
                    EventTracker2.trackGameDetailUserInteraction(gameEntity.displayName ?: "", gameEntity.gameId, "专区")
                }
                "论坛" -> {
                    EventTracker2.trackGameDetailUserInteraction(gameEntity.displayName ?: "", gameEntity.gameId, "论坛")
                }
                "评价" -> {
                    EventTracker2.trackGameCollectRecommendClick("view_game_detail_comment_tab", entrance, gameEntity.gameId, gameEntity.gameType, gameEntity.bbsId)
                    // The 评价 tab is reported with the label "评论", not its key.
                    EventTracker2.trackGameDetailUserInteraction(gameEntity.displayName ?: "", gameEntity.gameId, "评论")
                }
                "云存档" -> {
                    AnalyticsEvents.trackGameEvent("cloud_save_tab_click", this.gameEntity?.gameId ?: "", this.gameEntity?.displayName ?: "")
                    Analytics.logEvent("CloudSaveTabSelected", "game_id", this.gameEntity?.gameId ?: "", "game_name", this.gameEntity?.displayName ?: "", "page_name", PageTracker.getCurrentPage().name, "page_id", PageTracker.getCurrentPage().id, "page_business_id", PageTracker.getCurrentPage().businessId, "last_page_name", PageTracker.getPreviousPage().name, "last_page_id", PageTracker.getPreviousPage().id, "last_page_business_id", PageTracker.getPreviousPage().businessId)
                }
            }
        }
    }

    /**
     * appBarLocked is true only between a press and its release; a cancelled gesture leaves it
     * unchanged.
     */
    override fun onMotionEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> appBarLocked = true
            MotionEvent.ACTION_UP -> appBarLocked = false
        }
    }
}
