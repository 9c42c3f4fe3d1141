/*
 * Marks the current user's game trends as read by stamping the read time and refreshing all unread
 * red points.
 */
package app.analytics3

import app.badge.UnreadManager
import app.db.GameTrendsDao
import app.user.AccountManager
import com.gh.gamecenter.db.info.GameTrendsInfo
import com.fenrovio.assistant.HaloApp

/**
 * 游戏动态已读状态工具类。
 */
object GameTrendsHelper {
    private val trendsDao = GameTrendsDao(HaloApp.getInstance().getApplication())

    // 记录当前用户的动态已读时间并刷新红点
    fun markTrendsRead() {
        // If no trends record exists for the user, nothing is written or refreshed.
        trendsDao.getTrendsInfo(AccountManager.getInstance().getUserId())?.let { info: GameTrendsInfo ->
            info.setReadPostTime(System.currentTimeMillis())
            trendsDao.update(info)
            UnreadManager.refreshRedPointAll(true)
        }
    }
}
