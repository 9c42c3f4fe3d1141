/*
 * Pages a signed-in user's favourite articles from the server, or locally recorded article
 * history, and lets the user remove entries. The type field picks the source before loading
 * starts. pageFlowable builds each page, and its results reach idList through setupParams.
 * Removals change that list in place and republish it. Once a removal empties the list, a full
 * refresh is queued after a 100 ms delay.
 */
package app.collection

import android.annotation.SuppressLint
import android.app.Application
import app.config.AppExecutors
import app.history.HistoryRecorder
import app.paging.ListViewModel
import app.paging.LoadType
import app.user.AccountManager
import app.util.AppUtils
import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ArticleCollectionViewModel(application: Application) : ListViewModel<ArticleEntity, ArticleEntity>(application) {

    /**
     * Selects the page source: the COLLECTION value pages favourites from the server, and any
     * other value pages the local history database.
     */
    var type = ArticleCollectionFragment.ArticleCollectionType.COLLECTION.value

    override fun setupParams() {
        // idList is given the same list instance that listLiveData emits, so the in-place removals
        // below also change that list.
        idList.addSource(listLiveData) {
            idList.value = it
        }
    }

    override fun pageFlowable(page: Int): Single<List<ArticleEntity>> {
        return if (type == ArticleCollectionFragment.ArticleCollectionType.COLLECTION.value) {
            Single.fromObservable(RetrofitManager.getInstance().api.getFavoriteArticleQuestions(AccountManager.getInstance().getUserId(), page).flatMap { fromAnswers(it) })
        } else {
            // History is capped at five pages of 20, which is 100 items. Page 6 and later complete
            // at once with an empty list.
            if (page > 5) {
                Single.create { emitEmptyList(it) }
            } else {
                // The offset is (page - 1) * 20, so page 1 reads rows 0 to 19 and page 3 starts at
                // row 40.
                HistoryDatabase.instance.articleDao.getArticlesPage(20, (page - 1) * 20)
            }
        }
    }

    private fun emitEmptyList(emitter: SingleEmitter<List<ArticleEntity>>) {
        emitter.onSuccess(ArrayList())
    }

    override fun pageObservable(page: Int): Observable<List<ArticleEntity>>? {
        return null
    }

    /**
     * Sends the request on the io scheduler with the current user id and delivers the result on
     * the main thread. The success handler is empty, so nothing in this view model changes.
     */
    @SuppressLint("CheckResult")
    fun collectArticle(communityId: String, articleId: String) {
        RetrofitManager.getInstance().api.markFavoriteArticleRead(AccountManager.getInstance().getUserId(), communityId, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) { }
                })
    }

    /**
     * Shows a toast either way. On success it also drops the first loaded item whose id equals
     * articleId. communityId is not passed to the request.
     */
    fun cancelCollect(communityId: String, articleId: String) {
        RetrofitManager.getInstance().api.unfavoriteCommunityArticle(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        AppUtils.showToastById(getApplication(), com.gh.gamecenter.a1.R.string.collection_cancel_failure)
                    }

                    override fun onResponse(response: ResponseBody?) {
                        AppUtils.showToastById(getApplication(), com.gh.gamecenter.a1.R.string.collection_cancel)
                        // Nothing is removed when idList has no value. Reassigning the same list
                        // after removal makes LiveData notify its observers.
                        val mutableData = idList.value
                        var i = 0
                        val length = mutableData?.size ?: 0
                        while (i < length) {
                            val data = mutableData?.get(i)
                            if (data?.id == articleId) {
                                mutableData?.remove(data)
                                idList.value = mutableData
                                // Stops at the first match, because removing shifts the indices
                                // that the loop and length were counting on.
                                break
                            }
                            i++

                        }
                    }

                })
    }

    /**
     * Deletes every id from the history recorder and removes each matching loaded item. Ids with
     * no loaded match are still deleted from history. If idList has no value, nothing at all
     * happens.
     */
    fun removeArticles(ids: List<String>) {
        idList.value?.let {
            ids.forEach { id ->
                HistoryRecorder.deleteArticle(id)
                it.find { item -> item.id == id }?.let { match ->
                    it.remove(match)
                }
            }
            // An empty list is not published. A refresh runs 100 ms later on the UI executor
            // instead.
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
     * Removes the entity by equality, deletes it from history, and then either republishes the
     * list or schedules a refresh 100 ms later once the list is empty.
     */
    fun removeArticle(articleEntity: ArticleEntity) {
        idList.value?.let {
            HistoryRecorder.deleteArticle(articleEntity.id)
            it.remove(articleEntity)
            if (it.size == 0) {
                AppExecutors.uiExecutor.executeWithDelay({
                    refreshAfterRemoval()
                }, 100)
            } else {
                idList.value = it
            }
        }
    }

    private fun refreshAfterRemoval() {
        loadData(LoadType.REFRESH)
    }

    private fun refreshAfterBatchRemoval() {
        loadData(LoadType.REFRESH)
    }

    /**
     * Maps every answer to an article and emits that single list before completing, so
     * Single.fromObservable takes exactly one value.
     */
    private fun fromAnswers(list: List<AnswerEntity>): Observable<List<ArticleEntity>> {
        return Observable.create { emitter ->
            emitter.onNext(list.map { item -> item.toArticleEntity() }.toList())
            emitter.onComplete()
        }
    }
}
