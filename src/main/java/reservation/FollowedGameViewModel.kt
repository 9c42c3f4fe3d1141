/*
 * A list view model that loads the current account's followed games, passes them through a region
 * filter and then an APK filter, and republishes every loaded list into idList with package size
 * hidden. cancelConcern unfollows a game through InstallChecker. Only on success does it report
 * the event and call removeGame, which edits the loaded list in place and either republishes it
 * or, if it is now empty, reloads from the server.
 */
package reservation

import android.app.Application
import app.analytics3.TrackingEvents
import app.paging.ListViewModel
import app.paging.LoadType
import app.platform.GameApkFilter
import app.platform.InstallChecker
import app.region.RegionFilter
import app.user.AccountManager
import app.util.AppUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp

class FollowedGameViewModel(application: Application) :
    ListViewModel<GameEntity, GameEntity>(application) {
    /**
     * The page argument is not read; each call issues getConcern for whichever userId the account
     * holds at that moment.
     */
    override fun pageObservable(page: Int) =
        RetrofitManager.getInstance().getApi()
            .getConcern(AccountManager.getInstance().userId)
            .map(RegionFilter.gameEntityFilter)
            .map(GameApkFilter.gameListFilter)

    override fun setupParams() {
        // 隐藏列表容量显示
        idList.addSource(
            listLiveData
        ) { list: MutableList<GameEntity> ->
            for (gameEntity in list) {
                // Flags are set on the shared entities before republishing, so rows built from
                // idList never show package size.
                gameEntity.isHideSizeInsideDes = true
            }
            // The same list instance that listLiveData holds is published, not a copy.
            idList.value = list
        }
    }

    fun getGames(): List<GameEntity> {
        // Returns an empty list before anything has loaded.
        return listLiveData.value ?: emptyList()
    }

    /**
     * Removes the first matching game and the run of related games directly after it, stopping at
     * the first unrelated one. For example, removing A from [A, A1(related), A2(related), B,
     * B1(related)] leaves [B, B1].
     */
    fun removeGame(gameId: String) {
        listLiveData.value?.let {
            var hasGame = false
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.gameId == gameId) {
                    hasGame = true
                    iterator.remove()
                } else if (hasGame) {
                    // 移除紧随其后的关联游戏
                    if (item.isRelated) {
                        iterator.remove()
                    } else {
                        break
                    }
                }
            }

            // An emptied list triggers a server refresh instead of publishing an empty list.
            if (it.size == 0) {
                // 全部删完了，刷新列表
                loadData(LoadType.REFRESH)
            } else {
                // Setting the same mutated instance again is what notifies observers.
                listLiveData.value = it
            }
        }
    }

    fun cancelConcern(gameEntity: GameEntity) {
        // On error only a toast is shown and the list is left unchanged.
        InstallChecker.unfollow(gameEntity.gameId, object : InstallChecker.InstallCheckCallback {
            override fun onError() {
                AppUtils.showToastById(getApplication(), R.string.concern_cancel_failure)
            }

            override fun onSuccess() {
                TrackingEvents.reportConcern(
                    getApplication(),
                    gameEntity.displayName,
                    gameEntity.gameId,
                    HaloApp.getInstance().application.getString(R.string.cancel_concern)
                )
                removeGame(gameEntity.gameId)
            }
        })
    }
}
