/*
 * Loads the related articles for one article id through the paged list base class and turns each
 * result size into a load state. The nested Factory builds the view model from an Application and
 * an article id.
 */
package app.articledetail

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.paging.ListViewModel
import app.paging.LoadState

import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.Observable

class RelatedArticleViewModel(application: Application, private val articleId: String):  ListViewModel<ArticleEntity, ArticleEntity>(application) {

    override fun setupParams() {
        // Every new value of listLiveData is forwarded into idList, so both hold the same list.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    /**
     * A size of -100 marks a failed load on any page.
     */
    override fun handleResultSize(size: Int) {
        // Page 1 results map to INIT states and later pages to LIST states; for example, size 0
        // gives INIT_EMPTY on page 1 but LIST_OVER on page 3.
        if (loadParams.page == 1) {
            if (size == 0) status.value = LoadState.INIT_EMPTY
            else if (size == -100) status.value = LoadState.INIT_FAILED
            else status.value = LoadState.INIT_OVER
        } else when (size) {
            0 -> status.value = LoadState.LIST_OVER
            -100 -> status.value = LoadState.LIST_FAILED
            else -> status.value = LoadState.LIST_LOADED
        }
        // Only a failed load stores the current load params, which keeps the failing page
        // available for a retry.
        if (size == -100) retryParams = loadParams
    }

    /**
     * The page number is not passed on, so every page requests the same related list for
     * articleId.
     */
    override fun pageObservable(page: Int): Observable<List<ArticleEntity>> = RetrofitManager.getInstance().newApi.getRelatedArticles(articleId)

    class Factory(private val application: Application, private val articleId: String = ""): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a RelatedArticleViewModel whatever modelClass is asked for.
            return RelatedArticleViewModel(application, articleId) as T
        }

    }
}
