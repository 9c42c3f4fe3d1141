/*
 * Loads game browsing history from the local history database in pages of 20, maps each row to a
 * GameEntity, and lets the list drop entries. A removal deletes the game through HistoryRecorder
 * and edits the list held by idList in place. It then republishes that list or, when the list
 * becomes empty, schedules a REFRESH load after 100 ms so the empty state comes from a fresh
 * query.
 */
package game.history.option

import android.app.Application
import app.config.AppExecutors
import app.history.HistoryRecorder
import app.paging.ListViewModel
import app.paging.LoadType
import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.entity.HistoryGameEntity
import com.gh.gamecenter.feature.entity.GameEntity
import java.util.ArrayList
import io.reactivex.Observable
import io.reactivex.Single

class HistoryGameListViewModel(application: Application) :
        ListViewModel<GameEntity, GameEntity>(application) {

    /**
     * No Observable source here; pages come from pageFlowable.
     */
    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    override fun pageFlowable(page: Int): Single<List<GameEntity>> {
        // Only the first five pages of history are loaded; later pages are empty
        if (page > 5)
            return Single.create { emitter -> emitter.onSuccess(ArrayList<GameEntity>()) }

        // Offset is (page - 1) * 20, so page 3 reads rows 41–60; with the cap above, at most 100
        // rows are ever shown.
        val limit = 20
        return HistoryDatabase.instance.historyGameDao
                .getHistoryPage(limit, (page - 1) * limit)
                .map { HistoryEntityMapper(it) }
    }

    object HistoryEntityMapper : (List<HistoryGameEntity>) -> List<GameEntity> {

        override fun invoke(entities: List<HistoryGameEntity>): List<GameEntity> {
            val result: MutableList<GameEntity> = ArrayList()
            for (entity in entities) {
                result.add(entity.toGameEntity())
            }
            return result
        }
    }

    override fun setupParams() {
        // idList mirrors every loaded list; the remove methods mutate its current value directly.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    /**
     * Does nothing if idList has no value yet; the entry is removed by GameEntity equality.
     */
    fun removeGame(gameEntity: GameEntity) {
        idList.value?.let {
            HistoryRecorder.deleteGame(gameEntity.gameId)
            it.remove(gameEntity)
            if (it.size == 0) {
                AppExecutors.uiExecutor.executeWithDelay({
                    this@HistoryGameListViewModel.loadData(LoadType.REFRESH)
                }, 100L)
            } else {
                idList.postValue(it)
            }
        }
    }

    /**
     * Each id is deleted from HistoryRecorder even if it is not in the list; a repeated id finds
     * nothing the second time and removes nothing.
     */
    fun removeGamesByIds(ids: List<String>) {
        idList.value?.let {
            for (id in ids) {
                HistoryRecorder.deleteGame(id)
                val toDelete = it.find { game ->
                    game.gameId == id
                }
                toDelete?.let { game ->
                    it.remove(game)
                }
            }
            if (it.size == 0) {
                AppExecutors.uiExecutor.executeWithDelay({
                    this@HistoryGameListViewModel.loadData(LoadType.REFRESH)
                }, 100L)
            } else {
                idList.postValue(it)
            }
        }
    }
}
