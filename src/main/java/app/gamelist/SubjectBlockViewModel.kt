/*
 * Turns one recommendation block into the flat list of HomeItemData rows that a home or block page
 * renders. fetchData first resets state and loads the block union, which supplies slides,
 * navigation, recommends and the first columns. Later pages of columns come from loadInitialData,
 * and extra data for single columns, collections, the discovery card and the recently played
 * virtual games arrives through their own requests. Each of those callbacks writes into the shared
 * fields and then calls rebuildItems, which rebuilds items and gameIndexMap from scratch and
 * publishes them to itemsLiveData. The ArrayMap caches outlive a rebuild, so pages a user has
 * already refreshed are still shown after the list is rebuilt.
 */
package app.gamelist

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.countOccurrences
import app.analytics.flowableIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics3.DownloadStatusHelper
import app.analytics3.SubjectGameHelper
import app.analytics3.PackageUtils
import app.download3.DownloadManager
import app.filter.InstalledAppManager
import app.home.collection.GameCollectionListItemData
import item.HomeItemData
import app.paging.LoadState
import app.platform.GameApkFilter
import app.region.RegionFilter
import app.util.AppUtils
import app.util2.PairJoiner
import app.util2.RandomUtils
import app.util2.SettingsStore
import app.vspace.VGameItemData
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.BlockEntity
import com.gh.gamecenter.entity.DiscoveryCardEntity
import com.gh.gamecenter.entity.DiscoveryGameCardEntity
import com.gh.gamecenter.entity.DiscoveryGameCardLabel
import com.gh.gamecenter.entity.GameListCollection
import com.gh.gamecenter.entity.GameNavigationEntity
import com.gh.gamecenter.entity.HomeGameCollectionEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.SubjectRefreshEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameSubjectData
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.vspace.VHelper
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import retrofit2.HttpException

/**
 * The optional isFromHome flag decides, together with the block text, whether the recently played
 * virtual games row is shown.
 */
class SubjectBlockViewModel(application: Application, blockEntity: SubjectRecommendEntity?, isFromHome: Boolean = false) : BaseBlockViewModel(application, blockEntity) {
    /**
     * Overrides the base block data. It is read for its link, text, name and display flags
     * throughout loading and rendering.
     */
    override var blockData: SubjectRecommendEntity? = blockEntity
    private val isFromHome: Boolean = isFromHome
    /**
     * A personalized column from loadPersonalSubject. rebuildItems inserts it once at its sort
     * position and then clears this field.
     */
    private var subjectEntity: SubjectEntity? = null
    /**
     * The discovery card's games and tags. They are rendered only when both this and
     * discoveryCardTags are non-null.
     */
    private var discoveryCardEntity: DiscoveryGameCardEntity? = null
    private var discoveryCardTags: List<DiscoveryGameCardLabel>? = null

    /**
     * Recently played virtual games from VHelper. When non-empty on a play zone block, they become
     * the first row.
     */
    private var installedGameList: ArrayList<VGameItemData>? = null
    /**
     * Guards loadInitialData against overlapping page requests. It is reset on both the success
     * and the failure callback.
     */
    private var isLoadingList = false
    /**
     * Set when rebuildItems starts a discovery request, so that further rebuilds don't start
     * another one before it finishes.
     */
    private var isDiscoveryCardLoading = false
    /**
     * Carousel slides from the block union. fetchData replaces these lists with fresh ones instead
     * of clearing them in place.
     */
    private var linkEntities = ArrayList<LinkEntity>()
    private var navigationEntities = ArrayList<GameNavigationEntity>()
    /**
     * The columns to render, in order. rebuildItems edits this list itself by inserting the
     * personal column and removing invalid double card and video columns.
     */
    private var columns: MutableList<SubjectEntity> = mutableListOf()
    private var recommends = ArrayList<SubjectRecommendEntity>()

    /**
     * Games fetched for a column id by loadColumnGamesById. loadData reuses a copy of them instead
     * of requesting them again.
     */
    private val columnGamesCache = ArrayMap<String, List<GameEntity>>()
    /**
     * Spare games per horizontal column, built by refreshColumnGames. fillGridLayoutItem draws
     * replacement games from this cache.
     */
    private val columnGamesRefreshCache = ArrayMap<String?, MutableList<GameEntity>>()
    /**
     * Game list collections per column id, with every page loaded so far appended. rebuildItems
     * reads from here so that refreshed pages survive a rebuild.
     */
    private val collectionCache = ArrayMap<String?, List<HomeGameCollectionEntity>?>()
    /**
     * The last page loaded per collection id, or -1 once an empty page marks the end.
     */
    private val collectionPageCursor = ArrayMap<String?, Int>()
    /**
     * Holds the block union subscription, which is disposed in onCleared.
     */
    private val disposable by lazy { CompositeDisposable() }
    /**
     * The next page number for getBlockColumns. It is 1 after a reset and 2 once the block union
     * has loaded.
     */
    private var page = 1
    private val api = RetrofitManager.getInstance().getApi()
    /**
     * Ids of games already placed in rendered columns, handed to
     * SubjectGameHelper.applyRelatedColumn for related columns.
     */
    private var exposedGames = HashSet<String?>()

    /**
     * Loads at once only when the block has a link. Play zone blocks also rebuild their recent
     * games whenever installed apps or download entries change.
     */
    init {
        if (!blockData?.link.isNullOrEmpty()) {
            fetchData()
        }

        if (isPlayZoneBlock()) {
            itemsLiveData.addSource(InstalledAppManager.updateListLiveData) {
                refreshInstalledGames()
            }
            itemsLiveData.addSource(DownloadManager.getInstance().getEntriesLiveData()) {
                refreshInstalledGames()
            }
        }
    }

    /**
     * Disposes the subscriptions held in disposable when the view model is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    /**
     * Resets paging, lists, exposure tracking and items before a full reload, so that a retry
     * starts from an empty state.
     */
    override fun fetchData() {
        page = 1
        linkEntities = ArrayList()
        navigationEntities = ArrayList()
        columns = mutableListOf()
        exposedGames = HashSet()
        recommends = ArrayList()
        // Only the local list is cleared here. itemsLiveData keeps its old value until the next
        // rebuildItems publishes.
        items.clear()

        blockLiveData.value = LoadState.INIT_LOADING
        loadBlockData()

        // The personal column is requested only for the block whose text and name both equal
        // "游戏库", and only while the personalrecommend setting is on, which it is by default.
        if (blockData?.text == "游戏库" && blockData?.name == "游戏库" && SettingsStore.getBoolean("personalrecommend", true)) {
            loadPersonalSubject()
        }
    }

    /**
     * A horizontal column counts as visible only when fillGridLayoutItem swapped in new games from
     * the refresh cache. Any other row returns false.
     */
    override fun isItemVisible(itemData: HomeItemData): Boolean {
        if (itemData.horizontalColumn != null) {
            return fillGridLayoutItem(itemData.horizontalColumn!!)
        } else if (itemData.horizontalSlideColumn != null) {
            return fillGridLayoutItem(itemData.horizontalSlideColumn!!)
        }
        return false
    }

    /**
     * Requests the next page of columns. It does nothing while a request is running or after
     * LIST_OVER has been reached.
     */
    override fun loadInitialData() {
        if (!isLoadingList && blockLiveData.value != LoadState.LIST_OVER) {
            isLoadingList = true
            blockLiveData.value = LoadState.LIST_LOADING
            // The map step runs on the io scheduler. It filters each column's games by region,
            // strips uninstalled APK entries and may preload welcome dialogs, all before the main
            // thread receives the list.
            api.getBlockColumns(blockData?.link, page)
                .map { list: List<SubjectEntity> ->
                    for (item in list) {
                        item.setData(RegionFilter.filterGameEntities(item.filteredData))
                        item.filteredData?.forEach {
                            GameApkFilter.filterUninstalledApks(it)

                            // Welcome dialogs are preloaded only when currentKey contains "(启动弹窗)"
                            // and has at most one "+".
                            if (currentKey.contains("(启动弹窗)") && countOccurrences(currentKey, "+") <= 1) {
                                it.loadWelcomeDialog()
                            }
                        }
                    }
                    list
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<SubjectEntity>>() {
                    override fun onResponse(response: List<SubjectEntity>?) {
                        if (response != null) {
                            // An empty page marks the end of the list, so later loadInitialData
                            // calls return at once.
                            if (response.isEmpty()) {
                                // 板块列表加载完成
                                blockLiveData.setValue(LoadState.LIST_OVER)
                            } else {
                                // New columns are appended after the ones that are already loaded
                                // and the whole list is rebuilt.
                                columns.addAll(response)
                                blockLiveData.setValue(LoadState.LIST_LOADED)
                                rebuildItems()
                            }

                            // 根据后台字段控制刷新
                            if (blockData?.display?.refresh == true) {
                                // This runs even for an empty page. refreshColumnGames then finds
                                // no ids and returns.
                                refreshColumnGames(response)
                            }
                        }
                        // The page advances even when the response is null. A failed request keeps
                        // the same page, so a retry asks for that page again.
                        page += 1
                        isLoadingList = false
                    }

                    override fun onFailure(e: HttpException?) {
                        blockLiveData.value = LoadState.LIST_FAILED
                        isLoadingList = false
                    }
                })
        }
    }

    /**
     * Loads the page after the last recorded one. With no cursor yet, page 2 is loaded. A cursor
     * of -1 gives 0, so nothing is loaded and false is returned.
     */
    override fun refreshCollection(collectionId: String, isRefreshClick: Boolean): Boolean {
        val nextPage = (collectionPageCursor[collectionId] ?: 1) + 1
        if (nextPage != 0) {
            loadCollectionPage(collectionId, nextPage, isRefreshClick)
            return true
        }
        return false
    }

    /**
     * Replaces the column's games that have no image with games picked at random from serverGames,
     * keeping the games that have an image in their place.
     */
    private fun appendCollectionData(id: String, serverGames: List<GameEntity>) {
        // The last column with this id is used. If none exists or it has no filtered data, nothing
        // happens.
        val subjectEntity = findSubjectById(id)
        // The filtered list is the ArrayList RegionFilter built, which this refill edits in place.
        val localGames = (subjectEntity?.filteredData ?: return) as MutableList<GameEntity>

        // 移除没有 image 的游戏，emptyCoverCount 为移除的数量
        var emptyCoverCount = localGames.size
        // Stepping i back after removeAt keeps the index on the element that slid into the removed
        // slot. For example, 5 games of which 2 have no image leave 3 games and emptyCoverCount 2.
        var i = 0
        while (i < localGames.size) {
            if (TextUtils.isEmpty(localGames[i].image)) {
                localGames.removeAt(i)
                i--
            } else emptyCoverCount--
            i++
        }

        // Installed games are excluded only when the server list has at least twice as many games
        // as are needed. With 2 removed, at least 4 server games are needed. A null result falls
        // back to the unfiltered list.
        var games = serverGames
        if (emptyCoverCount * 2 <= games.size) {
            games = DownloadStatusHelper.excludeInstalled(localGames, ArrayList(games)) ?: games
        }

        // The indices come from RandomUtils.pickUniqueRandoms(emptyCoverCount, games.size), and
        // the game at each of them is appended to the column.
        val randomIndices = RandomUtils.pickUniqueRandoms(emptyCoverCount, games.size)
        for (index in randomIndices) {
            localGames.add(games[index])
        }
        rebuildItems()
    }

    /**
     * Returns the last column with a matching id, or null.
     */
    private fun findSubjectById(id: String) = columns.lastOrNull { it.id == id }

    /**
     * Loads the block union that holds the header data and the first columns. The subscription is
     * kept in disposable.
     */
    private fun loadBlockData() {
        val observable = api.getBlockUnion(blockData?.link)
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<BlockEntity>() {
                override fun onSuccess(data: BlockEntity) {
                    // The union already holds the first page of columns, so loadInitialData
                    // continues from page 2.
                    page = 2
                    data.slides?.let {
                        // Slides are used only when the display does not use navigation. This
                        // reads display through !!, so it requires display to be present whenever
                        // slides are.
                        if (!blockData!!.display!!.navigation) {
                            linkEntities = it
                        }
                    }
                    data.navigation?.let {
                        navigationEntities = ArrayList(it.data)
                    }
                    data.recommends?.let {
                        recommends = it
                    }
                    // Columns are region filtered and stripped of uninstalled APKs the same way as
                    // paged columns, but here on the main thread, and they replace the column list
                    // instead of being appended.
                    data.columns?.let { responseColumns ->
                        for (i in responseColumns) {
                            i.setData(RegionFilter.filterGameEntities(i.filteredData))
                            i.filteredData?.forEach {
                                GameApkFilter.filterUninstalledApks(it)
                            }
                        }
                        columns = responseColumns
                    }
                    // INIT_LOADED is set before rebuildItems so that observers see the new state
                    // before the list arrives.
                    blockLiveData.value = LoadState.INIT_LOADED
                    rebuildItems()
                }

                // On failure INIT_FAILED is set and isLoadingList is released, so a later
                // loadInitialData can run.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    blockLiveData.value = LoadState.INIT_FAILED
                    isLoadingList = false
                }
            })
        disposable.add(observable)
    }

    /**
     * Fetches one column's games and filters them by region and platform APKs on the io scheduler
     * before they are cached and merged into the column.
     */
    private fun loadColumnGamesById(id: String) {
        api.getColumnGames(id)
            .map(RegionFilter.gameEntityFilter)
            .map(GameApkFilter.gameListFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<GameEntity>>() {

                override fun onResponse(response: List<GameEntity>?) {
                    response?.let {
                        // The filtered list is cached under the column id, and a copy goes to
                        // appendCollectionData, which may replace the list it is given.
                        columnGamesCache.put(id, it)
                        appendCollectionData(id, ArrayList(it))
                    }
                }

                // A network failure only shows a toast, and the column stays as it was.
                override fun onFailure(e: HttpException?) {
                    AppUtils.showToastText(getApplication(), "网络异常")
                }

            })
    }

    /**
     * Loads whichever parts of the discovery card are missing: both parts, only the games, or only
     * the tags. Each path ends by trimming the games, binding the tags and rebuilding.
     */
    private fun loadDiscoveryCard() {
        // While discover_force_refresh is set, refresh=true is sent with the games request. The
        // flag is cleared as soon as a card arrives.
        val types = if (SettingsStore.getBoolean("discover_force_refresh")) {
            mapOf(Pair("refresh", "true"))
        } else {
            emptyMap()
        }
        val discoveryCard = api.getDiscoveryGames(1, types).compose(ioToMainTransformer())

        val discoveryTagsObservable = api.getDiscoveryGameCards().compose(ioToMainTransformer())

        // With both parts missing, the two requests are merged. onNext stores each result by its
        // type, and onComplete runs once both requests have finished.
        if (discoveryCardEntity == null && discoveryCardTags == null) {
            Observable.merge(discoveryTagsObservable, discoveryCard).subscribe(object : Response<Any>() {
                override fun onNext(response: Any) {
                    refreshDiscoveryOnNext(response)
                }

                override fun onFailure(exception: HttpException?) {
                    isDiscoveryCardLoading = false
                }

                // The rebuild happens in onComplete, after both results have been stored. A
                // failure only resets the loading flag, so the card stays hidden until a later
                // rebuild starts a new request.
                override fun onComplete() {
                    isDiscoveryCardLoading = false
                    trimDiscoveryGames()
                    bindDiscoveryTags()
                    rebuildItems()
                }
            })
        } else if (discoveryCardEntity == null) {
            // Only the games are missing here, so the stored tags are bound again to the new
            // card's game and user tags.
            discoveryCard.compose(ioToMainTransformer())
                .subscribe(object : Response<DiscoveryGameCardEntity>() {
                    override fun onResponse(response: DiscoveryGameCardEntity?) {
                        isDiscoveryCardLoading = false
                        SettingsStore.putBoolean("discover_force_refresh", false)
                        discoveryCardEntity = response
                        trimDiscoveryGames()
                        bindDiscoveryTags()
                        rebuildItems()
                    }
                })
        } else if (discoveryCardTags == null) {
            // Only the tags are missing here. They are bound to the card already held in
            // discoveryCardEntity.
            discoveryTagsObservable.compose(ioToMainTransformer())
                .subscribe(object : Response<ArrayList<DiscoveryGameCardLabel>>() {
                    override fun onResponse(response: ArrayList<DiscoveryGameCardLabel>?) {
                        isDiscoveryCardLoading = false
                        this@SubjectBlockViewModel.discoveryCardTags = response
                        bindDiscoveryTags()
                        rebuildItems()
                    }
                })
        }
    }

    /**
     * 为没有类型的发现卡片标签依次填入用户标签（userTags），用户标签用完后填入游戏标签（gameTags）
     */
    private fun bindDiscoveryTags() {
        // 只保留“卡片一”样式的标签
        discoveryCardTags = discoveryCardTags?.filter { it.card == "卡片一" }
        // As an example, take labels t1 with no type, t2 with type "x", then t3 and t4 with no
        // type, and one user tag u1 and game tags g1 and g2. The result is t1 from u1, t2
        // unchanged, t3 from g1 and t4 from g2.
        val gameTags = discoveryCardEntity?.gameTags
        val userTags = discoveryCardEntity?.userTags
        var i = 0 // 用户标签索引
        var j = 0 // 游戏标签索引
        // Labels that already have a type are skipped and consume no tag. User tags are placed
        // first, and game tags fill in only after the user tags run out.
        discoveryCardTags?.forEach { labelEntity ->
            val typeTag = labelEntity.type
            // A user tag becomes a "tag" link, with its id as the link and its name as both the
            // title and the link text.
            if (!userTags.isNullOrEmpty() && userTags.size > i && typeTag.isNullOrEmpty()) {
                val userTagsTags = userTags[i]
                labelEntity.apply {
                    link = userTagsTags.id
                    type = "tag"
                    title = userTagsTags.name
                    linkText = userTagsTags.name
                }
                i++
            } else if (!gameTags.isNullOrEmpty() && gameTags.size > j && typeTag.isNullOrEmpty()) {
                // A game tag keeps its own link and type, and its linkText is used for both the
                // title and the link text.
                val gameTagsTags = gameTags[j]
                labelEntity.apply {
                    link = gameTagsTags.link
                    type = gameTagsTags.type
                    title = gameTagsTags.linkText
                    linkText = gameTagsTags.linkText
                }
                j++
            }
        }
    }

    /**
     * 去掉已能启动的游戏，最多保留18个；剩余不足18个时取原列表的前18个
     */
    private fun trimDiscoveryGames() {
        // A game counts as launchable when its first valid APK's package name can be launched on
        // this device.
        discoveryCardEntity?.let { cardEntity ->
            val tempList = ArrayList<GameEntity>()
            // The filtering happens on a copy, so the original list stays available for the
            // fallback below.
            tempList.addAll(cardEntity.games)
            var i = 0
            while (i < tempList.size) {
                val gameEntity = tempList[i]
                if (gameEntity.validApkList.isNotEmpty() && PackageUtils.canLaunch(HaloApp.getInstance().application, gameEntity.validApkList[0].packageName)) {
                    tempList.removeAt(i)
                    i--
                }
                i++
            }
            // For example, 25 games with 10 launchable ones leave 15. That is under 18, so the
            // first 18 of the original 25 are kept, launchable games included.
            cardEntity.games = if (tempList.size >= 18) ArrayList(tempList.take(18)) else ArrayList(cardEntity.games.take(18))
        }
    }

    /**
     * Dispatches one merged result by its runtime type. An ArrayList is taken as the tag list, and
     * a DiscoveryGameCardEntity as the card, which also clears discover_force_refresh.
     */
    private fun refreshDiscoveryOnNext(response: Any) {
        if (response is ArrayList<*>) {
            discoveryCardTags = response as ArrayList<DiscoveryGameCardLabel>
        } else if (response is DiscoveryGameCardEntity) {
            SettingsStore.putBoolean("discover_force_refresh", false)
            discoveryCardEntity = response
        }
    }

    /**
     * 刷新 VHelper 提供的游戏列表
     */
    fun refreshInstalledGames() {
        // Recent games are shown only while virtual space is enabled and the
        // home_vgame_area_enabled setting is on, which it is by default. Otherwise the list is
        // cleared and the row disappears on the rebuild.
        if (VHelper.isVSpaceEnabled() && SettingsStore.getBoolean("home_vgame_area_enabled", true)) {
            val vGames = VHelper.getRecentGames()
            // A non-empty result replaces the list with a copy. An empty result clears the old
            // list in place, and clearing a null list does nothing.
            if (vGames.isNotEmpty()) {
                installedGameList = ArrayList(vGames)
            } else {
                installedGameList?.clear()
            }
            rebuildItems()
        } else {
            installedGameList?.clear()
            rebuildItems()
        }
    }

    /**
     * Caches more games for the horizontal columns in this page, so that fillGridLayoutItem can
     * later swap fresh games into them.
     */
    @SuppressLint("CheckResult")
    private fun refreshColumnGames(columns: List<SubjectEntity>) {
        // Builds a "-" separated id list of the horizontal columns that have no refresh cache yet.
        // If none qualify, no request is made.
        val ids = StringBuilder()
        for (i in 0 until columns.size) {
            val id = columns[i]
            if (id.type == "game_horizontal_slide" || id.type == "game_horizontal") {
                // 只请求尚未缓存的版块
                if (!columnGamesRefreshCache.containsKey(id.id)) {
                    ids.append(id.id)
                    if (i != columns.size - 1) {
                        ids.append("-")
                    }
                }
            }
        }
        if (ids.isEmpty())
            return

        // The joined ids are passed under the column_ids key to getRefreshColumnGames.
        val parts = PairJoiner.joinPairs("column_ids", ids.toString())
        api.getRefreshColumnGames(parts)
            .map { response: List<SubjectRefreshEntity> ->
                for (entity in response) {
                    // The map runs on the io scheduler and prepares the games the same way as
                    // loadInitialData does, including the welcome dialog check on currentKey.
                    entity.games.forEach {
                        GameApkFilter.filterUninstalledApks(it)

                        if (currentKey.contains("(启动弹窗)") && countOccurrences(currentKey, "+") <= 1) {
                            it.loadWelcomeDialog()
                        }
                    }
                    RegionFilter.filterGameEntities(entity.games)
                }
                response
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<SubjectRefreshEntity>>() {
                // Uses this.columns, the view model's full column list, not the page passed in, to
                // find the column that matches each returned entity.
                override fun onSuccess(data: List<SubjectRefreshEntity>) {
                    data.forEach { entity ->
                        // 先缓存版块现有的游戏，有 image 的首个游戏不放入缓存
                        columns.firstOrNull { column: SubjectEntity ->
                            column.id == entity.columnId
                        }?.let { column: SubjectEntity ->
                            column.filteredData?.let { list: List<GameEntity> ->
                                val list2 = ArrayList(list)
                                // A first game with an image is the column's banner. It is left
                                // out of the cache, so the cache holds only the games shown as a
                                // list.
                                if (list2.isNotEmpty() && !TextUtils.isEmpty(list2[0].image)) {
                                    list2.removeAt(0)
                                }
                                columnGamesRefreshCache.put(column.id, list2)
                            }
                        }
                        // The games returned by the server are appended after the column's own
                        // games. The cache therefore starts with what is on screen, followed by
                        // the spare games.
                        val cachedGames = columnGamesRefreshCache[entity.columnId]
                        if (cachedGames != null) {
                            cachedGames.addAll(entity.games)
                        } else {
                            columnGamesRefreshCache.put(entity.columnId, entity.games as MutableList<GameEntity>)
                        }
                    }
                }
            })
    }

    /**
     * Fetches the personalized column and prepares its games on the io scheduler. The result is
     * stored without a rebuild and is inserted the next time rebuildItems runs.
     */
    private fun loadPersonalSubject() {
        api.getSmartColumn().map { column ->
            column.setData(RegionFilter.filterGameEntities(column.filteredData))
            column.filteredData?.forEach {
                GameApkFilter.filterUninstalledApks(it)
            }
            column
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<SubjectEntity>() {
                override fun onResponse(response: SubjectEntity?) {
                    subjectEntity = response
                }
            })
    }

    /**
     * 流数据加载-分页
     */
    private fun loadCollectionPage(collectionId: String, page: Int, isRefresh: Boolean) {
        // Requests one page of a game list collection, with page size 1, for the "block" source.
        api.getGameListCollection(collectionId, "block", page, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<HomeGameCollectionEntity>>() {
                override fun onResponse(response: List<HomeGameCollectionEntity>?) {
                    // A null response changes nothing and does not rebuild.
                    response ?: return
                    // A non-empty page records its number as the cursor. An empty page sets -1, so
                    // refreshCollection stops asking for more.
                    if (response.isNotEmpty()) {
                        // 记录已加载的页码
                        collectionPageCursor.put(collectionId, page)
                        // The new page is appended to a copy of the cached pages. When nothing was
                        // cached, null is stored, so the next rebuild seeds the cache again from
                        // the column's own list.
                        val oldData = collectionCache[collectionId]
                        collectionCache.put(collectionId,
                            (if (oldData != null) ArrayList(oldData).apply {
                                addAll(response)
                            } else null))
                        // 刷新出来的这一页没有游戏时继续刷新下一页
                        if (isRefresh && RegionFilter.filterGameEntities(response[0].games).isEmpty()) {
                            // When a refresh returns a page whose first collection has no games
                            // after region filtering, the next page is requested right away and
                            // this page is not rendered.
                            refreshCollection(collectionId, true)
                            return
                        }
                    } else {
                        // 设置最后一页标
                        collectionPageCursor.put(collectionId, -1)
                    }
                    rebuildItems()
                }

                // A failure only shows a toast. The cursor and the cache stay unchanged.
                override fun onFailure(e: HttpException?) {
                    AppUtils.showToastText(getApplication(), "网络异常")
                }

            })
    }

    /**
     * 加载版块字段下 data 数据.
     */
    override fun loadData(subjectId: String) {
        // A cached list is reused through a copy, because appendCollectionData mixes it into the
        // column. Without a cache, the games are fetched first.
        val columnGames = columnGamesCache[subjectId]
        if (columnGames != null) {
            appendCollectionData(subjectId, ArrayList(columnGames))
        } else {
            loadColumnGamesById(subjectId)
        }
    }

    /**
     * Runs when the discovery preferences changed (EBDiscoverChanged): the discovery card's games
     * and tags are fetched again.
     */
    override fun release() {
        // The discovery card is fetched again only if one was already loaded. Without a card,
        // rebuildItems loads it when the game_explore column is reached.
        if (discoveryCardEntity != null) {
            val types = if (SettingsStore.getBoolean("discover_force_refresh")) {
                mapOf(Pair("refresh", "true"))
            } else {
                emptyMap()
            }
            val discoveryCard = api.getDiscoveryGames(1, types).compose(ioToMainTransformer())
            // As in loadDiscoveryCard, both results are merged and stored by type. onComplete then
            // trims, binds and rebuilds once. This path does not touch isDiscoveryCardLoading.
            Observable.merge(api.getDiscoveryGameCards().compose(ioToMainTransformer()), discoveryCard)
                .subscribe(object : Response<Any>() {
                    override fun onNext(response: Any) {
                        refreshDiscoveryOnNext(response)
                    }

                    override fun onComplete() {
                        trimDiscoveryGames()
                        bindDiscoveryTags()
                        rebuildItems()
                    }
                })
        }
    }

    /**
     * 根据已加载的版块数据重建列表项
     */
    private fun rebuildItems() {
        // The list and the game index are rebuilt from scratch. Cached state such as columns, the
        // caches and the discovery card is what gets carried from one rebuild to the next.
        items.clear()
        gameIndexMap.clear()

        // On a play zone block, a non-empty recent list becomes the first row. Each of its games
        // is indexed under its package name followed by the row index, for example "pkg0" to 0.
        if (!installedGameList.isNullOrEmpty() && isPlayZoneBlock()) {
            val installedGames = HomeItemData()
            installedGames.recentVGames = installedGameList
            items.add(installedGames)
            for (game in installedGameList!!) {
                gameIndexMap[game.downloadEntity.packageName + (items.size - 1)] = items.size - 1
            }
        }
        // With no block data the header is shown. Otherwise it is shown if any of recommend, slide
        // or navigation is on, and each of these reads requires display to be present.
        val showHeader = blockData?.let { it.display!!.recommend || it.display!!.slide || (it.display!!.navigation) } ?: true
        if (showHeader) {
            val recommendItemData = HomeItemData()
            recommendItemData.carouselList = linkEntities
            recommendItemData.navigationList = navigationEntities
            recommendItemData.recommendList = recommends
            items.add(recommendItemData)
        }

        // 按 sort 位置插入个性推荐版块
        if (subjectEntity != null && columns.size > (subjectEntity?.sort ?: 0)) {
            // The personal column is inserted only when the list is longer than its sort value.
            // Clearing subjectEntity keeps later rebuilds from inserting it again.
            columns.add(subjectEntity!!.sort, subjectEntity!!)
            subjectEntity = null
        }

        // Columns are removed through the iterator, so the removal stays in this.columns for every
        // later rebuild.
        val iterator = columns.iterator()
        while (iterator.hasNext()) {
            val subjectItem = iterator.next()

            // remove invalid double card
            if (subjectItem.type == "game_double_card") {
                // Double card games without a column image are dropped, and a double card column
                // with fewer than 2 games left is removed.
                val list = subjectItem.filteredData?.let { list ->
                    val tempList = ArrayList<GameEntity>()
                    list.forEach {
                        if (!it.columnImage.isBlank()) {
                            tempList.add(it)
                        }
                    }
                    tempList.toMutableList()
                }
                subjectItem.setData(list)
                if ((subjectItem.filteredData?.size ?: 0) < 2) {
                    iterator.remove()
                }
            }
            // remove invalid video horizontal slide
            if (subjectItem.type == "game_video_horizontal_slide") {
                // A video slide needs at least 2 games to stay in the list.
                if ((subjectItem.filteredData?.size ?: 0) < 2) {
                    iterator.remove()
                }
            }
        }

        // outerSequence is each column's 0-based position among the columns that remain. Games and
        // collections carry it to identify their column.
        var outerSequence = -1
        columns.forEach { subject ->
            outerSequence++
            val gameList = subject.filteredData
            val type = subject.type
            val showName = subject.showName

            // Every game in a non-empty column is marked exposed. Related columns are then
            // adjusted against the games seen so far.
            subject.filteredData?.let { data ->
                if (data.isNotEmpty()) {
                    // 记录已曝光的游戏
                    data.forEach { exposedGames.add(it.gameId) }
                    subject.relatedColumnId?.let {
                        SubjectGameHelper.applyRelatedColumn(data, exposedGames, it)
                    }

                }
            }

            // A divider goes before a named column unless it is the first column with no header
            // above it. Game and video columns and refresh-y collections never get this divider.
            if (showName && (showHeader || outerSequence > 0) && type != "game" && type != "video" && (type != "game_list_collection" || subject.style != "refresh-y")) {
                items.add(createDefaultItem())
            }

            // Game and video columns get a thin divider item of height 1 instead.
            if (type == "game" || type == "video") {
                val scaleItem = HomeItemData()
                scaleItem.dividerHeight = 1f
                items.add(scaleItem)
            }
            // The banner branch sets hasTopSpacing, which puts an extra divider before the title
            // item further down.
            var hasTopSpacing = false
            // 首个游戏带图片时作为图片版块处理
            if (gameList != null && gameList.isNotEmpty()) {
                // A first game with image is shown as a banner. Image and image_slide columns end
                // here, and other types go on to render their remaining games with top spacing.
                if (!gameList[0].image.isNullOrEmpty() && type != "column_collection") {
                    // The first game with an image becomes the banner, except in column_collection
                    // columns.
                    val imageItem = HomeItemData()
                    val imageEntity = gameList[0]
                    // fill back for game id
                    if (imageEntity.gameId.isNullOrEmpty()) imageEntity.id = imageEntity.link ?: ""
                    // When the game id is empty, the id is filled from the link before the games
                    // are bound.
                    bindSubjectGames(subject, outerSequence)
                    var addAssistant = false
                    // An image_slide whose first entry is a column shows that entry's nested games
                    // as a slide, numbered from 0 and tagged with this column's outerSequence.
                    if (gameList[0].type == "column" && type == "image_slide") {
                        imageItem.imageSlide = imageEntity
                        // image_slide
                        var i = 0
                        imageEntity.games?.forEach {
                            it.sequence = i++
                            it.outerSequence = outerSequence
                        }
                    } else {
                        // handle banner
                        imageItem.gameImage = imageEntity
                        // A plain banner carries the column's id and name as its subject data.
                        // Only a banner whose entry type is game is added to the game index.
                        imageItem.gameImage?.subjectData = GameSubjectData(subject.id, subject.name, null, null, false, "")
                        if (imageEntity.type == "game") {
                            addAssistant = true
                        }
                    }
                    items.add(imageItem)
                    // add extra assistant data
                    if (addAssistant) {
                        addGameIndex(imageEntity)
                    }

                    // A divider always follows the banner row.
                    items.add(createDefaultItem())
                    // 图片类型版块到此处理完毕
                    if (type == "image" || type == "image_slide") {
                        return@forEach
                    }
                    // Other column types go on to render their remaining games below the banner.
                    hasTopSpacing = true
                }
            }

            // 标题项
            if ((showName && type != "gallery" && type != "column_collection" && type != "column_test_v2" && type != "community_article"
                    && type != "question" && type != "bbs_video" && type != "news" && type != "game" && type != "video"
                    && type != "game_explore" && type != "game_list_collection")
                || (type == "column_collection" && subject.style != "top")) {
                // The title row is used by most named types and by column_collection columns that
                // are not in the top style.
                val topItem = HomeItemData()
                if (hasTopSpacing) {
                    items.add(createDefaultItem())
                }
                bindSubjectGames(subject, outerSequence)
                topItem.columnHead = subject
                items.add(topItem)
            }

            // Each sub column of a top-style collection is cut to its first 5 games. Because the
            // column is changed in place, the cut stays for later rebuilds.
            if (type == "column_collection" && subject.style == "top") {
                // The cut happens before rankCollection rows are created and before
                // bindGameEntities indexes the games.
                subject.columns.forEach { entity ->
                    entity.setData(ArrayList(entity.filteredData?.take(5) ?: emptyList()))
                }
            }

            // handle game list
            if (gameList != null && gameList.isNotEmpty()) {
                // Vertical, horizontal slide and horizontal columns each render as one row and end
                // the column here.
                if (type == "game_vertical_slide") {
                    // game_slide
                    val slideItem = HomeItemData()
                    slideItem.verticalSlide = subject
                    items.add(slideItem)
                    bindSubjectGames(subject, outerSequence)
                    // add outlier
                    gameList.forEachIndexed { index, gameEntity ->
                        if (gameEntity.image.isNullOrEmpty()) {
                            // Positions are 1-based among the games that are not banners. With a
                            // banner first, the second game gets index 1. Without a banner,
                            // index+1 gives the first game 1.
                            gameEntity.subjectData = GameSubjectData(subject.id,
                                subject.name, subject.tag, index + if (gameList[0].image.isNullOrEmpty()) 1 else 0, subject.isOrder, subject.briefStyle)
                            // Only games without an image are indexed, which leaves the banner
                            // out.
                            addGameIndex(gameEntity)
                        }

                    }
                    return@forEach
                } else if (type == "game_horizontal_slide") {
                    // game_horizontal_slide
                    val horizontalItemData = HomeItemData()
                    horizontalItemData.horizontalSlideColumn = subject
                    // replace title button
                    if (subject.indexRightTop == "all") {
                        // An "all" button in the title links to the full column as a column_test
                        // link.
                        subject.indexRightTopLink = LinkEntity(link = subject.id, type = "column_test", text = subject.name)
                    }
                    items.add(horizontalItemData)

                    // When downloads are hidden, the games are only bound and no per-game index is
                    // added.
                    if (!subject.showDownload) {
                        bindSubjectGames(subject, outerSequence)
                        return@forEach
                    }
                    // add outlier
                    gameList.forEachIndexed { index, gameEntity ->
                        if (gameEntity.image.isNullOrEmpty()) {
                            // Besides the position, each game records its column sequence, its own
                            // 0-based index and the column's ad icon flag before it is indexed.
                            gameEntity.subjectData = GameSubjectData(subject.id,
                                subject.name, subject.tag, index + if (gameList[0].image.isNullOrEmpty()) 1 else 0, subject.isOrder, subject.briefStyle)
                            gameEntity.outerSequence = outerSequence
                            gameEntity.sequence = index
                            gameEntity.isAdIconActive = subject.adIconActive
                            addGameIndex(gameEntity)
                        }
                    }
                    return@forEach
                } else if (type == "game_horizontal") {
                    // game_horizontal
                    val horizontalItemData = HomeItemData()
                    // A horizontal column is a row that isItemVisible later checks against the
                    // refresh cache through fillGridLayoutItem.
                    horizontalItemData.horizontalColumn = subject
                    items.add(horizontalItemData)

                    // The same download check and per-game setup as for horizontal slides applies
                    // to horizontal columns.
                    if (!subject.showDownload) {
                        bindSubjectGames(subject, outerSequence)
                        return@forEach
                    }
                    // add outlier
                    gameList.forEachIndexed { index, gameEntity ->
                        if (gameEntity.image.isNullOrEmpty()) {
                            gameEntity.subjectData = GameSubjectData(subject.id,
                                subject.name, subject.tag, index + if (gameList[0].image.isNullOrEmpty()) 1 else 0, subject.isOrder, subject.briefStyle)
                            gameEntity.outerSequence = outerSequence
                            gameEntity.sequence = index
                            gameEntity.isAdIconActive = subject.adIconActive
                            addGameIndex(gameEntity)
                        }
                    }
                    return@forEach
                }
            }
            if (type == "column_collection" && subject.style != "top") {
                val item = HomeItemData()
                item.columnCollection = subject
                bindSubjectGames(subject, outerSequence)
                items.add(item)
            } else if (type == "column_collection" && subject.style == "top") {
                // A top-style column collection renders as a rank row, and its sub column games
                // are numbered and indexed by bindGameEntities.
                val item = HomeItemData()
                item.rankCollection = subject
                items.add(item)
                bindGameEntities(subject, outerSequence)
            } else if (type == "common_collection") {
                // In the 1-2 style, the collections are laid out two per row, and each row reads
                // its pair through offset.
                if (subject.homePageStyle == "1-2") {
                    // For example, 5 collections with an empty verticalLine give 3 rows with
                    // offsets 0, 2 and 4. A verticalLine of 2 cuts this to 2 rows.
                    val dataSize = subject.commonCollectionList?.size ?: 0
                    // Two collections fit per row, rounded up by roundToInt: 5 items give 3 rows.
                    // A non-empty verticalLine caps the row count. It also replaces a count of 0.
                    // It must parse as an integer.
                    var pageSize = (dataSize / 2.toDouble()).roundToInt()
                    if (!TextUtils.isEmpty(subject.verticalLine)) {
                        val rowCount = Integer.valueOf(subject.verticalLine)
                        if (pageSize == 0 || rowCount < pageSize) {
                            pageSize = rowCount
                        }
                    }
                    for (j in 0 until pageSize) {
                        // The first row always gets a 12f spacer above it. In the img-list style,
                        // every row gets one.
                        if (j == 0) {
                            val wideBanner = HomeItemData()
                            wideBanner.blankDividerHeight = 12f;
                            items.add(wideBanner)
                        } else if (subject.style == "img-list") {
                            // 图标列表展示类型，为了补充行间距专门增加空白行卡片
                            val wideBanner = HomeItemData()
                            wideBanner.blankDividerHeight = 12f;
                            items.add(wideBanner)
                        }
                        val item = HomeItemData()
                        item.commonCollectionSmall = subject
                        bindSubjectGames(subject, outerSequence)
                        // offset is the index of the row's first collection in
                        // commonCollectionList.
                        item.offset = j * 2
                        items.add(item)
                    }
                } else {
                    val item = HomeItemData()
                    item.commonCollection = subject
                    bindSubjectGames(subject, outerSequence)
                    items.add(item)
                }
            } else if (type == "gallery") {
                // A gallery is bound in every case but is added only with at least 7 games, each
                // numbered from 0.
                val item = HomeItemData()
                item.gallery = subject
                bindSubjectGames(subject, outerSequence)
                if (gameList != null && gameList.size >= 7) {
                    var i = 0
                    gameList.forEach {
                        val seq = i++
                        it.sequence = seq
                    }
                    items.add(item)
                }
            } else if (type == "gallery_slide") {
                // A gallery slide is added only with more than 3 games, so 4 is the minimum.
                val item = HomeItemData()
                item.gallerySlide = subject
                bindSubjectGames(subject, outerSequence)
                if (gameList != null && gameList.size > 3) {
                    var i = 0
                    gameList.forEach {
                        val seq = i++
                        it.sequence = seq
                    }
                    items.add(item)
                }
            } else if (type == "game_double_card") {
                // 每两个游戏一项
                if (gameList != null) {
                    // The earlier filter guarantees at least 2 games. For 5 games the rows get
                    // offsets 0, 2 and 4, so the last row holds one game, and 12f spacers go
                    // before the first row and after the last.
                    for (i in 0 until gameList.size) {
                        if (i % 2 == 0) {
                            if (i == 0) {
                                val wideBanner = HomeItemData()
                                wideBanner.blankDividerHeight = 12f
                                items.add(wideBanner)
                            }
                            val item = HomeItemData()
                            item.doubleCard = subject
                            item.offset = i
                            items.add(item)
                        }
                    }
                    val wideBanner = HomeItemData()
                    wideBanner.blankDividerHeight = 12f
                    items.add(wideBanner)
                }
            } else if (type == "community_article" || type == "question" || type == "bbs_video" || type == "news") {
                // Article, question, forum video and news columns render as one narrow row without
                // a per-game index.
                val item = HomeItemData()
                item.narrowSubject = subject
                items.add(item)
            } else if (type == "game_video_horizontal_slide") {
                val item = HomeItemData()
                item.horizontalSlideVideo = subject
                items.add(item)
                // Every game in a video slide is indexed, with or without an image.
                item.horizontalSlideVideo?.filteredData?.forEach {
                    addGameIndex(it)
                }
            } else {
                // 没有图片的游戏逐个成项
                if (gameList != null && gameList.isNotEmpty()) {
                    // Each game without an image becomes its own row. The 8f spacer is added only
                    // when the first game has no image, because a banner at index 0 fails the
                    // image check.
                    for (i in 0 until gameList.size) {
                        val gameEntity = gameList[i]
                        if (gameEntity.image.isNullOrEmpty()) {
                            if (i == 0) {
                                val item = HomeItemData()
                                item.blankDividerHeight = 8f;
                                items.add(item)
                            }
                            // The numbering is the same 1-based position that the slide branches
                            // use.
                            gameEntity.subjectData = GameSubjectData(subject.id,
                                subject.name, subject.tag, i + if (gameList[0].image.isNullOrEmpty()) 1 else 0, subject.isOrder, subject.briefStyle)
                            val item = HomeItemData()
                            item.game = gameEntity
                            items.add(item)
                            // add extra assistant data
                            addGameIndex(gameEntity)
                        }
                    }
                }
                // Game list collections render as one row of collection cards. Refresh styles draw
                // their pages from collectionCache.
                if (type == "game_list_collection") {
                    val item = HomeItemData()
                    val operations = ArrayList<GameCollectionListItemData>()
                    subject.gameListCollection?.apply {
                        // An empty collection list leaves operations empty, which is handled
                        // below.
                        if (isEmpty()) return@apply
                        if (subject.style?.contains("refresh") == true) {
                            // On first sight, the server list seeds the cache with cursor 1.
                            // Afterwards, the cached list replaces the column's list, so that
                            // refreshed pages stay across rebuilds.
                            if (collectionCache[subject.id] == null) {
                                collectionCache.put(subject.id, subject.gameListCollection)
                                collectionPageCursor.put(subject.id, 1)
                            } else {
                                subject.gameListCollection = collectionCache[subject.id]
                            }
                        }

                        subject.gameListCollection!!.forEach {
                            // Each collection's games are region filtered in place. Empty
                            // collections are kept only in the carousel and x-slide-card-small
                            // styles.
                            it.games = RegionFilter.filterGameEntities(it.games)

                            if (!it.games.isNullOrEmpty() || subject.style == "carousel" || subject.style == "x-slide-card-small") {
                                operations.add(GameCollectionListItemData(it, null, null, null, "", 0, outerSequence))
                            }
                        }
                    }
                    if (operations.isEmpty()) {
                        // When a refresh collection has nothing to show, its next page is
                        // requested. This bare return leaves rebuildItems itself, so itemsLiveData
                        // is not set on this pass. The rebuild that runs after the page arrives
                        // publishes the list.
                        if (subject.style?.contains("refresh") == true && subject.id != null) {
                            // Once the cursor is -1, refreshCollection returns false and rendering
                            // goes on without this collection.
                            if (refreshCollection(subject.id!!, false)) return
                        }
                    } else if (subject.style == "carousel" && operations.size < 3) {
                        // 当横滑卡片数少于三个的时候 跳过本次渲染
                    } else {
                        // A synthetic header with showName false is added only when style is
                        // non-null and does not contain "refresh". A null style makes the
                        // comparison null, so no header is added.
                        if (subject.style?.contains("refresh") == false) {
                            val topSubject = HomeItemData()
                            topSubject.columnHead = SubjectEntity(id = subject.id, name = subject.name, home = subject.home ?: "", type = subject.type,
                                style = subject.style, showName = false, moreLink = subject.moreLink,
                                adIconActive = subject.adIconActive, position = 0, outerSequence = 0, explain = subject.explain)
                            items.add(topSubject)
                        }
                        item.gameListCollection = GameListCollection(
                                subject.id ?: "",
                                subject.name ?: "",
                                subject.style ?: "",
                                operations)
                        items.add(item)
                        // Only x-slide-card and refresh-y collections add their games to the game
                        // index.
                        if (subject.style == "x-slide-card" || subject.style == "refresh-y") {
                            item.gameListCollection?.apply {
                                gameCollectionItemDataList?.forEach {
                                    it.homeGameCollectionItem?.games?.forEach {
                                        addGameIndex(it)
                                    }
                                }
                            }
                        }
                    }
                } else if (type == "column_test_v2") {
                    val item = HomeItemData()
                    val topSubject = HomeItemData()
                    // A test column gets a fixed header titled "新游开测" whose right-top button comes
                    // from testV2Data.
                    topSubject.columnHead = SubjectEntity(name = "新游开测", type = subject.type, showName = false,
                        indexRightTop = subject.testV2Data?.rightTop?.text, indexRightTopLink = subject.testV2Data?.rightTop?.link,
                        position = 0, outerSequence = 0)
                    items.add(topSubject)
                    item.gameTestV2 = subject.testV2Data
                    items.add(item)
                } else if (type == "game" || type == "video") {
                    // Game and video columns render as one row. Only the linked game, if there is
                    // one, is indexed.
                    val item = HomeItemData()
                    item.homeGame = subject
                    bindSubjectGames(subject, outerSequence)
                    items.add(item)
                    subject.linkGame?.let {
                        addGameIndex(it)
                    }
                } else if (type == "game_explore") {
                    // The discovery card is rendered once both the card and the tags are present.
                    // Otherwise, the first rebuild that gets here starts the request, and the flag
                    // stops later rebuilds from repeating it.
                    if (discoveryCardEntity != null && discoveryCardTags != null) {
                        val item = HomeItemData()
                        item.discoveryCard = DiscoveryCardEntity(
                            discoveryCardEntity?.games ?: ArrayList(),
                            discoveryCardTags ?: emptyList())
                        items.add(item)
                        discoveryCardEntity?.games?.forEach {
                            addGameIndex(it)
                        }
                        items.add(createDefaultItem())
                    } else if (!isDiscoveryCardLoading) {
                        isDiscoveryCardLoading = true
                        loadDiscoveryCard()
                    }
                } else {
                    // Any other type is bound without a row of its own, although rows added
                    // earlier for it, such as the title, stay in place.
                    bindSubjectGames(subject, outerSequence)
                }
            }
        }
        // The same items list instance is set again after every rebuild.
        itemsLiveData.value = items
    }

    /**
     * 为合集下各子版块的游戏设置序号和容器信息
     */
    private fun bindGameEntities(subject: SubjectEntity, outerSequence: Int) {
        // The games of each sub column are numbered from 0 within that sub column, carry the block
        // link as a block_id source and are indexed. The subject id is left out when the
        // collection's tag is "test".
        subject.columns.forEach { column ->
            column.filteredData?.forEachIndexed { index, game ->
                if (subject.tag != "test") {
                    game.subjectId = subject.id
                }
                game.sequence = index
                game.outerSequence = outerSequence
                game.sourceId = blockData?.link
                game.sourceIdType = "block_id"
                addGameIndex(game)
            }
        }
    }

    /**
     * 用刷新缓存中的游戏替换横向版块的游戏
     * @return 是否替换成功
     */
    private fun fillGridLayoutItem(horizontalColumn: SubjectEntity): Boolean {
        // Returns false without changes when the column has no data, when there is no cache for
        // it, or when the two lists have the same size.
        val columnRealData = horizontalColumn.filteredData ?: return false
        val columnGameList = columnGamesRefreshCache[horizontalColumn.id] ?: return false
        // A banner first game is kept at the front of the new list and is counted in the target
        // size.
        val firstColumnItem = if (columnRealData.isNotEmpty() && !columnRealData[0].image.isNullOrEmpty()) columnRealData[0] else null
        // 如果实际取到的游戏数量（columnRealData）等于数据缓存（columnGameList）的游戏数量，代表没有数据变化，不需要更新
        if (columnRealData.size == columnGameList.size) return false
        // 从缓存中找到当前最后一个游戏，取其后的游戏构造新的数据
        val refCarId = columnRealData[columnRealData.size - 1].gameId
        // For example, the column shows A (banner), B, C and D, and the cache holds B, C, D, E, F
        // and G. The anchor is D, and the games after it fill the list to A, E, F and G, which is
        // 4 games, the same as before.
        var request = false
        val realColumnData = ArrayList<GameEntity>()
        // 添加 banner
        firstColumnItem?.let { realColumnData.add(it) }
        // 添加实际数据
        for (cacheItem in columnGameList) {
            // Adding before checking the anchor means the anchor itself is left out, and only the
            // games after it are taken.
            if (request) {
                realColumnData.add(cacheItem)
            }
            if (cacheItem.gameId == refCarId) {
                request = true
            }
            // Filling stops once the new list reaches the size of the current one.
            if (realColumnData.size >= columnRealData.size) break
        }
        // When too few games follow the anchor, for example when D is near the end of the cache,
        // the list is built again from the start of the cache after the banner.
        if (columnRealData.size > realColumnData.size) {
            // Do full replacement
            realColumnData.clear()
            firstColumnItem?.let { realColumnData.add(it) }
            for (cacheItem in columnGameList) {
                realColumnData.add(cacheItem)
                if (realColumnData.size >= columnRealData.size) break
            }
        }
        // If the cache still cannot fill the column, the old games stay and no replacement is
        // reported.
        if (columnRealData.size > realColumnData.size) {
            return false
        }
        // setData replaces the column's games, which changes what its horizontal row shows.
        horizontalColumn.setData(realColumnData)
        return true
    }

    /**
     * 是否为首页中的“畅玩广场”版块
     */
    private fun isPlayZoneBlock() = isFromHome && blockData?.text?.contains("畅玩广场") == true

    companion object {
        const val DEFAULT_WEIGHT: Float = 1f
    }

    /**
     * Passes the application, the block and the isFromHome flag through to the view model for
     * ViewModelProvider.
     */
    class Factory(
        val mApplication: Application,
        val blockEntity: SubjectRecommendEntity?,
        val isFromHome: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a SubjectBlockViewModel, cast to the requested
         * type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubjectBlockViewModel(mApplication, blockEntity, isFromHome) as T
        }

    }
}
