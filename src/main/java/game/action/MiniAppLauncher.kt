/*
 * Helpers for mini games: they format play counts, open a mini app through the ARouter service at
 * /services/directUtils, bind the count to a TextView and report click analytics. launchMiniApp
 * turns the entity's nullable mini game fields into empty strings and passes them to openMiniApp,
 * which uses the type to choose between the provider's two jump methods. reportTabClick uses the
 * same type to choose which analytics events fire.
 */
package game.action

import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import app.util2.ActivityTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IDirectProvider
import com.gh.gamecenter.feature.entity.GameEntity
import minigame.exposure.ExposureReporter

object MiniAppLauncher {
    fun formatPlayCount(usage: Int): String {
        // Below 10000 the raw count is shown. Otherwise it is scaled to units of ten thousand with
        // one decimal, so 12345 becomes 1.2345 and formats as "1.2万人玩过".
        return if (usage < 10000) "${usage}人玩过"
        else "${String.format("%.1f", usage / 10000.0f)}万人玩过"
    }

    /**
     * 通过 /services/directUtils 服务打开小程序，QQ 小游戏与其他类型走不同的跳转方法。
     */
    fun openMiniApp(
        miniAppId: String,
        miniAppType: String,
        miniAppPath: String = "",
        miniAppExtData: String = ""
    ) {
        // With no tracked current activity, nothing is opened and no provider is looked up.
        ActivityTracker.currentActivity?.let { activity ->
            (ARouter.getInstance().build("/services/directUtils")
                .navigation() as IDirectProvider).run {
                    // Type "qq" goes to directToCategory with only the id; path and extra data are
                    // used only by directToGameZone.
                    if (miniAppType == "qq") {
                        directToCategory(activity, miniAppId)
                    } else {
                        directToGameZone(activity, miniAppId, miniAppPath, miniAppExtData)
                    }
                }
        }
    }

    /**
     * A null id or type becomes an empty string. An empty type is not "qq", so it takes the
     * directToGameZone branch.
     */
    fun launchMiniApp(gameEntity: GameEntity) {
        openMiniApp(
            miniAppId = gameEntity.miniGameAppId ?: "",
            miniAppType = gameEntity.miniGameType ?: "",
            miniAppPath = gameEntity.miniGameAppPath ?: "",
            miniAppExtData = gameEntity.miniGameExtData ?: ""
        )
    }

    fun bindPlayCount(tv: TextView, gameEntity: GameEntity) {
        // The view is hidden for a game that is not isWechatMiniGame, or when usage is zero or
        // negative, so a count of 0 is never shown.
        if (gameEntity.isWechatMiniGame && gameEntity.usage > 0) {
            tv.visibility = View.VISIBLE
            tv.text = formatPlayCount(gameEntity.usage)
        } else {
            tv.visibility = View.GONE
        }
    }

    /**
     * 上报小游戏点击事件，QQ 小游戏与其他类型分别上报。
     */
    fun reportTabClick(
        gameEntity: GameEntity,
        bottomTab: String = "",
        multiTabId: String = "",
        multiTabName: String = "",
        tabIndex: Int = -1,
        tabContent: String = "",
        customPageId: String = "",
        customPageName: String = "",
        gameColumnId: String = "",
        gameColumnName: String = "",
        location: String = "",
        columnPattern: String = "",
        searchContent: String = ""
    ) {
        // QQ games report through trackQqGameClick plus the QQ tab event; every other type uses
        // the general tab event instead.
        if (gameEntity.miniGameType == "qq") {
            app.platform.Analytics.trackQqGameClick(gameEntity.miniGameAppId ?: "", gameEntity.displayName)
            Analytics.trackQqTabClick(
                bottomTab, multiTabId, multiTabName,
                tabIndex, tabContent, customPageId, customPageName,
                gameColumnId, gameColumnName, location, columnPattern,
                searchContent, gameEntity.gameId, gameEntity.displayName ?: ""
            )
        } else {
            Analytics.trackTabClick(
                bottomTab, multiTabId, multiTabName,
                tabIndex, tabContent, customPageId, customPageName,
                gameColumnId, gameColumnName, location, columnPattern,
                searchContent, gameEntity.gameId, gameEntity.displayName ?: ""
            )
            // Only type "wechat_cpm" also records an exposure click, stamped in whole seconds
            // since the epoch, with null ids sent as empty strings.
            if (gameEntity.miniGameType == "wechat_cpm") {
                ExposureReporter.recordClick(
                    gameEntity.miniGameUid ?: "", gameEntity.displayName ?: "",
                    System.currentTimeMillis() / 1000, gameEntity.miniGameRecommendId ?: ""
                )
            }
        }
    }
}
