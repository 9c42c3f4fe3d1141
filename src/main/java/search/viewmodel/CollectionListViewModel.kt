/*
 * Loads search results as a paged list of collections and logs clicks on them. loadWithParams
 * starts a query, loadNextPage asks for the following page and reloadPage repeats the current one,
 * all through requestCollections. That method replaces the list on page 1 and appends on later
 * pages, setting a LoadState each time. key, type, location and page are shared by the request,
 * its callbacks and the tracking calls. The select and expose methods log a click, then publish an
 * event for the UI.
 */
package search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ForumTracker
import app.analytics.flowableIoToMainTransformer
import app.custom.item.HomePageConfig
import app.lifecycle.event.Event
import app.paging.LoadState
import app.ui2.PageTracker
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.retrofit.BiResponse
import io.reactivex.disposables.CompositeDisposable
import search.SearchRepository2

class CollectionListViewModel : ViewModel() {

    private val repository = SearchRepository2.create()

    private val disposables = CompositeDisposable()

    /**
     * Pages start at 1, and page is advanced before its request is sent, so it always names the
     * page last requested.
     */
    private var page = 1
    private var key = ""
    /**
     * type and location are not sent with the request; they are used only for tracking.
     */
    private var type = ""
    private var location = ""

    private val _loadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState>
        get() = _loadState

    private val _collections = MutableLiveData<List<HomePageConfig.LinkColumnCollection.CustomSubject>>()
    val collections: LiveData<List<HomePageConfig.LinkColumnCollection.CustomSubject>>
        get() = _collections

    private val _gameIdEvent = MutableLiveData<Event<String>>()
    val gameIdEvent: LiveData<Event<String>>
        get() = _gameIdEvent

    private val _userIdEvent = MutableLiveData<Event<String>>()
    val userIdEvent: LiveData<Event<String>>
        get() = _userIdEvent

    private val _exposureEvent = MutableLiveData<Event<Pair<String, List<ExposureSource>>>>()
    val exposureEvent: LiveData<Event<Pair<String, List<ExposureSource>>>>
        get() = _exposureEvent

    fun loadWithParams(key: String, type: String, location: String) {
        this.key = key
        this.type = type
        this.location = location

        // A new query always restarts at page 1, so the next result replaces the list instead of
        // merging into it; the previous query's requests still on their way are dropped.
        page = 1
        disposables.clear()

        _loadState.value = LoadState.INIT_LOADING
        requestCollections()
    }

    fun loadNextPage() {
        // If this request fails, page stays advanced, so reloadPage retries this page rather than
        // the one before it.
        page++

        _loadState.value = LoadState.LIST_LOADING
        requestCollections()
    }

    fun reloadPage() {
        // 第一页时为初始化加载状态
        val loadState = if (page == 1) {
            LoadState.INIT_LOADING
        } else {
            LoadState.LIST_LOADING
        }
        _loadState.value = loadState

        requestCollections()
    }

    fun exposeCollection(collection: HomePageConfig.LinkColumnCollection.CustomSubject, exposureSourceList: List<ExposureSource>) {
        trackCollectionClick(collection)

        // The click is logged first, and then the collection id and its exposure sources are
        // handed to the observer.
        _exposureEvent.value = Event(collection.idOrEmpty to exposureSourceList)
    }

    fun selectGame(gameId: String, collection: HomePageConfig.LinkColumnCollection.CustomSubject) {
        trackCollectionClick(collection)

        _gameIdEvent.value = Event(gameId)
    }

    fun selectUser(userId: String, collection: HomePageConfig.LinkColumnCollection.CustomSubject) {
        trackCollectionClick(collection)

        _userIdEvent.value = Event(userId)
    }

    private fun requestCollections() {
        // Only key and page are passed to the repository.
        val disposable = repository.searchGames(key, page)
                .compose(flowableIoToMainTransformer())
                .subscribe(object : BiResponse<List<HomePageConfig.LinkColumnCollection.CustomSubject>>() {
                    override fun onSuccess(data: List<HomePageConfig.LinkColumnCollection.CustomSubject>) {

                        // page is read when the response arrives, not copied when the request is
                        // sent.
                        if (page == 1) {
                            _collections.value = data

                            // Fewer than 10 items counts as the last page. 0 items gives
                            // INIT_EMPTY, 7 gives LIST_OVER, and 10 or more gives INIT_LOADED.
                            val loadState = when {
                                data.isEmpty() -> LoadState.INIT_EMPTY
                                data.size < 10 -> LoadState.LIST_OVER
                                else -> LoadState.INIT_LOADED
                            }
                            _loadState.value = loadState

                            // This is logged only for the first page, together with whether any
                            // result came back.
                            ForumTracker.logSearchCollectionResult(
                                    PageTracker.getCurrentPage().pageName,
                                    PageTracker.getCurrentPage().pageId,
                                    location,
                                    key,
                                    SearchActivity.getSearchLabel(type),
                                    !data.isEmpty()
                            )
                        } else {
                            mergeCollections(data)

                            // Later pages use the same threshold: 4 new items give LIST_OVER and
                            // 10 give LIST_LOADED.
                            val loadState = if (data.size < 10) {
                                LoadState.LIST_OVER
                            } else {
                                LoadState.LIST_LOADED
                            }
                            _loadState.value = loadState
                        }
                    }

                    override fun onFailure(exception: Exception) {
                        // Collections already shown are kept, and only the state changes, to the
                        // failure that matches the page.
                        val loadState = if (page == 1) {
                            LoadState.INIT_FAILED
                        } else {
                            LoadState.LIST_FAILED
                        }
                        _loadState.value = loadState
                    }
                })
        disposables.add(disposable)
    }

    private fun trackCollectionClick(collection: HomePageConfig.LinkColumnCollection.CustomSubject) {
        ForumTracker.logSearchCollectionClick(
                PageTracker.getCurrentPage().pageName,
                PageTracker.getCurrentPage().pageId,
                key,
                SearchActivity.getSearchLabel(type),
                location,
                collection.idOrEmpty,
                collection.titleOrEmpty
        )
    }

    private fun mergeCollections(data: List<HomePageConfig.LinkColumnCollection.CustomSubject>) {
        // A new list is built instead of changing the current one, so observers receive a fresh
        // value. When there is no earlier value, the new page becomes the whole list.
        val currentCollections = collections.value
        val mergedCollections = if (currentCollections != null) {
            currentCollections + data
        } else {
            data
        }
        _collections.value = mergedCollections
    }
}
