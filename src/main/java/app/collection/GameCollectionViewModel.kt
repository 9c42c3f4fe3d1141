/*
 * Loads a user's game lists from one of three sources, removes them, likes them, submits them and
 * deletes them. Removal works on the loaded list in place, as the article collection does. The
 * source is set by type, userId and mIsInsertGameCollection, which the nested factory supplies
 * when it builds the view model. Network actions report back through deleteResult and
 * collectResult, or through a callback. Every page passes through a region filter before it is
 * emitted.
 */
package app.collection

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.flowableIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics3.ErrorHandler
import app.config.AppExecutors
import app.history.HistoryRecorder
import app.paging.ListViewModel
import app.paging.LoadType
import app.region.RegionFilter
import app.util2.ToastUtils
import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import okhttp3.ResponseBody
import io.reactivex.Single
import io.reactivex.SingleEmitter
import retrofit2.HttpException

/**
 * type chooses the page source: "collect" gives favourites, "history" gives the local database,
 * and any other value gives the lists owned by userId.
 */
class GameCollectionViewModel(application: Application, var userId: String, var type: String, val mIsInsertGameCollection: Boolean = false) : ListViewModel<GamesCollectionEntity, GamesCollectionEntity>(application) {

    private val api = RetrofitManager.getInstance().api

    /**
     * Each holds the entity whose delete or submit request succeeded, for observers to react to.
     */
    val deleteResult = MutableLiveData<GamesCollectionEntity>()
    val collectResult = MutableLiveData<GamesCollectionEntity>()

    override fun setupParams() {
        idList.addSource(listLiveData) { idList.value = it }
    }

    override fun pageObservable(page: Int): Nothing? {
        return null
    }

    /**
     * Calls vote or unvote depending on isLike. On success it shows one of two toast texts and
     * runs successCallback. The callback is not run on failure.
     */
    @SuppressLint("CheckResult")
    fun toggleLike(gameCollectionId: String, isLike: Boolean, successCallback: () -> Unit) {
        (if (isLike) api.voteGameList(gameCollectionId) else api.unvoteGameList(gameCollectionId))
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    ToastUtils.showToast(if (isLike) "点赞成功" else "取消点赞")
                    successCallback.invoke()
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Only HTTP errors show their error body. The base handler deals with the
                    // rest.
                    if (exception is HttpException) {
                        ErrorHandler.showError(getApplication(), exception.response()?.errorBody()?.string())
                    }
                }
            })
    }

    /**
     * On success it publishes the submitted entity through collectResult. On failure it shows a
     * toast and leaves collectResult unchanged.
     */
    fun addCollection(entity: GamesCollectionEntity) {
        api.submitGameList(entity.id).compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    ToastUtils.showToast("投稿失败")
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    collectResult.value = entity
                }
            })
    }

    /**
     * Deletes every id from the history recorder and removes the matching loaded items. When the
     * list becomes empty, a refresh follows 100 ms later instead of a republish. If idList has no
     * value, nothing is done.
     */
    fun removeCollections(ids: List<String>) {
        idList.value?.let {
            ids.forEach { id ->
                HistoryRecorder.deleteGamesCollection(id)
                it.find { item -> item.id == id }?.let { match ->
                    it.remove(match)
                }
            }
            if (it.size == 0) {
                AppExecutors.uiExecutor.executeWithDelay({
                    refreshAfterBatchRemoval()
                }, 100)
            } else {
                idList.value = it
            }
        }
    }

    /**
     * Removes one entity by equality and also deletes its history record. An emptied list triggers
     * a refresh after 100 ms.
     */
    fun removeCollection(gamesCollectionEntity: GamesCollectionEntity) {
        idList.value?.let {
            HistoryRecorder.deleteGamesCollection(gamesCollectionEntity.id)
            it.remove(gamesCollectionEntity)
            if (it.size == 0) {
                AppExecutors.uiExecutor.executeWithDelay({
                    refreshAfterRemoval()
                }, 100)
            } else {
                idList.value = it
            }
        }
    }

    override fun pageFlowable(page: Int): Single<List<GamesCollectionEntity>> {
        var single = when (type) {
            "collect" -> api.getFavoriteGameLists(userId, page)
            "history" -> if (page > 5) {
                Single.create { emitEmptyList(it) }
            } else {
                HistoryDatabase.instance.gamesCollectionDao.getGamesCollectionPage(20, (page - 1) * 20)
            }
            else -> api.getUserGameLists(userId, if (mIsInsertGameCollection) {
                mapOf("filter" to "display:", "page" to page)
            } else {
                mapOf("page" to page, "page_size" to 15)
            })
        }
        // Applies to all three sources. It replaces each entity's games with the region-filtered
        // list in place and then re-emits the same list.
        single = single.flatMap {
            for (entity in it) {
                entity.games = RegionFilter.filterSimpleGames(entity.games)
            }
            Single.create { sub ->
                sub.onSuccess(it)
            }
        }
        return single
    }

    private fun emitEmptyList(emitter: SingleEmitter<List<GamesCollectionEntity>>) {
        emitter.onSuccess(ArrayList())
    }

    /**
     * On success deleteResult receives the entity. The caller still has to remove it from the
     * loaded list.
     */
    fun deleteCollection(entity: GamesCollectionEntity) {
        api.deleteGameList(entity.id).compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    ToastUtils.showToast("删除失败")
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    deleteResult.value = entity
                }
            })
    }

    private fun refreshAfterRemoval() {
        loadData(LoadType.REFRESH)
    }

    private fun refreshAfterBatchRemoval() {
        loadData(LoadType.REFRESH)
    }

    /**
     * Every requested class gets a GameCollectionViewModel built on the HaloApp application, so
     * the unchecked cast holds only when that class is the one asked for.
     */
    class GameCollectionViewModelFactory(private val mUserId: String, private val mType: String, private val mIsInsertGameCollection: Boolean) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GameCollectionViewModel(HaloApp.getInstance().application, mUserId, mType, mIsInsertGameCollection) as T
        }
    }
}
