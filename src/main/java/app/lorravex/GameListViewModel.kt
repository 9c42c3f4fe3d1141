/*
 * Supplies pages of GameEntity for the game list and picks the source by path. For "recommend",
 * each page comes straight from the archive games API. For any other path, the list is built from
 * local virtual games, their ids are sent to the archive config API, and only games that end up
 * with a config url are kept. The factory passes the application and path into the constructor,
 * and setupParams copies each loaded list into idList.
 */
package app.lorravex

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.toJsonRequestBodyObject
import app.paging.ListViewModel
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.vspace.VHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class GameListViewModel(application: Application, val path: String) : ListViewModel<GameEntity, GameEntity>(application) {

    /**
     * Returns null; this class serves its pages through pageFlowable.
     */
    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    override fun pageFlowable(page: Int): Single<List<GameEntity>> {
        if (path == "recommend") {
            return RetrofitManager.getInstance().api.getGameArchiveGames(page)
        }
        // This branch ignores page, so every page request gets the same whole list.
        return Single.create { emitter ->
            val vGameEntities = VHelper.getAllVGames()
            val gameEntityList = arrayListOf<GameEntity>()
            val gameIdList = arrayListOf<String>()
            if (vGameEntities.isEmpty()) {
                emitter.onSuccess(gameEntityList)
                return@create
            }
            for (vGame in vGameEntities) {
                VHelper.getDownloadEntityToGame(vGame.downloadEntity).let {
                    // Inserting at 0 reverses the order: games A, B, C from getAllVGames become C,
                    // B, A.
                    gameEntityList.add(0, it)
                    gameIdList.add(it.gameId)
                }
            }
            // The Single stays pending until this request ends; both success and failure complete
            // it.
            RetrofitManager.getInstance().newApi.getArchiveConfigs(mapOf("game_ids" to gameIdList).toJsonRequestBodyObject())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Response<List<ArchiveEntity>>() {
                        override fun onResponse(archiveList: List<ArchiveEntity>?) {
                            // Only games that have a config url after applying the archives are kept
                            val res = ArrayList<GameEntity>()
                            // Example: with games X and Y and an archive only for X, X gets its
                            // url and is kept, while Y keeps its own configUrl and is dropped if
                            // that is empty.
                            gameEntityList.forEach { apply ->
                                applyArchives(apply, archiveList!!)
                                if (apply.configUrl.isNotEmpty()) {
                                    res.add(apply)
                                }
                            }
                            emitter.onSuccess(res)
                        }

                        override fun onFailure(exception: HttpException?) {
                            // On failure the Single completes with an empty list rather than an
                            // error.
                            emitter.onSuccess(arrayListOf())
                            super.onFailure(exception)
                        }
                    })
        }
    }

    override fun setupParams() {
        idList.addSource(listLiveData) {
            idList.value = it
        }
    }

    private fun applyArchives(game: GameEntity, archiveList: List<ArchiveEntity>) {
        for (archive in archiveList) {
            // If several archives share a game id, the last one's url wins.
            if (game.gameId == archive.gameId) {
                game.configUrl = archive.configUrl
            }
        }
    }

    class ViewModelFactory(private val mApplication: Application, private val path: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: a GameListViewModel is returned whatever modelClass was asked for.
            return GameListViewModel(mApplication, path) as T
        }
    }
}
