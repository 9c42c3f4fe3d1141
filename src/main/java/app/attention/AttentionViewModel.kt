/*
 * Backs a follow feed screen. It loads paged feed items from FollowFeedRepository, publishes the
 * list and loading state through LiveData, and turns AttentionActionListener callbacks into
 * one-shot Event values for the screen to handle. loadInitial must run first: it resets page to 1
 * and stores type, and loadList later reuses both to fetch the next page. appendPage joins each
 * new page onto the current list, then advances page. convertVideos rebuilds videos after every
 * list change so its indices match the list. The feed, list and follow-state loads are added to
 * disposables, which clearDisposables disposes.
 */
package app.attention

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.analytics.flowableIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics3.LoginGuard
import app.custom.item.CardItem
import app.custom.item.HomePageConfig.CommonContentCollection
import app.exposure.FeedItemCache
import app.follow.FollowFeedRepository
import app.lifecycle.event.Event
import app.listener.AttentionActionListener
import app.paging.LoadState
import app.util.AppUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.JSONObjectResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.FollowUserEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import follow.feed.FollowItemType
import follow.feed.FollowPostCardItem
import follow.feed.FollowUserItem
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class AttentionViewModel(application: Application) : AndroidViewModel(application), AttentionActionListener {

    /**
     * Next page to request. It is reset to 1 by loadInitial and incremented only after a
     * successful load, so after loadInitial succeeds it is 2 and the next loadList asks for page
     * 2.
     */
    var page = 1

    val disposables = CompositeDisposable()

    private val repository = FollowFeedRepository.create()

    val tracker = FeedItemCache.getInstance()

    /**
     * Feed type saved by loadInitial so that loadList pages through the same feed.
     */
    private var type = ""

    /**
     * Parallel to the current list: entry i belongs to list item i, and non-post items get an
     * empty SolmeRoEntity.
     */
    var videos = listOf<SolmeRoEntity>()

    private val listSource = MutableLiveData<List<FollowItemType>>()

    val listLiveData: LiveData<List<FollowItemType>> = listSource

    /**
     * Load state paired with a flag for showing the loading indicator. List-page loads always pass
     * false here.
     */
    private val loadingSource = MutableLiveData<Pair<LoadState, Boolean>>()

    val loadingLiveData: LiveData<Pair<LoadState, Boolean>> = loadingSource

    private val refreshSource = MutableLiveData<Boolean>()

    val refreshLiveData: LiveData<Boolean> = refreshSource

    /**
     * Carries the clicked position together with the whole user list it came from.
     */
    private val followSource = MutableLiveData<Event<Pair<Int, List<FollowUserEntity>>>>()

    val followLiveData: LiveData<Event<Pair<Int, List<FollowUserEntity>>>> = followSource

    private val tipSource = MutableLiveData<Event<Unit>>()

    val tipLiveData: LiveData<Event<Unit>> = tipSource

    private val loginSource = MutableLiveData<Event<Unit>>()

    val loginLiveData: LiveData<Event<Unit>> = loginSource

    private val exposureSource = MutableLiveData<Event<Pair<LinkEntity, ExposureEvent?>>>()

    val exposureLiveData: LiveData<Event<Pair<LinkEntity, ExposureEvent?>>> = exposureSource

    private val gameSource = MutableLiveData<Event<GameEntity>>()

    val gameLiveData: LiveData<Event<GameEntity>> = gameSource

    private val shareSource = MutableLiveData<Event<CommonContentCollection>>()

    val shareLiveData: LiveData<Event<CommonContentCollection>> = shareSource

    private val userSource = MutableLiveData<Event<String>>()

    val userLiveData: LiveData<Event<String>> = userSource

    private val articleSource = MutableLiveData<Event<Pair<Int, ArticleEntity>>>()

    val articleLiveData: LiveData<Event<Pair<Int, ArticleEntity>>> = articleSource

    private val dorsaniaSource = MutableLiveData<Event<DorsaniaEntity>>()

    val dorsaniaLiveData: LiveData<Event<DorsaniaEntity>> = dorsaniaSource

    private val articleIdSource = MutableLiveData<Event<String>>()

    val articleIdLiveData: LiveData<Event<String>> = articleIdSource

    private val deleteSource = MutableLiveData<Event<String>>()

    val deleteLiveData: LiveData<Event<String>> = deleteSource

    private val voteSource = MutableLiveData<Event<String>>()

    val voteLiveData: LiveData<Event<String>> = voteSource

    private val concernSource = MutableLiveData<Event<ConcernEntity>>()

    val concernLiveData: LiveData<Event<ConcernEntity>> = concernSource

    private val codeSource = MutableLiveData<Event<String>>()

    val codeLiveData: LiveData<Event<String>> = codeSource

    override fun followUser(userId: String, isFollow: Boolean) {
        // Without a login no request is sent, and the screen gets a login event instead.
        if (LoginGuard.isLoggedIn()) {
            repository.setFollowState(userId, isFollow)
                .compose(ioToMainTransformer())
                .subscribe(FollowCallback(isFollow, this, userId))
        } else {
            login()
        }
    }

    /**
     * Subscriber for follow and unfollow requests. It keeps the view model only to get the
     * application context for toasts.
     */
    class FollowCallback(
        private val isFollow: Boolean,
        private val viewModel: AttentionViewModel,
        private val userId: String
    ) : Response<ResponseBody?>() {


        override fun onFailure(e: HttpException?) {
            super.onFailure(e)
            // Any HTTP failure shows the same generic toast, whichever way the follow went.
            AppUtils.showToastById(viewModel.getApplication(), R.string.loading_failed_hint)
        }

        override fun onResponse(response: ResponseBody?) {
            if (isFollow) {
                AppUtils.showToastById(viewModel.getApplication(), R.string.concern_success)
            } else {
                AppUtils.showToastById(viewModel.getApplication(), R.string.concern_cancel)
            }
            // Posted only on success, so other EventBus subscribers learn of the change only once
            // the server has accepted it.
            EventBus.getDefault().post(EBUserFollow(userId, isFollow))
        }
    }

    override fun submitCode(code: String) {
        codeSource.setValue(Event(code))
    }

    /**
     * Restarts paging: page and type are reset before the request. showLoading passes unchanged
     * into both the start and end loading states.
     */
    fun loadInitial(refresh: Boolean, type: String = "", showLoading: Boolean) {
        page = 1
        this.type = type

        loadingSource.setValue(LoadState.INIT_LOADING to showLoading)

        val single = repository.loadHomeData(refresh, type, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<FollowItemType>>() {
                override fun onSuccess(result: List<FollowItemType>) {
                    convertVideos(result)
                    // Refreshable only when the leading item carries followed users
                    val followItem = result.firstOrNull() as? FollowUserItem
                    // A leading post item, or a FollowUserItem with null or empty data, both give
                    // false.
                    val hasFollowUser = followItem?.data?.isNotEmpty() ?: false
                    refreshSource.setValue(hasFollowUser)
                    loadingSource.setValue(LoadState.INIT_LOADED to showLoading)
                    // Advanced only on success. After a failure page stays at 1 and the current
                    // list is left as it was.
                    page++
                    listSource.setValue(result)
                }

                // The initial load has no failed state: it still reports INIT_LOADED so the
                // indicator stops.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    loadingSource.setValue(LoadState.INIT_LOADED to showLoading)
                }
            })

        disposables.add(single)
    }

    override fun onDorsania(dorsaniaEntity: DorsaniaEntity) {
        dorsaniaSource.setValue(Event(dorsaniaEntity))
    }

    /**
     * Refetches the followed users and swaps them into the first row. The result is dropped if no
     * list has loaded yet or the first item is not a FollowUserItem.
     */
    fun updateFollowState() {
        val flowable = repository.loadMyFollowUsers()
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<List<FollowUserEntity>>() {
                override fun onSuccess(result: List<FollowUserEntity>) {
                    val list = listSource.getValue() ?: return
                    val item = list.getOrNull(0) as? FollowUserItem ?: return
                    // copy builds a new item rather than editing the one the current list holds.
                    val data = item.copy(data = result)
                    // A new list is built so the value already in listSource is not changed in
                    // place.
                    val mutableList = list.toMutableList()
                    mutableList[0] = data
                    listSource.setValue(mutableList)
                }
            })
        disposables.add(flowable)
    }

    fun loadList() {
        loadingSource.setValue(LoadState.LIST_LOADING to false)
        // Uses the type and page left by loadInitial or the previous appendPage.
        val single = repository.loadFeed(type, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<FollowItemType>>() {
                override fun onSuccess(result: List<FollowItemType>) {
                    if (result.isNotEmpty()) {
                        loadingSource.setValue(LoadState.LIST_LOADED to false)
                        appendPage(result)
                    } else {
                        // An empty page marks the end and leaves page unchanged.
                        loadingSource.setValue(LoadState.LIST_OVER to false)
                    }
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // page is not advanced on failure, so a retry asks for the same page again.
                    loadingSource.setValue(LoadState.LIST_FAILED to false)
                }
            })
        disposables.add(single)
    }

    override fun showTip() {
        tipSource.setValue(Event(Unit))
    }

    /**
     * Emits the article id at once, then calls the repository's recordArticleVisit. The delete
     * event fires only when the reply has status "success".
     */
    override fun deleteArticle(articleId: String) {
        articleIdSource.setValue(Event(articleId))
        repository.recordArticleVisit(articleId).compose(ioToMainTransformer())
            .subscribe(object : JSONObjectResponse() {
                override fun onResponse(response: JSONObject) {
                    super.onResponse(response)
                    // An empty JSON object is ignored. A reply with no status key throws
                    // JSONException, which is caught below.
                    if (response.length() == 0) return
                    try {
                        if ("success" == response.getString("status")) {
                            deleteSource.setValue(Event(articleId))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onArticleClick(position: Int, article: ArticleEntity) {
        articleSource.setValue(Event(position to article))
    }

    override fun onFollowClick(position: Int, data: List<FollowUserEntity>) {
        // An out-of-range position returns with no tracking and no event.
        val item = data.getOrNull(position) ?: return
        // A user without an id is tracked with an empty string.
        val userId = item.userOrDefault.id ?: ""
        Analytics.trackFollowUserClick(userId, item.bbsOrDefault.idOrEmpty, item.bbsOrDefault.nameOrEmpty, item.bbsOrDefault.typeOrEmpty)
        followSource.setValue(Event(position to data))
    }

    override fun vote(articleId: String) {
        voteSource.setValue(Event(articleId))
    }

    override fun clearDisposables() {
        // Once a CompositeDisposable is disposed, anything added to it later is disposed
        // immediately, so loads started after this call are cancelled at once.
        disposables.dispose()
    }

    override fun onShare(data: CommonContentCollection) {
        shareSource.setValue(Event(data))
    }

    override fun onGameClick(position: Int, game: GameEntity, text: String) {
        gameSource.setValue(Event(game))
    }

    override fun onLinkExposure(position: Int, link: LinkEntity, data: CommonContentCollection, name: String, event: ExposureEvent?) {
        val rawName = data.nameOrEmpty
        val id = data.idOrEmpty
        val linkType = link.type ?: ""
        val linkId = link.link ?: ""
        val linkName = link.text ?: ""
        // The layout title is looked up by the collection's layout value and falls back to an
        // empty string when no title matches.
        val layoutName = CardItem.itemKindTitles[data.layoutValue] ?: ""
        // Logged with a fixed page label, two empty fields, the collection's name and id, the
        // position, and the link's type, target and text.
        Analytics.trackLinkClick(
            "关注页面",
            "",
            "",
            rawName,
            id,
            position,
            linkType,
            linkId,
            linkName,
            name,
            layoutName
        )
        // The exposure event may be null and is passed on unchanged.
        exposureSource.setValue(Event(link to event))
    }

    override fun onConcern(concernEntity: ConcernEntity) {
        concernSource.setValue(Event(concernEntity))
    }

    override fun onUserClick(userId: String) {
        userSource.setValue(Event(userId))
    }

    fun appendPage(data: List<FollowItemType>) {
        // With no current list, the new page becomes the whole list. For example, 10 existing
        // items plus 5 new ones gives 15.
        var newData = data
        val oldData = listLiveData.getValue()
        if (oldData != null) {
            newData = oldData + data
        }
        // videos is rebuilt over the whole joined list, not only the new page, so its indices keep
        // matching.
        convertVideos(newData)
        listSource.setValue(newData)
        // Advanced only after the data is published, so the next loadList requests the following
        // page.
        page++
    }

    override fun login() {
        loginSource.setValue(Event(Unit))
    }

    // Keeps one video entry per list item so positions line up; non-post items get an empty placeholder
    fun convertVideos(data: List<FollowItemType>) {
        val list = mutableListOf<SolmeRoEntity>()
        // For example, [FollowUserItem, FollowPostCardItem] gives [empty SolmeRoEntity, the post's
        // converted entity].
        data.forEach { item ->
            val video = if (item is FollowPostCardItem) {
                item.data.toSolmeRoEntity()
            } else {
                SolmeRoEntity()
            }
            list.add(video)
        }
        // Replaced with a new list, not edited in place, so an earlier reference keeps its old
        // contents.
        videos = list
    }

}
