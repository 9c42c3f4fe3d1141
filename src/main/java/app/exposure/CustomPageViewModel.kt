/*
 * Backs a configurable feed page. It loads the page layout and its cards from the repository built
 * by DiscoverViewModel.create(), pages in further cards on retry, and publishes them through
 * listData together with load states, page switches, a floating-window list and a pull-down push.
 * Every list change also updates gameIndex, a lookup from game keys to card positions, so the
 * index and each card's position field must move together whenever cards are replaced, inserted or
 * removed. Card interactions arrive through the ActionListener callbacks and mostly become Event
 * values on LiveData for the screen to act on, while subject and column refreshes rewrite single
 * cards in place. setup must run before pageTracker or pageLocation is read; Rx results are
 * observed on the main thread, and subscriptions registered with addDisposable are cleared in
 * onCleared.
 */
package app.exposure

import app.analytics3.EventTracker2
import android.app.Application

import androidx.collection.ArrayMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.analytics3.DownloadStatusHelper
import app.home.gameitem.CustomPageInfo
import app.home.tab.SearchToolbarTabWrapperViewModel
import app.lifecycle.event.Event
import app.util.AppUtils
import app.util2.RandomUtils

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.PullDownPush
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.CustomAlbeDorData
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.exposure.ExposureEvent

import app.detail.action.ActionListener

import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.custom.item.CustomPluginItem
import app.custom.item.CustomRecentGamesItem
import app.custom.item.CustomSubjectItem
import app.custom.item.DiscoverViewModel
import app.custom.item.HomePageConfig
import app.custom.item.HomePageConfig.CommonContentCollection
import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject
import app.custom.item.SplitCommonContentItem
import app.custom.item.SplitSubjectItem
import app.custom.item.SubjectCollectionItem
import app.custom.item.CustomWeChatMiniGamesCPMSubjectItem

import app.paging.LoadState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class CustomPageViewModel(application: Application) : AndroidViewModel(application),
    ActionListener {

    /**
     * Tab wrapper passed to setup; when it is null, loadFirst skips applying the tab style.
     */
    private var host: SearchToolbarTabWrapperViewModel? = null
    /**
     * Holds the subscriptions registered through addDisposable until onCleared clears them.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * One GameTimelineViewModel per link id, created lazily by getOrCreateLinkLoader and reused on
     * later calls for the same id.
     */
    private val linkLoaders = mutableMapOf<String, GameTimelineViewModel>()

    val dataSource = FeedItemCache.getInstance()
    private val repository = DiscoverViewModel.create()

    /**
     * Shared lookup from game keys to card positions; it is rebuilt whenever card positions shift
     * and extended whenever a card gains games.
     */
    val gameIndex = GameIndex()

    /**
     * Replaced by setup; its pageId keys every repository request here and its name goes into
     * click tracking.
     */
    var pageConfigure = CustomPageInfo()
        private set

    /**
     * Set on each successful first load; loadPullDown reads it to check whether the page opens
     * with a carousel.
     */
    private val _pageState = MutableLiveData<HomePageConfig>()
    val pageState: LiveData<HomePageConfig> = _pageState

    /**
     * A mediator, so the repository sources registered in init can push card updates into this
     * same list.
     */
    private val _listData = MediatorLiveData<List<CardItem>>()
    val listData: LiveData<List<CardItem>> = _listData

    /**
     * The second value tells whether a first-page load came from pull-to-refresh; paging loads
     * always pair their state with false.
     */
    private val _loadState = MutableLiveData<Pair<LoadState, Boolean>>()
    val loadState: LiveData<Pair<LoadState, Boolean>> = _loadState

    /**
     * Written only with postValue; null means no push, and loadPullDown requests a new push only
     * while it is null.
     */
    val pullDown = MutableLiveData<PullDownPush>()

    val pageInfo = MutableLiveData<HomePageConfig.PageSwitch>()

    var pendingIndex = -1
    /**
     * Incremented by dismissDialog and then passed to dataSource and to refresh tracking.
     */
    var refreshCount = 0

    /**
     * Games fetched per subject id by navigateToSubjectList, so later requests for the same
     * subject skip the network.
     */
    private val gameListCache = ArrayMap<String, List<GameEntity>>()

    /**
     * Created in setup; reading pageTracker or pageLocation before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _pageTracker: CustomPageTracker
    internal val pageTracker: CustomPageTracker
        get() = _pageTracker

    val pageLocation: PageLocation
        get() = pageTracker.pageLocation

    private val _floatingWindowData = MutableLiveData<Event<List<FloatingWindowEntity>>>()
    val floatingWindowData: LiveData<Event<List<FloatingWindowEntity>>> = _floatingWindowData

    private val _refreshClickOrScroll = MutableLiveData<Event<Int>>()
    val refreshClickOrScroll: LiveData<Event<Int>> = _refreshClickOrScroll

    private val _gameClickLive = MutableLiveData<Event<Pair<String, GameEntity>>>()
    val gameClickLive: MutableLiveData<Event<Pair<String, GameEntity>>> = _gameClickLive

    private val _subjectClickLive = MutableLiveData<Event<SubjectEntity>>()
    val subjectClickLive: LiveData<Event<SubjectEntity>> = _subjectClickLive

    private val _subjectColumnClickLive =
        MutableLiveData<Event<Pair<CustomSubject, SubjectData.SubjectType?>>>()
    val subjectColumnClickLive: LiveData<Event<Pair<CustomSubject, SubjectData.SubjectType?>>> =
        _subjectColumnClickLive

    private val _subjectCollectionClickLive =
        MutableLiveData<Event<Triple<SubjectCollectionItem, Int, CustomSubject?>>>()
    val subjectCollectionClickLive: LiveData<Event<Triple<SubjectCollectionItem, Int, CustomSubject?>>> =
        _subjectCollectionClickLive

    private val _subjectCollectionRefClickLive =
        MutableLiveData<Event<Triple<SubjectCollectionItem, Int, CustomSubject?>>>()
    val subjectCollectionRefClickLive: LiveData<Event<Triple<SubjectCollectionItem, Int, CustomSubject?>>> =
        _subjectCollectionRefClickLive

    private val _userInfoClickLive = MutableLiveData<Event<Triple<String, String, String>>>()
    val userInfoClickLive: LiveData<Event<Triple<String, String, String>>> = _userInfoClickLive

    private val _more = MutableLiveData<Event<Unit>>()
    val more: LiveData<Event<Unit>> = _more

    private val _itemClickLive = MutableLiveData<Event<Unit>>()
    val itemClickLive: LiveData<Event<Unit>> = _itemClickLive

    private val _exposureEventLiveData = MutableLiveData<Event<Pair<LinkEntity, ExposureEvent?>>>()
    val exposureEventLiveData: LiveData<Event<Pair<LinkEntity, ExposureEvent?>>> =
        _exposureEventLiveData
    private val _detailTabClickData = MutableLiveData<Event<Unit>>()
    val detailTabClickData: LiveData<Event<Unit>> = _detailTabClickData

    private val _ratingClickData = MutableLiveData<Event<RatingComment>>()
    val ratingClickData: LiveData<Event<RatingComment>> = _ratingClickData

    private val _ratingExposureData = MutableLiveData<Event<Pair<String, ExposureEvent?>>>()
    val ratingExposureData: LiveData<Event<Pair<String, ExposureEvent?>>> = _ratingExposureData

    private val _ratingCommentClickData = MutableLiveData<Event<Pair<String, String>>>()
    val ratingCommentClickData: LiveData<Event<Pair<String, String>>> = _ratingCommentClickData

    private val _linkDetailClick =
        MutableLiveData<Event<Pair<CommonContentCollection, String>>>()
    val linkDetailClick: LiveData<Event<Pair<CommonContentCollection, String>>> = _linkDetailClick

    private val _collectionChangedLiveData = MutableLiveData<Event<SubjectCollectionItem>>()
    val collectionChangedLiveData: LiveData<Event<SubjectCollectionItem>> =
        _collectionChangedLiveData

    private val _itemRemoved = MutableLiveData<Event<SubjectCollectionItem>>()
    val itemRemoved: LiveData<Event<SubjectCollectionItem>> = _itemRemoved

    /**
     * Each repository source replaces a single card through notifyItemChanged, while the CPM
     * source needs a rebuild that can change the card count, so it has its own handler.
     * MediatorLiveData only observes these sources while listData has an active observer.
     */
    init {
        _listData.addSource(repository.wechatLiveData) {
            notifyItemChanged(it)
        }
        _listData.addSource(repository.qqLiveData) {
            notifyItemChanged(it)
        }
        _listData.addSource(repository.haloLiveData) {
            notifyItemChanged(it)
        }
        _listData.addSource(repository.cwzsLiveData) {
            notifyItemChanged(it)
        }
        _listData.addSource(repository.pluginLiveData) {
            notifyItemChanged(it)
        }
        _listData.addSource(repository.cpmLiveData) {
            notifyWechatMiniGameCPMSubjectItemChanged(it)
        }
    }

    /**
     * Read from the repository afresh on every access.
     */
    val idSetMapLiveData: LiveData<HashMap<String, MutableSet<String>>>
        get() = repository.tagMapLiveData

    /**
     * Call before any load or tracker use: it stores the host and page config and builds the
     * tracker from pageLocation.
     */
    fun setup(
        pageConfigure: CustomPageInfo,
        host: SearchToolbarTabWrapperViewModel?,
        pageLocation: PageLocation
    ) {
        this.host = host
        this.pageConfigure = pageConfigure
        _pageTracker = CustomPageTracker(pageLocation)
    }

    private fun Disposable.addDisposable() {
        compositeDisposable.add(this)
    }

    /**
     * Repeated binds for one link id share the same loader; its callback adds each loaded game to
     * gameIndex at the card index the loader reports.
     */
    fun getOrCreateLinkLoader(linkId: String): GameTimelineViewModel {
        var loader = linkLoaders[linkId]
        if (loader == null) {
            loader = GameTimelineViewModel(linkId).also {
                it.setLoadCallback { index, gameEntities ->
                    gameEntities.forEach { game ->
                        gameIndex.addGame(game, index)
                    }
                }
            }
            linkLoaders[linkId] = loader
        }
        return loader
    }

    /**
     * Appends a page of cards to the current list, or makes the page the whole list when the list
     * is null or empty. Positions are not renumbered here, so the incoming cards' position values
     * must already continue from the existing cards, because notifyItemChanged and removeItem use
     * position as the list index.
     */
    private fun updateListData(list: List<CardItem>) {
        _listData.value?.apply {
            if (isEmpty()) {
                _listData.value = list
            } else {
                _listData.value = this + list
            }
        } ?: run {
            _listData.value = list
        }
    }

    /**
     * Only the first CustomPluginItem in the list is touched; when there is none, the call does
     * nothing.
     */
    fun removeGameFromCollection(gameId: String) {
        val item =
            _listData.value?.find { it is CustomPluginItem } as? CustomPluginItem ?: return
        val link = item.link
        val originList = item.data
        val list = ArrayList<GameEntity>()
        for (g in originList) {
            if (g.gameId != gameId) {
                list.add(g)
            }
        }
        // A copy that keeps the remaining games at the same position, so notifyItemChanged
        // replaces the card in place. An id that matches no game gives a copy with the same games.
        val newItem = item.copy(link, list, item.position, item.componentPosition)
        notifyItemChanged(newItem)
    }

    /**
     * Puts a loaded game list into the subject card whose id matches, which can be a
     * CustomSubjectItem or a SplitSubjectItem. Nothing happens when the list is empty, no games
     * were given or no card matches.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateSubjectGames(id: String, games: List<GameEntity>) {
        // The update works on a copy, and the published list is only replaced by the final
        // assignment.
        val dataList = (_listData.value as? MutableList<CardItem>)?.toMutableList()
        if (dataList.isNullOrEmpty() || games.isEmpty()) return

        val index = dataList.indexOfFirst { item ->
            when (item) {
                is CustomSubjectItem -> item.data.id == id
                is SplitSubjectItem -> item.subject.id == id
                else -> false
            }
        }
        if (index == -1) return

        val item = dataList[index]

        // A plain subject card is swapped for a copy that holds the new games at the same index,
        // and only those games are added to gameIndex.
        if (item is CustomSubjectItem) {
            val newItem =
                item.copy(data = item.data.copy(mData = games), _position = index)
            dataList[index] = newItem
            // 添加索引
            gameIndex.addAll(buildItemIndex(newItem, games))
        }

        // A split subject spans several consecutive cards that share one componentPosition; all of
        // them are dropped and rebuilt from the new games.
        if (item is SplitSubjectItem) {
            // 原来的item
            dataList.removeAll { it.componentPosition == item.componentPosition }

            // One card per slice of step games. With 10 games and step 4 the starts are 0, 4 and
            // 8, which gives three cards at index, index + 1 and index + 2.
            val list = (games.indices step item.step).mapIndexed { i, start ->
                val originN = item.copy(
                    subject = item.subject.copy(mData = games),
                    _position = index + i,
                    _componentPosition = item.componentPosition,
                    step = item.step,
                    startChildPosition = start
                )
                originN.focusedIndex = games.size
                originN
            }

            // 添加索引
            gameIndex.addAll(buildGameIndex(list))

            // The slices go where the first old card was. Because the card count can change, every
            // position is then renumbered and gameIndex is rebuilt from the whole list.
            dataList.addAll(index, list)
            dataList.forEachIndexed { p, it ->
                it.position = p
            }
            gameIndex.clear()
            gameIndex.addAll(buildGameIndex(dataList))
        }

        _listData.value = dataList
    }

    /**
     * Posts the game with an empty first value; the card, position and text are not passed on.
     */
    override fun navigateToGameDetailPageByGame(
        item: CardItem,
        position: Int,
        game: GameEntity,
        text: String
    ) {
        _gameClickLive.value = Event(Pair("", game))
    }

    /**
     * Fills the WeChat mini-game CPM subject whose id equals pair.first with the games in
     * pair.second, then lets the repository rebuild that subject's cards, which may be more than
     * one.
     */
    private fun notifyWechatMiniGameCPMSubjectItemChanged(pair: Pair<String, List<GameEntity>>) {
        val originList = _listData.value ?: return
        var index = -1
        for (i in originList.indices) {
            val item = originList[i]
            if (item is CustomWeChatMiniGamesCPMSubjectItem && item.data.id == pair.first) {
                index = i
                break
            }
        }
        if (index == -1) return

        val origin = originList[index] as CustomWeChatMiniGamesCPMSubjectItem
        // The games and the ad-icon flag are set on the existing entity in place before the
        // rebuild reads it.
        origin.data.setData(pair.second)
        origin.data.adIconActive = true
        val po = origin.position
        val co = origin.componentPosition
        val l = originList.toMutableList()

        val ll = repository.buildSubjectItems(po, co, origin.link, origin.data)
        // An empty rebuild leaves the list as it was, although the entity above has already been
        // updated.
        if (ll.isEmpty()) {
            return
        }

        // The first rebuilt card replaces the old one and the rest follow it. With 5 cards, the
        // CPM card at 2 and 3 rebuilt cards, the list grows to 7 and positions run from 0 to 6.
        l[index] = ll[0]
        l.addAll(index + 1, ll.subList(1, ll.size))

        // 重置position
        l.forEachIndexed { p, item ->
            item.position = p
        }

        // Passes the new card count to the repository, 7 in the example above.
        repository.setTrackerPosition(l.size)

        gameIndex.clear()
        gameIndex.addAll(buildGameIndex(l))

        _listData.value = l
    }

    /**
     * Posts the column together with its item's subject type for the screen to open.
     */
    override fun openSubjectItemPage(
        item: SubjectCollectionItem,
        subject: CustomSubject
    ) {
        _subjectColumnClickLive.value = Event(subject to item.data.subjectType)
    }

    override fun navigateToGameDetailPage(item: CardItem, position: Int, game: GameEntity) {
    }

    /**
     * Posts item, position and subject unchanged; the subject may be null.
     */
    override fun navigateToSubjectDetail(
        item: SubjectCollectionItem,
        position: Int,
        subject: CustomSubject?
    ) {
        _subjectCollectionClickLive.value = Event(Triple(item, position, subject))
    }

    /**
     * Besides posting the subject, records a picture click in which a null name or id is sent as
     * an empty string and the id fills two slots.
     */
    override fun navigateToSubjectPage(item: CardItem, subject: SubjectEntity) {
        _subjectClickLive.value = Event(subject)
        EventTracker2.trackColumnPictureClick(
            "显示图集",
            subject.name ?: "",
            subject.id ?: "",
            subject.id ?: "",
            "column",
            subject.name ?: "",
            "",
            ""
        )
    }

    override fun navigateToLinkPage(
        item: CardItem,
        link: LinkEntity,
        text: String,
        exposureEvent: ExposureEvent?
    ) {
        _exposureEventLiveData.value = Event(Pair(link, exposureEvent))
    }

    /**
     * Only content-collection cards carry a collection, and other cards are ignored; a null link
     * is sent as an empty string.
     */
    override fun navigateToLinkDetail(item: CardItem, link: LinkEntity) {
        val collection = when (item) {
            is CommonContentCollectionItem -> item.tagData
            is SplitCommonContentItem -> item.data
            else -> null
        } ?: return
        _linkDetailClick.value = Event(collection to (link.link ?: ""))
    }

    override fun navigateToDetailTab(item: CardItem) {
        _detailTabClickData.value = Event(Unit)
    }

    /**
     * The selected tab position itself becomes the refresh-or-scroll event value.
     */
    override fun onTabSelected(position: Int) {
        _refreshClickOrScroll.value = Event(position)
    }

    /**
     * Cached games for the subject are merged and applied at once. Otherwise they are loaded and
     * cached, and this method calls itself again, which then takes the cached path. A subject
     * without an id is ignored.
     */
    override fun navigateToSubjectList(subjectEntity: SubjectEntity) {
        val id = subjectEntity.id ?: return
        val cacheGames = gameListCache[id]
        if (cacheGames != null) {
            // mergeGameList gets the subject's filteredData and a new ArrayList copied from the
            // cache, so the cached list is not handed on itself.
            updateSubjectGames(id, mergeGameList(subjectEntity.filteredData, ArrayList(cacheGames)))
            return
        }
        repository.loadSubjectGames(subjectEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<GameEntity>>() {
                override fun onResponse(games: List<GameEntity>?) {
                    // A null game list leaves the cache and the card untouched, and nothing
                    // further is requested.
                    if (games != null) {
                        gameListCache[id] = games
                        navigateToSubjectList(subjectEntity)
                    }
                }

                override fun onFailure(e: HttpException?) {
                    AppUtils.showToastText(getApplication<Application>(), "网络异常")
                }
            })
    }

    override fun navigateToCommentList(item: CardItem) {
        EventTracker.trackCommentListClick(pageConfigure.name, "")
        _more.value = Event(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        repository.clearExposure()
    }

    /**
     * Each dismissal counts as a refresh. The counter goes to dataSource and tracking, then the
     * first page reloads flagged as pull-to-refresh with the cache allowed.
     */
    override fun dismissDialog() {
        refreshCount++
        dataSource.setRefreshCount(refreshCount)
        EventTracker.trackRefresh(refreshCount)
        loadFirst(true, true)
    }

    override fun navigateToRatingComment(item: CardItem, comment: RatingComment) {
        _ratingClickData.value = Event(comment)
    }

    /**
     * Only subject-collection cards are tracked; the two trailing values of the posted triple are
     * always empty.
     */
    override fun navigateToUserProfile(item: CardItem, userId: String) {
        if (item is SubjectCollectionItem) {
            pageTracker.trackPersonalHomeClick(item, userId)
        }
        _userInfoClickLive.value = Event(Triple(userId, "", ""))
    }

    override fun navigateToQuestionDetail(item: SubjectCollectionItem) {
        _collectionChangedLiveData.value = Event(item)
    }

    override fun navigateToArticleComments(item: SubjectCollectionItem) {
        _itemRemoved.value = Event(item)
    }

    override fun navigateToSearch(item: CardItem) {
        EventTracker.trackSearchClick(pageConfigure.name, "")
        _itemClickLive.value = Event(Unit)
    }

    override fun navigateToSubjectItemDetail(
        item: SubjectCollectionItem,
        position: Int,
        subject: CustomSubject
    ) {
        _subjectCollectionRefClickLive.value = Event(Triple(item, position, subject))
    }

    /**
     * Only forwards both ids to the repository; listData changes here only if one of the sources
     * registered in init emits.
     */
    fun updateItemStatus(id: String, itemId: String) {
        repository.removeCardItem(id, itemId)
    }

    /**
     * 评论
     */
    override fun navigateToGameComment(item: CardItem, gameId: String, commentId: String) {
        _ratingCommentClickData.value = Event(gameId to commentId)
    }

    /**
     * 评分曝光
     */
    override fun navigateToGameRating(
        item: CardItem,
        gameId: String,
        location: String?,
        index: Int
    ) {
        // getOrNull gives null for an index outside the card's exposure events, and the game id is
        // then posted with a null event.
        val event = item.exposureEvents.getOrNull(index)
        _ratingExposureData.value = Event(Pair(gameId, event))
    }

    /**
     * Fetches floating windows once per view model. After any value has been set, including the
     * empty list set on failure or when the switch is off, later calls return early.
     */
    private fun loadSuspendedWindow() {
        if (floatingWindowData.value != null) return
        repository.loadSuspendedWindow(pageConfigure.pageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<FloatingWindowEntity>>() {
                override fun onSuccess(data: List<FloatingWindowEntity>) {
                    _floatingWindowData.value = Event(data)
                }

                // A failure still posts an empty list, so observers get a value either way.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    _floatingWindowData.value = Event(emptyList())
                }
            }).addDisposable()
    }

    /**
     * Same as reload: it reloads the first page without cache and not as pull-to-refresh.
     */
    override fun refresh() {
        loadFirst(false)
    }

    fun reload() {
        loadFirst(false)
    }

    /**
     * 重新加载第一页
     */
    fun loadFirst(isPullToRefresh: Boolean, useCache: Boolean = false) {
        // Sets INIT_LOADING, then loads the first page and builds its game index on the io
        // scheduler; on the main thread it replaces the index, page state and list. useCache is
        // passed to the repository unchanged.
        _loadState.value = LoadState.INIT_LOADING to isPullToRefresh
        repository.loadFirstCustomPageData(pageConfigure.pageId, useCache)
            .map { (pageData, items) ->
                Triple(pageData, items, buildGameIndex(items))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BiResponse<Triple<HomePageConfig, List<CardItem>, HashMap<String, Int>>>() {
                override fun onSuccess(data: Triple<HomePageConfig, List<CardItem>, HashMap<String, Int>>) {
                    val (pageData, items, index) = data
                    // A page that opens with a carousel lets the slides' colours tint the tab bar.
                    val slideFirst = pageData.linkCustomPage.firstOrNull()?.linkColumnCollection?.styleOrEmpty == "carousel"
                    // The host learns whether the first section is a carousel; with a null host
                    // this step is skipped.
                    host?.applyTabStyle(pageConfigure.pageId, slideFirst)
                    // The first page replaces everything, so the old index is cleared before the
                    // new one is added.
                    gameIndex.clear()
                    gameIndex.addAll(index)

                    // For example, title Home and page id 12 give Home+12.
                    pageConfigure.setExposureSourceValue(pageData.title + "+" + pageConfigure.pageId)
                    _pageState.value = pageData
                    // pageInfo is posted, so observers receive it after the values set directly
                    // here.
                    pageInfo.postValue(pageData.pageSwitch)
                    _listData.value = items
                    // An empty first page is reported as INIT_EMPTY instead of INIT_LOADED.
                    _loadState.value =
                        (if (items.isEmpty()) LoadState.INIT_EMPTY else LoadState.INIT_LOADED) to isPullToRefresh

                    // 悬浮球
                    if (pageData.pageSwitch.isSuspendedWindowOn) {
                        loadSuspendedWindow()
                    } else {
                        // With the switch off an empty list is set, which also makes later
                        // loadSuspendedWindow calls return early.
                        _floatingWindowData.value = Event(emptyList())
                    }

                    // With the switch off null is posted, the same value used when a push has an
                    // empty id or fails.
                    if (pageData.pageSwitch.isPullDownPushOn) {
                        loadPullDown()
                    } else {
                        pullDown.postValue(null)
                    }
                }

                // A failure keeps the old list and index and only reports INIT_FAILED with the
                // same pull-to-refresh flag.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    _loadState.value = LoadState.INIT_FAILED to isPullToRefresh
                }
            }).addDisposable()
    }

    /**
     * Returns early while a push is already held, so a new request runs only after a null value.
     */
    private fun loadPullDown() {
        if (pullDown.value != null) return
        repository.loadPullDownPush(pageConfigure.pageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<PullDownPush>() {
                override fun onSuccess(push: PullDownPush) {
                    // The slide colours apply only when the page opens with a carousel.
                    val original = _pageState.value?.linkCustomPage?.firstOrNull()?.linkColumnCollection?.styleOrEmpty == "carousel"
                    // An empty id means there is nothing to show.
                    if (push.id.isNotEmpty()) {
                        // Before posting, the push is stamped with the page's id and name, and
                        // when it has a game, with a tracking record for the pull-down source.
                        push.isSlideBackgroundColorEnable = original
                        push.customPageId = pageLocation.pageId
                        push.customPageName = pageLocation.pageName
                        push.game?.customAlbeDorData = CustomAlbeDorData(pageLocation, "下拉推送")
                        pullDown.postValue(push)
                    } else {
                        pullDown.postValue(null)
                    }
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    pullDown.postValue(null)
                }
            }).addDisposable()
    }

    /**
     * 加载更多
     */
    override fun onRetry() {
        // A missing state counts as INIT, so paging is allowed before any load state exists. It is
        // refused while either kind of load runs or after LIST_OVER.
        val originListState = loadState.value?.first ?: LoadState.INIT
        if (originListState != LoadState.LIST_LOADING &&
            originListState != LoadState.INIT_LOADING &&
            originListState != LoadState.LIST_OVER
        ) {
            _loadState.value = LoadState.LIST_LOADING to false
            // The next page and its game index are built off the main thread; the index is added
            // to the existing one rather than replacing it.
            repository.loadNextCustomPageData(pageConfigure.pageId)
                .map { it to buildGameIndex(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<Pair<List<CardItem>, HashMap<String, Int>>>() {
                    override fun onSuccess(data: Pair<List<CardItem>, HashMap<String, Int>>) {
                        val (items, index) = data
                        gameIndex.addAll(index)

                        // An empty page marks the list as over, which blocks further onRetry calls
                        // until loadFirst sets a new state.
                        _loadState.value = (if (items.isEmpty()) {
                            LoadState.LIST_OVER
                        } else {
                            LoadState.LIST_LOADED
                        }) to false
                        if (items.isNotEmpty()) {
                            updateListData(items)
                        }
                    }

                    // LIST_FAILED is not in the refused set, so a later onRetry tries again.
                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        _loadState.value = LoadState.LIST_FAILED to false
                    }
                }).addDisposable()
        }
    }

    /**
     * Advances a subject-collection card to its next subject. A pinned card only moves
     * selectedIndex on by one, with no request; otherwise the next column page is loaded and its
     * subjects are appended to the card.
     */
    override fun navigateToArticleDetail(customSubjectCollectionItem: SubjectCollectionItem) {
        if (customSubjectCollectionItem.pinned) {
            val newItem = customSubjectCollectionItem.copy()
            newItem.selectedIndex = customSubjectCollectionItem.selectedIndex + 1
            newItem.animating = false
            newItem.pinned = true
            newItem.isRotated = true
            notifyItemChanged(newItem)
        } else {
            repository.loadColumnItems(customSubjectCollectionItem)
                .map {
                    // Index entries come only from the first loaded subject's games, keyed at this
                    // card's position.
                    it to buildItemIndex(customSubjectCollectionItem, it.firstOrNull()?.resolvedGames)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<Pair<List<CustomSubject>, HashMap<String, Int>>>() {
                    override fun onSuccess(data: Pair<List<CustomSubject>, HashMap<String, Int>>) {
                        val oldSubjects = customSubjectCollectionItem.data.dataOrEmpty
                        val (subjects, index) = data
                        gameIndex.addAll(index)

                        // When no subjects come back, a card still at its first subject whose
                        // first subject has no games is removed. Any other card is pinned at the
                        // next index.
                        if (subjects.isEmpty()) {
                            if (customSubjectCollectionItem.selectedIndex == 0 &&
                                oldSubjects.firstOrNull()?.resolvedGames.isNullOrEmpty()
                            ) {
                                removeItem(customSubjectCollectionItem)
                                return
                            }
                            val newItem = customSubjectCollectionItem.copy()
                            newItem.selectedIndex = customSubjectCollectionItem.selectedIndex + 1
                            newItem.animating = false
                            newItem.pinned = true
                            newItem.isRotated = true
                            notifyItemChanged(newItem)
                            return
                        }

                        // 只保留游戏数量足够展示的专题
                        val validSubjects = subjects.filter { subject ->
                            when (customSubjectCollectionItem.data.styleOrEmpty) {
                                "refresh-icons-4x2" ->
                                    subject.resolvedGames.size >= customSubjectCollectionItem.data.styleSettingOrDefault.rowsNumValue * 4

                                "refresh-slide-list" -> subject.resolvedGames.size >= 3
                                else -> subject.resolvedGames.isNotEmpty()
                            }
                        }

                        // Subjects are kept only if they reach their style's game count:
                        // refresh-icons-4x2 needs rowsNumValue times 4, so 2 rows need 8,
                        // refresh-slide-list needs 3, and any other style needs at least one. When
                        // none pass, loadPage is raised and this method runs again for the
                        // following page.
                        if (validSubjects.isEmpty()) {
                            customSubjectCollectionItem.loadPage = customSubjectCollectionItem.loadPage + 1
                            navigateToArticleDetail(customSubjectCollectionItem)
                            return
                        }

                        // Accepted subjects are appended to the old ones. selectedIndex and
                        // loadPage both move on, and the card is unpinned so the next call loads
                        // again.
                        val newCollection =
                            customSubjectCollectionItem.data.copy(_data = oldSubjects + validSubjects)
                        val newItem = customSubjectCollectionItem.copy(data = newCollection)
                        newItem.selectedIndex = customSubjectCollectionItem.selectedIndex + 1
                        newItem.loadPage = customSubjectCollectionItem.loadPage + 1
                        newItem.animating = false
                        newItem.pinned = false
                        notifyItemChanged(newItem)
                    }

                    // A failure only stops the animation; selectedIndex and loadPage stay as they
                    // were, so the same page is requested next time.
                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        AppUtils.showToastText(getApplication<Application>(), "网络异常")
                        val newItem = customSubjectCollectionItem.copy()
                        newItem.animating = false
                        notifyItemChanged(newItem)
                    }
                }).addDisposable()
        }
    }

    /**
     * Replaces the card at its own position. The card's games are added to gameIndex first, even
     * when the list is null or the position lies outside it; in those cases the list is left as it
     * is.
     */
    private fun notifyItemChanged(item: CardItem) {
        gameIndex.addAll(buildGameIndex(listOf(item)))
        val originList = _listData.value ?: return
        val list = originList.toMutableList()
        if (item.position < 0 || item.position >= list.size) return
        list[item.position] = item
        _listData.value = list
    }

    private fun removeItem(item: CardItem) {
        val originList = _listData.value ?: return
        val list = originList.toMutableList()
        if (item.position < 0 || item.position >= list.size) return

        // Each later card shifts back one place: removing position 2 of 5 turns positions 3 and 4
        // into 2 and 3.
        list.removeAt(item.position)
        // 重置后面的位置
        for (i in item.position until list.size) {
            list[i].position = list[i].position - 1
        }

        // advancePosition receives -1 for the removed card.
        repository.advancePosition(-1)

        // 重置缓存的Index
        gameIndex.clear()
        gameIndex.addAll(buildGameIndex(list))

        _listData.value = list
    }

    /**
     * Maps game keys to the position of the card that shows them. Recent-games cards use the
     * package name followed by the position as the key, so package a.b at position 3 gives key
     * a.b3 with value 3. Other cards add each game of gameList through GameIndex.addToMap.
     */
    private fun buildGameIndex(items: List<CardItem>): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        for (item in items) {
            if (item is CustomRecentGamesItem) {
                for (game in item.data) {
                    map["${game.downloadEntity.packageName}${item.position}"] = item.position
                }
            } else {
                for (game in item.gameList) {
                    GameIndex.addToMap(map, game, item.position)
                }
            }
        }
        return map
    }

    /**
     * 构建索引
     */
    private fun buildItemIndex(
        customPageItem: CardItem,
        gameList: List<GameEntity>?
    ): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        // Cards that do not show their games, and null game lists, give an empty map.
        if (customPageItem.isFixedLayout && gameList != null) {
            for (game in gameList) {
                GameIndex.addToMap(map, game, customPageItem.position)
            }
        }
        return map
    }

    private fun mergeGameList(
        oldList: List<GameEntity>?,
        sourceList: List<GameEntity>
    ): List<GameEntity> {
        // Runs DownloadStatusHelper.excludeInstalled on oldList and a copy of sourceList. It then
        // takes the entries of that result at the indexes RandomUtils.pickUniqueRandoms returns
        // for the old list's size (0 when null) and the result's size, in the order of those
        // indexes.
        val totalList = ArrayList<GameEntity>()
        val newList2 = DownloadStatusHelper.excludeInstalled(oldList, sourceList.toMutableList())
        val dataSize = oldList?.size ?: 0
        val needSize = newList2!!.size
        val indexes = RandomUtils.pickUniqueRandoms(dataSize, needSize)
        for (i in indexes) {
            totalList.add(newList2[i])
        }
        return totalList
    }
}
