/*
 * Loads pages of forums for one picker tab and exposes them through the ListViewModel base.
 * pageObservable picks the request by type: followed forums for the current user, hot forums by
 * page, or a name search with the current key. Tabs other than search load in init, while a search
 * tab waits for updateSearch, which stores the new key and type and refreshes. Follow and unfollow
 * requests run on the io scheduler and report success on the main thread. onCleared disposes all
 * of them together.
 */
package app.activitypicker

import app.activitypicker.ChooseForumContainerFragment.ForumListType
import app.analytics.ForumTracker
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService2
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui2.PageTracker
import app.paging.ListViewModel
import app.paging.LoadType
import io.reactivex.Observable
import app.analytics3.AnalyticsEvents
import app.user.AccountManager
import io.reactivex.schedulers.Schedulers

class ForumListViewModel(
    application: Application,
    val type: String,
    var searchKey: String,
    var searchType: String,
    var sourceEntrance: String
) : ListViewModel<ForumEntity, ForumEntity>(application) {

    /**
     * Each new model gets its application from HaloApp, and the unchecked cast assumes modelClass
     * is ForumListViewModel.
     */
    class ForumListViewModelFactory(val type: String, val searchKey: String, val searchType: String, private val sourceEntrance: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ForumListViewModel(HaloApp.getInstance().getApplication(), type, searchKey, searchType, sourceEntrance) as T

    }

    private val api: ApiService2 = RetrofitManager.getInstance().api
    private val disposables = CompositeDisposable()
    /**
     * The last page number requested, which setupParams reads to send the exposure event for first
     * pages only.
     */
    private var currentPage = 0

    init {
        // A search tab issues no request until updateSearch supplies a key and type.
        if (type != ForumListType.SEARCH.value) {
            loadData(LoadType.REFRESH)
        }
    }

    fun updateSearch(searchKey: String, searchType: String) {
        this.searchKey = searchKey
        this.searchType = searchType
        loadData(LoadType.REFRESH)
    }

    fun followForum(bbsId: String, onSuccess: () -> Unit) {
        // Only onSuccess is overridden, so the callback runs only when the request succeeds.
        val disposable = api.followForum(bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                onSuccess.invoke()
            }
        })
        disposables.add(disposable)
    }

    fun unfollowForum(bbsId: String, onSuccess: () -> Unit) {
        val disposable = api.unfollowForum(bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                onSuccess.invoke()
            }
        })
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every pending follow or unfollow request, so their callbacks no longer
        // run after the model is gone.
        disposables.clear()
    }

    override fun pageObservable(page: Int): Observable<List<ForumEntity>> {
        currentPage = page
        // Page 1 of a search marks a new query, so this event fires once per refresh and not for
        // later pages.
        if (page == 1 && type == ForumListType.SEARCH.value) {
            AnalyticsEvents.trackSearchBbsClick(SearchType.fromValue(searchType).toChinese(), searchKey, sourceEntrance)
        }
        return if (type == ForumListType.ATTENTION.value) {
            // The followed-forums request ignores the page number and asks for the same data on
            // every page.
            api.getFollowedForums(AccountManager.getInstance().userId)
        } else if (type == ForumListType.HOT.value) {
            api.getHotForums(page)
        } else {
            api.searchForumsByName(searchKey, page)
        }
    }

    override fun setupParams() {
        // Every new list is copied into idList. When currentPage is 1, an exposure event also
        // records whether the list is non-empty.
        idList.addSource(listLiveData) {
            idList.value = it
            if (currentPage == 1) {
                ForumTracker.trackSearchForumExposure(PageTracker.getCurrentPage().pageId, PageTracker.getCurrentPage().pageName, sourceEntrance, searchKey, SearchType.fromValue(searchType).toChinese(), it.isNotEmpty())
            }
        }
    }
}
