/*
 * Loads one user's feed for a bbs id in pages and publishes the growing item list plus a LoadState
 * paired with the isPlayerIdentity flag. initialize stores both ids, resets page to 1 and loads.
 * loadNextPage reuses the stored ids and always passes false for the flag. Answer and history
 * results handed in by callers are relayed as one-shot events carrying a list position.
 */
package app.attention

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ioToMainTransformer
import app.analytics3.ErrorHandler
import app.follow.FeedRepository
import app.lifecycle.event.Event
import app.paging.LoadState
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.fenrovio.assistant.HaloApp
import follow.feed.FollowDynamicItemBase
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class PersonalHistoryViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val repository = FeedRepository.create()

    private var page = 1

    private var userId = ""

    /**
     * Public and read by loadNextPage, so changing it redirects the next page request.
     */
    var bbsId = ""

    private val _loadState = MutableLiveData<Pair<LoadState, Boolean>>()

    val loadStateLiveData: LiveData<Pair<LoadState, Boolean>> get() = _loadState

    private val _items = MutableLiveData<List<FollowDynamicItemBase>>()

    val itemsLiveData: LiveData<List<FollowDynamicItemBase>> get() = _items

    private val _historyResult = MutableLiveData<Event<Pair<PersonalHistoryEntity, Int>>>()

    val historyResultLiveData: LiveData<Event<Pair<PersonalHistoryEntity, Int>>> get() = _historyResult

    private val _answerResult = MutableLiveData<Event<Pair<Int, AnswerEntity>>>()

    val answerResultLiveData: LiveData<Event<Pair<Int, AnswerEntity>>> get() = _answerResult

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun appendItems(items: List<FollowDynamicItemBase>) {
        val previousList = itemsLiveData.value
        _items.value = previousList?.plus(items) ?: items
        page++
    }

    private fun loadData(userId: String, bbsId: String, isPlayerIdentity: Boolean) {
        if (page == 1) {
            _loadState.value = LoadState.INIT_LOADING to isPlayerIdentity
        }else {
            _loadState.value = LoadState.LIST_LOADING to isPlayerIdentity
        }
        repository.getFeed(userId, bbsId, page)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<List<FollowDynamicItemBase>>() {
                override fun onResponse(response: List<FollowDynamicItemBase>?) {
                    // An empty or null response gives INIT_EMPTY on page 1 and LIST_OVER on later
                    // pages; otherwise the state is INIT_LOADED or LIST_LOADED.
                    _loadState.value =
                        if (response.isNullOrEmpty()) {
                            if (page == 1) LoadState.INIT_EMPTY to isPlayerIdentity else LoadState.LIST_OVER to isPlayerIdentity
                        } else if (page == 1) {
                            LoadState.INIT_LOADED to isPlayerIdentity
                        } else {
                            LoadState.LIST_LOADED to isPlayerIdentity
                        }
                    // Page 1 replaces any earlier items instead of appending, while later pages
                    // append, and page advances even when the response is empty. Example:
                    // initialize loads 10 items and page becomes 2; loadNextPage adds 10 for 20
                    // items and page 3; an empty next page gives LIST_OVER and page 4.
                    if (page == 1) {
                        _items.value = response ?: emptyList()
                        page++
                    } else {
                        appendItems(response ?: emptyList())
                    }
                }

                // page stays the same on failure, so the next loadNextPage asks for that page
                // again.
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    _loadState.value = if (page == 1) LoadState.INIT_FAILED to isPlayerIdentity else LoadState.LIST_FAILED to isPlayerIdentity
                    val app = HaloApp.getInstance().application
                    // Reading the error body as a string consumes it, and with no exception or no
                    // body the message is null.
                    val errorMessage = exception?.response()?.errorBody()?.string()
                    ErrorHandler.showError(app, errorMessage)
                }
            })
    }

    /**
     * page resets before loading, so a new user or bbs id starts from page 1 and its first
     * response replaces the old list.
     */
    fun initialize(userId: String, bbsId: String, isPlayerIdentity: Boolean) {
        this.page = 1
        this.userId = userId
        this.bbsId = bbsId
        loadData(userId, bbsId, isPlayerIdentity)
    }

    fun loadNextPage() {
        loadData(userId, bbsId, false)
    }

    fun postAnswerResult(position: Int, answer: AnswerEntity) {
        _answerResult.value = Event(position to answer)
    }

    fun postHistoryResult(history: PersonalHistoryEntity, position: Int) {
        _historyResult.value = Event(history to position)
    }
}
