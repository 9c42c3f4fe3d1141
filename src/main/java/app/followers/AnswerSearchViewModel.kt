/*
 * Runs a paged search of forum content and turns each page's result into a list load state. search
 * and updateSort store the keyword, filter type or sort and then request a refresh. pageObservable
 * fetches one page and records its number, and it also keeps the "Total" response header in
 * totalCount. handleResultSize compares totalCount with the pages loaded so far to pick the state,
 * and it either moves to the next page or keeps the current parameters for a retry. setupParams
 * copies each list update into idList and forumVideos and reports an exposure on the first page.
 */
package app.followers

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics3.AnalyticsEvents
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.ui2.PageTracker
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class AnswerSearchViewModel(application: Application, val bbsId: String, private val location: String) : ListViewModel<AnswerEntity, AnswerEntity>(application) {
    private var currentPage = 0
    /**
     * This is read from the "Total" header on every page response, and it falls back to 0 when the
     * header is missing.
     */
    private var totalCount = 0
    var searchKey = ""
    var sort = ""
    var searchTag = ""
    private var pageSize = 20
    private var filterType = SearchType.DEFAULT.value
    var forumVideos = arrayListOf<SolmeRoEntity>()

    fun getPageNumber(): Int {
        return loadParams.page
    }

    fun search(searchKey: String, filterType: String) {
        this.searchKey = searchKey
        this.filterType = filterType
        loadData(LoadType.REFRESH)
    }

    fun updateSort(sort: String) {
        this.sort = sort
        loadData(LoadType.REFRESH)
    }

    /**
     * A resultSize of -100 is handled as a failed load, and any other value counts as success, so
     * the counts here come only from totalCount and currentPage.
     */
    override fun handleResultSize(resultSize: Int) {
        if (loadParams.page == 1) {
            status.setValue(when {
                // Failure is checked before the empty total, because a failed first load leaves
                // totalCount at 0.
                resultSize == -100 -> LoadState.INIT_FAILED
                totalCount == 0 -> LoadState.INIT_EMPTY
                // With totalCount 45 and pageSize 20, page 2 gives 40 < 45 and stays loaded, while
                // page 3 gives 60 >= 45 and is over.
                totalCount <= currentPage * pageSize -> LoadState.INIT_OVER
                else -> LoadState.INIT_LOADED
            })
        } else {
            status.setValue(when {
                resultSize == -100 -> LoadState.LIST_FAILED
                totalCount <= currentPage * pageSize -> LoadState.LIST_OVER
                else -> LoadState.LIST_LOADED
            })
        }

        // 失败时保留当前页参数以便重试
        if (resultSize == -100) {
            retryParams = loadParams
        } else {
            retryParams = null
            // The page only moves forward on success, so the next load asks for the following
            // page.
            loadParams.page = loadParams.page + 1
        }
    }

    override fun pageObservable(page: Int): Observable<List<AnswerEntity>>? {
        currentPage = page
        if (currentPage == 1) {
            // The search event is sent once per search, on its first page only.
            AnalyticsEvents.trackSearchingContent(location, bbsId, SearchType.fromValue(filterType).toChinese(), searchKey)
        }
        val map = hashMapOf("keyword" to searchKey, "sort" to sort)
        if (bbsId.isNotEmpty()) {
            // When bbsId is empty, the request has no bbs_id entry at all.
            map["bbs_id"] = bbsId
        }
        return RetrofitManager.getInstance().api.searchForumContents(map, page, pageSize).map { response ->
            val totalString = response.headers().get("Total")
            // A header that isn't numeric makes parseInt throw inside the map, and the observable
            // passes that error on.
            totalCount = if (totalString != null) Integer.parseInt(totalString) else 0
            response.body()
        }
    }

    override fun setupParams() {
        idList.addSource(listLiveData) {
            // The list is rebuilt from the whole current list on each update, so it replaces the
            // old contents and doesn't append to them.
            forumVideos = ArrayList(it.map { item ->
                item.toSolmeRoEntity()
            })
            idList.postValue(it)

            // The exposure is reported only on page 1, and it flags whether that result had any
            // items.
            if (currentPage == 1) {
                ForumTracker.trackSearchForumExposure(PageTracker.getCurrentPage().pageId, PageTracker.getCurrentPage().pageName,
                    searchTag, searchKey, SearchActivity.getSearchLabel(filterType), it.isNotEmpty())
            }
        }
    }

    class Factory(private val bbsId: String, private val location: String) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always builds an AnswerSearchViewModel from
            // the stored bbsId and location.
            return AnswerSearchViewModel(HaloApp.getInstance().application, bbsId, location) as T
        }
    }
}
