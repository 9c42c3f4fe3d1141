/*
 * Builds the rows of a home-feed block of recommended subjects. fetchData empties subjectList and
 * calls loadSubjects, whose response is appended to subjectList and turned by buildItems into
 * HomeItemData rows posted through itemsLiveData. loadData fetches one subject's games, and
 * mergeGames mixes them into that subject before the rows are rebuilt. subjectList, items,
 * gameIndexMap and gameIds are shared between these steps, and each rebuild starts by clearing
 * items and gameIndexMap. The instance listens on the default EventBus from construction until
 * onCleared, and notifyUpdate posts the event that makes every registered instance fetch again.
 */
package app.subject2

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics3.DownloadStatusHelper
import app.analytics3.SubjectGameHelper
import app.api.ApiService2
import app.gamelist.BaseBlockViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import item.HomeItemData
import app.platform.GameApkFilter
import app.region.RegionFilter
import app.search2.MiniGameStore
import app.paging.LoadState
import app.util.AppUtils
import app.util2.RandomUtils
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameSubjectData
import com.gh.gamecenter.retrofit.RetrofitManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException
import kotlin.math.roundToInt
import android.app.Application as AppApplication

/**
 * Building an instance starts a network load at once through init, so the factory below is the way
 * instances are made by a ViewModelProvider.
 */
class SubjectRecommendViewModel(application: AppApplication, blockData: SubjectRecommendEntity?) : BaseBlockViewModel(application, blockData) {
    /**
     * Set to true before the subject request starts and back to false in both callbacks, so it
     * covers exactly one request.
     */
    private var isLoading: Boolean = false

    private val api: ApiService2 = RetrofitManager.getInstance().newApi

    private var subjectList: MutableList<SubjectEntity> = ArrayList()

    /**
     * Holds the filtered games from loadData, keyed by subject id; a later load for the same id
     * replaces the entry.
     */
    private val gameCache = ArrayMap<String, List<GameEntity>>()

    /**
     * buildItems adds to this set but never clears it, so ids from earlier rebuilds stay in it.
     */
    private val gameIds = HashSet<String>()

    init {
        // Subjects start loading before EventBus registration, so a refresh event cannot arrive
        // until the first load has been requested.
        fetchData()
        EventBus.getDefault().register(this)
    }

    override fun loadData(subjectId: String) {
        // Region and APK filters run on the io scheduler before the callback runs on the main
        // thread. A null response changes nothing, and a failure only shows a toast, leaving the
        // cache and rows as they were.
        api.getColumnGames(subjectId)
            .map(RegionFilter.gameEntityFilter)
            .map(GameApkFilter.gameListFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<GameEntity>>() {
                override fun onResponse(response: List<GameEntity>?) {
                    if (response != null) {
                        gameCache.put(subjectId, response)
                        // A copy is passed so that mergeGames can pick from it without touching
                        // the list stored in gameCache.
                        mergeGames(subjectId, ArrayList(response))
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    AppUtils.showToastText(getApplication(), "网络异常")
                }
            })
    }

    override fun loadInitialData() {
        // Posts the finished state directly, with no request, because this block loads its data
        // through fetchData instead.
        blockLiveData.postValue(LoadState.LIST_OVER)
    }

    override fun fetchData() {
        // A fresh list is needed because loadSubjects appends to subjectList rather than replacing
        // it.
        subjectList = ArrayList()
        blockLiveData.postValue(LoadState.INIT_LOADING)
        loadSubjects()
    }

    fun loadSubjects() {
        // A request still in flight keeps an overlapping one from starting.
        if (isLoading) return
        isLoading = true
        api.getQqMiniColumns().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { subjects ->
                for (subject in subjects) {
                    if ("qq_game_horizontal_slide" == subject.type) {
                        val store = MiniGameStore
                        if (store.qqGamesData.value == null) {
                            store.loadRecentGames("qq")
                        }
                        break
                    }
                }
            }.subscribe(object : Response<List<SubjectEntity>>() {
            override fun onResponse(response: List<SubjectEntity>?) {
                if (response != null) {
                    // An empty list finishes loading without building rows, so rows from an
                    // earlier build remain posted.
                    if (response.isEmpty()) {
                        blockLiveData.postValue(LoadState.LIST_OVER)
                    } else {
                        // The state is posted before buildItems, so observers may see the finished
                        // state before the new rows arrive.
                        subjectList.addAll(response)
                        blockLiveData.postValue(LoadState.LIST_OVER)
                        buildItems()
                    }
                }
                isLoading = false
            }

            override fun onFailure(exception: HttpException?) {
                blockLiveData.postValue(LoadState.LIST_FAILED)
                isLoading = false
            }
        })
    }

    /**
     * 将推荐游戏随机分配置各专题中
     */
    private fun mergeGames(subjectId: String, games: List<GameEntity>) {
        // If several subjects share the id, the last match wins; a subject whose filteredData is
        // not a MutableList is skipped.
        var dataList: MutableList<GameEntity>? = null
        for (subject in subjectList) {
            if (subject.id == subjectId) {
                dataList = subject.filteredData as? MutableList<GameEntity>
            }
        }
        if (dataList == null) {
            return
        }
        var count = dataList.size
        var i = 0
        // Drops entries with no image in place; the index is stepped back after removeAt so the
        // entry shifted into slot i is checked. count starts at the list size and loses one per
        // kept entry, so it ends as the number removed: 6 entries with 4 kept gives count 2.
        while (i < dataList.size) {
            val subject = dataList[i]
            if (TextUtils.isEmpty(subject.image)) {
                dataList.removeAt(i)
                i--
            } else {
                count--
            }
            i++
        }
        var gameList: MutableList<GameEntity> = ArrayList(games)
        // Installed games are excluded only when there are at least twice as many candidates as
        // slots. With 2 slots and 5 candidates, 4 ≤ 5, so they are excluded; with 3 slots the full
        // list is used. A null result from the helper keeps the full list.
        if (count * 2 <= gameList.size) {
            gameList = DownloadStatusHelper.excludeInstalled(dataList, gameList) ?: gameList
        }
        // Picks count distinct indexes into gameList, so each removed entry is replaced by a
        // randomly chosen recommended game.
        val random = RandomUtils.pickUniqueRandoms(count, gameList.size)
        for (index in random) {
            dataList.add(gameList.get(index))
        }
        buildItems()
    }

    private fun buildItems() {
        // Rows are rebuilt from scratch on every call, so the whole subject list is walked again
        // each time.
        items.clear()
        gameIndexMap.clear()

        var subject: SubjectEntity
        val iterator = subjectList.iterator()
        while (iterator.hasNext()) {
            subject = iterator.next()
            // Double-card subjects keep only entries with a non-blank column image; the subject is
            // dropped when fewer than two remain.
            if ("game_double_card" == subject.type) {
                subject.setData(subject.filteredData?.filter { it.columnImage.isNotBlank() }?.toMutableList())
                if ((subject.filteredData?.size ?: 0) < 2) {
                    iterator.remove()
                }
            }
            // Video slides with fewer than two entries are dropped as well. Removal goes through
            // the iterator so the walk over subjectList stays valid.
            if ("game_video_horizontal_slide" == subject.type) {
                if ((subject.filteredData?.size ?: 0) < 2) {
                    iterator.remove()
                }
            }
        }
        var i = 0
        val size = subjectList.size
        while (i < size) {
            subject = subjectList.get(i)
            val dataList = subject.filteredData
            if (!dataList.isNullOrEmpty()) {
                for (game in dataList) {
                    gameIds.add(game.gameId)
                }
            }
            if (!dataList.isNullOrEmpty()) {
                // Runs after every game id of this subject has been added, so applyRelatedColumn
                // sees this subject's ids as well as the ids of earlier subjects.
                subject.relatedColumnId?.let {
                    SubjectGameHelper.applyRelatedColumn(dataList, gameIds, it)
                }
            }

            val isLooseStyle = "game" == subject.type || "video" == subject.type
            // Named as it stands: it is true when showName is false, so the checks below on
            // !hasImage apply to subjects whose name is shown.
            val hasImage = !subject.showName
            // A default separator row goes before each subject except the first, when its name is
            // shown. It is left out for the "game" and "video" types and for game_list_collection
            // in the refresh-y style.
            if (i != 0 && !isLooseStyle && !hasImage && ("game_list_collection" != subject.type || "refresh-y" != subject.style)) {
                items.add(createDefaultItem())
            }
            if (isLooseStyle) {
                val divider = HomeItemData()
                divider.dividerHeight = 1.0f
                items.add(divider)
            }

            // 是否已添加顶部图片项
            var hasTopImage = false
            // The first entry with an image becomes a top image row. It is skipped for column
            // collections.
            if (!dataList.isNullOrEmpty() && !dataList.get(0).image.isNullOrEmpty() && "column_collection" != subject.type) {
                val item = HomeItemData()
                val game = dataList.get(0)
                if (game.gameId.isNullOrEmpty()) {
                    // An entry without a game id takes its link as id, or an empty string when the
                    // link is null.
                    game.id = game.link ?: ""
                }
                bindSubjectGames(subject, i)

                val isGame: Boolean
                // An image slide whose first entry is a column shows that entry's inner games as
                // the slide. Each inner game records its own position and the subject's position
                // i.
                if ("column" == dataList.get(0).type && "image_slide" == subject.type) {
                    item.imageSlide = game
                    val inner = game.games
                    if (inner != null) {
                        for (idx in inner.indices) {
                            inner.get(idx).sequence = idx
                            inner.get(idx).outerSequence = i
                        }
                    }
                    isGame = false
                } else {
                    item.gameImage = game
                    item.gameImage?.subjectData = GameSubjectData(subject.id, subject.name, isOrder = false)
                    isGame = "game" == game.type
                }

                items.add(item)
                // Only entries of type "game" are indexed; image-slide rows never are.
                if (isGame) {
                    addGameIndex(game)
                }
                items.add(createDefaultItem())

                if ("image" == subject.type || "image_slide" == subject.type) {
                    // i must be stepped here because the loop uses a manual index; without it
                    // continue would handle the same subject forever.
                    i++
                    continue
                }
                hasTopImage = true
            }

            var item: HomeItemData

            // 排除横滑、单卡、文章、游戏等类型
            if (!hasImage && subject.type.toString() !in listOf(
                    "column_collection", "column_test_v2", "community_article", "question",
                    "bbs_video", "news", "game", "video", "game_explore",
                    "game_list_collection", "qq_game_horizontal_slide", "gallery"
                ) ||
                ("column_collection" == subject.type) && ("top" != subject.style)) {

                item = HomeItemData()
                if (hasTopImage) {
                    // When a top image row was already added, an extra separator keeps it apart
                    // from the head.
                    items.add(createDefaultItem())
                }
                bindSubjectGames(subject, i)
                item.columnHead = subject
                items.add(item)
            }

            if ("column_collection" == subject.type && "top" == subject.style) {
                for (column in subject.columns) {
                    // Top-style collections keep only the first five entries of each column;
                    // shorter columns are left whole.
                    val top = column.filteredData?.take(5) ?: emptyList()
                    column.setData(ArrayList(top))
                }
            }

            if (!dataList.isNullOrEmpty() && "game_vertical_slide" == subject.type) {
                item = HomeItemData()
                item.verticalSlide = subject
                items.add(item)
                bindSubjectGames(subject, i)
                var k = 0
                val s = dataList.size
                while (k < s) {
                    val game = dataList.get(k)
                    // Rows with an image are not indexed here. With the first entry lacking an
                    // image, the entry at index 2 gets position 3; otherwise it gets position 2.
                    if (game.image == null || game.image == "") {
                        // Entries with an image belong to the top row and get no list row. When
                        // the first entry has no image, positions are shifted by one: index 0
                        // becomes position 1.
                        game.subjectData = GameSubjectData(subject.id, subject.name, subject.tag, k + (if (dataList.get(0).image.isNullOrEmpty()) 1 else 0), subject.isOrder, subject.briefStyle)
                        addGameIndex(game)
                    }
                    k++
                }
            } else if ("game_horizontal_slide" == subject.type) {
                item = HomeItemData()
                item.horizontalSlideColumn = subject
                // "all" in indexRightTop makes the right-top link open this subject's own column.
                if ("all" == subject.indexRightTop) {
                    subject.indexRightTopLink = LinkEntity(link = subject.id, type = "column_test", text = subject.name)
                }
                bindSubjectGames(subject, i)
                items.add(item)
            } else if ("qq_game_horizontal_slide" == subject.type) {
                item = HomeItemData()
                item.recentPlayedColumn = subject
                bindSubjectGames(subject, i)
                items.add(item)
            } else if ("game_horizontal" == subject.type) {
                item = HomeItemData()
                item.horizontalColumn = subject
                bindSubjectGames(subject, i)
                items.add(item)
            } else if ("column_collection" == subject.type && "top" != subject.style) {
                item = HomeItemData()
                item.columnCollection = subject
                bindSubjectGames(subject, i)
                items.add(item)
            } else if ("common_collection" == subject.type) {
                if ("1-2" == subject.homePageStyle) {
                    // Two entries share a row, so the row count is half the size rounded: 5
                    // entries give 2.5, which roundToInt takes to 3. A verticalLine of 2 then
                    // lowers it to 2, and it also replaces a count of 0.
                    var count = ((subject.commonCollectionList?.size ?: 0).toDouble() / 2).roundToInt()
                    if (!TextUtils.isEmpty(subject.verticalLine)) {
                        val verticalCount = subject.verticalLine.toInt()
                        if (count == 0 || verticalCount < count) {
                            count = verticalCount
                        }
                    }
                    var k = 0
                    while (k < count) {
                        // The first row always gets a 12-unit gap; later rows get one only in the
                        // img-list style.
                        if (k == 0) {
                            val divider = HomeItemData()
                            divider.blankDividerHeight = 12.0f
                            items.add(divider)
                        } else {
                            if ("img-list" == subject.style) {
                                val divider = HomeItemData()
                                divider.blankDividerHeight = 12.0f
                                items.add(divider)
                            }
                        }
                        item = HomeItemData()
                        item.commonCollectionSmall = subject
                        bindSubjectGames(subject, i)
                        // Each small row starts at entry k * 2, so rows start at 0, 2, 4.
                        item.offset = k * 2
                        items.add(item)
                        k++
                    }
                } else {
                    item = HomeItemData()
                    item.commonCollection = subject
                    bindSubjectGames(subject, i)
                    items.add(item)
                }
            } else if ("gallery" == subject.type) {
                item = HomeItemData()
                item.gallery = subject
                bindSubjectGames(subject, i)
                val gallery = subject.filteredData
                // A gallery row is added only with more than three entries; with three or fewer,
                // the entries are left unnumbered and no row is shown.
                if (gallery != null && gallery.size > 3) {
                    var k = 0
                    val s = gallery.size
                    while (k < s) {
                        gallery.get(k).sequence = k
                        k++
                    }
                    items.add(item)
                }
            } else if (("gallery" != subject.type) && "gallery_slide" != subject.type) {
                if ("game_double_card" == subject.type) {
                    val cards = subject.filteredData
                    if (cards != null) {
                        var k = 0
                        val s = cards.size
                        while (k < s) {
                            // One row per pair of cards, starting at each even index: 4 cards give
                            // offsets 0 and 2, and 5 cards give 0, 2 and 4.
                            if (k % 2 == 0) {
                                if (k == 0) {
                                    val divider = HomeItemData()
                                    divider.blankDividerHeight = 12.0f
                                    items.add(divider)
                                }
                                item = HomeItemData()
                                item.doubleCard = subject
                                item.offset = k
                                items.add(item)
                            }
                            k++
                        }
                        // The closing gap is added even when the subject has no cards left.
                        val divider = HomeItemData()
                        divider.blankDividerHeight = 12.0f
                        items.add(divider)
                    }
                } else {
                    // 社区文章
                    if ("community_article" == subject.type || "question" == subject.type || "bbs_video" == subject.type || "news" == subject.type) {
                        item = HomeItemData()
                        item.narrowSubject = subject
                        items.add(item)
                    } else if ("game_video_horizontal_slide" == subject.type) {
                        item = HomeItemData()
                        item.horizontalSlideVideo = subject
                        items.add(item)
                        // Every video entry is indexed, whether or not it has an image.
                        val extraSubject = item.horizontalSlideVideo
                        if (extraSubject != null) {
                            val games = extraSubject.filteredData
                            if (games != null) {
                                for (game in games) {
                                    addGameIndex(game)
                                }
                            }
                        }
                    } else {
                        if (!dataList.isNullOrEmpty()) {
                            var idx = 0
                            val s = dataList.size
                            while (idx < s) {
                                val game = dataList.get(idx)
                                // Same position rule as the vertical slide: entries with an image
                                // were shown as the top row and are skipped here.
                                if (game.image == null || game.image == "") {
                                    // The 8-unit gap is added only when the first entry has no
                                    // image, because an entry with an image gets no row here.
                                    if (idx == 0) {
                                        val divider = HomeItemData()
                                        divider.blankDividerHeight = 8.0f
                                        items.add(divider)
                                    }
                                    game.subjectData = GameSubjectData(subject.id, subject.name, subject.tag, idx + (if (dataList.get(0).image.isNullOrEmpty()) 1 else 0), subject.isOrder, subject.briefStyle)
                                    item = HomeItemData()
                                    item.game = game
                                    items.add(item)
                                    addGameIndex(game)
                                }
                                idx++
                            }
                        }
                        if ("column_test_v2" == subject.type) {
                            item = HomeItemData()
                            val link = subject.testV2Data?.rightTop?.link
                            val text = subject.testV2Data?.rightTop?.text
                            // The head is a new subject that carries only a fixed title, the type
                            // and the right-top text and link from testV2Data.
                            val subjectTitle = SubjectEntity(name = "新游开测", type = subject.type, indexRightTop = text, indexRightTopLink = link)
                            item.columnHead = subjectTitle
                            items.add(item)
                            item = HomeItemData()
                            item.gameTestV2 = subject.testV2Data
                            items.add(item)
                        } else if (("game" == subject.type) || ("video" == subject.type)) {
                            item = HomeItemData()
                            item.homeGame = subject
                            bindSubjectGames(subject, i)
                            items.add(item)
                            // Only the linked game is indexed for these types; the subject's own
                            // entries are not.
                            subject.linkGame?.let {
                                addGameIndex(it)
                            }
                        } else {
                            // Other types produce no row here; their games are only bound to
                            // position i.
                            bindSubjectGames(subject, i)
                        }
                    }
                }
            } else {
                item = HomeItemData()
                item.gallerySlide = subject
                bindSubjectGames(subject, i)
                val gallery = subject.filteredData
                // The slide row follows the gallery rule: numbered and added only with more than
                // three entries.
                if (gallery != null && gallery.size > 3) {
                    var k = 0
                    val s = gallery.size
                    while (k < s) {
                        gallery.get(k).sequence = k
                        k++
                    }
                    items.add(item)
                }
            }
            i++
        }

        // postValue hands over the list, so the observer receives it on the main thread.
        itemsLiveData.postValue(items)
    }

    override fun release() {}

    /**
     * Reports no item as visible and refreshes no collection; both overrides return false for
     * every input.
     */
    override fun isItemVisible(itemData: HomeItemData): Boolean {
        return false
    }

    override fun refreshCollection(collectionId: String, isRefreshClick: Boolean): Boolean {
        return false
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here matches the registration in init, so a cleared instance no longer
        // fetches on update events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so fetchData and the isLoading check there happen on the same
     * thread as the request callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQGameSubjectUpdate(event: MiniGamePlaceholder) {
        fetchData()
    }

    companion object {
        /**
         * Posts to the default bus, so every registered instance reloads its subjects.
         */
        fun notifyUpdate() {
            EventBus.getDefault().post(MiniGamePlaceholder())
        }
    }

    class SubjectViewModelFactory(val mApplication: AppApplication, val blockData: SubjectRecommendEntity?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast assumes modelClass is this ViewModel; every request to this
            // factory gets a new SubjectRecommendViewModel.
            return SubjectRecommendViewModel(mApplication, blockData) as T
        }
    }
}
