/*
 * Turns each page of game search results into a display list of games, subject columns and ads,
 * and publishes it through idList. setupParams links the pager's listLiveData to loadSearchGames,
 * which fetches subjects for the same key and page and inserts them by their location. It then
 * hands off to the ad path (insertAdsAndPost, then placeAdsFromConfigs or placeAdsIntoList) or
 * straight to postResult. Wechat columns get their games filled in afterwards, which posts the
 * list again. adConfigList, adPositions and subjectCache are shared state: insertAdsAndPost must
 * set the first two before placeAdsIntoList reads them.
 */
package search

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ForumTracker
import app.analytics.flowableIoToMainTransformer
import app.analytics.getOrNullSafe
import app.analytics.toArrayList
import app.analytics3.InstalledPackageFilter
import app.region.RegionFilter
import app.paging.ListViewModel
import app.paging.LoadState
import app.search2.SearchRepository
import app.splash.SplashAdManager
import app.ui2.PageTracker
import app.util2.SettingsStore
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.entity.AdConfig
import com.gh.gamecenter.entity.SearchSubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.random.Random

/**
 * Built through SearchViewModelFactory. searchKey and searchType are vars so updateSearchParams
 * can point later page requests at a new query without a new instance.
 */
class SearchResultViewModel(application: Application,
                            private var searchKey: String?,
                            private var isManuallySearch: Boolean,
                            private val repository: SearchDataSource,
                            private var searchType: String,
                            private val sourceEntrance: String) : ListViewModel<GameEntity, SearchItem>(application) {
    /**
     * Holds the page last requested in pageObservable. loadSearchGames sends it with the subject
     * request, and checkEmptyState and postResult only act when it is 1.
     */
    private var pageIndex = 0
    /**
     * Ad configs usable for the current result, sorted by position. insertAdsAndPost sets this and
     * placeAdsIntoList reads it with !!, so placement must never run before insertAdsAndPost.
     */
    private var adConfigList: MutableList<AdConfig>? = null
    /**
     * Positions are 1-based: position 3 lands at list index 2. The nth position taken from this
     * set is paired with the nth entry of adConfigList.
     */
    private var adPositions: HashSet<Int>? = null
    /**
     * Subjects are added after each subject request and only emptied by clearSearchSubjects, so
     * every entry still held is inserted into the next page's list too.
     */
    private var searchSubjects = arrayListOf<SearchSubjectEntity>()
    /**
     * Games per ad config id, filled by fetchAdGames and kept for the life of the model, so later
     * pages skip the request. A failed request stores an empty list, which counts as loaded.
     */
    private val subjectCache = ConcurrentHashMap<String, List<GameEntity>>()
    /**
     * Copy of the latest page's games, added to InstalledPackageFilter by refreshOnResume and
     * removed by clearGameList.
     */
    private var gameList = arrayListOf<GameEntity>()

    fun clearSearchSubjects() {
        searchSubjects.clear()
    }

    companion object {
        private const val PAGE_SIZE = 8
    }

    @SuppressLint("CheckResult")
    private fun fetchAdGames(adConfig: AdConfig): Single<List<GameEntity>> {
        // Wraps the Retrofit stream in a Single that always succeeds: on error it emits an empty
        // list, so a Single.zip over these calls never fails.
        return Single.create { emitter ->
            val pageSize = adConfig.ownerAd?.adSource?.gamesIds?.size ?: 20
            // The page value is "1,N", where N is the number of game ids in the owner ad's source,
            // or 20 when those are absent.
            val map = mapOf("page" to "1,$pageSize", "code_id" to adConfig.ownerAd?.id)

            RetrofitManager.getInstance().newApi.getAdSpaceGames(adConfig.id, map).compose(flowableIoToMainTransformer()).subscribe({ list ->
                val games = RegionFilter.filterGameEntities(list)
                // Tags each game with the ad space, the owner ad id and the icon flag so the list
                // can show it as an ad.
                games.forEach {
                    it.isAdIconActive = adConfig.ownerAd?.adSource?.adIconActive ?: false
                    it.adSpaceId = adConfig.id
                    it.gameAdSourceId = adConfig.ownerAd?.id ?: ""
                }
                subjectCache[adConfig.id] = games
                emitter.onSuccess(games)
            }, {
                subjectCache[adConfig.id] = emptyList()
                emitter.onSuccess(emptyList<GameEntity>())
            })
        }
    }

    @SuppressLint("CheckResult")
    private fun loadSearchGames(list: List<GameEntity>) {
        // Only the first game item is marked isFirst; subjects and ads inserted later do not
        // change this flag.
        val itemDataList = ArrayList(list.mapIndexed { index, game -> SearchItem(game = game, gamePosition = index, isFirst = index == 0) })
        // Takes the previous page's games out of the package filter before the new request.
        // gameList itself was already replaced in setupParams.
        clearGameList()
        repository.searchSubjects(searchKey, pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ subjects ->
            searchSubjects.addAll(subjects)
            val wechatGames = arrayListOf<SearchSubjectEntity>()
            searchSubjects.forEach {
                if (it.type == "wechat_game_cpm_column") {
                    it.isWechatGameColumn = true
                    wechatGames.add(it)
                }
                val searchItem = SearchItem(subject = it)
                // A location from 1 to the current size inserts at location - 1; any other value
                // appends. With 5 items, location 3 goes to index 2, while location 0 or 9 goes to
                // the end.
                if (it.location > 0 && it.location <= itemDataList.size) itemDataList.add(it.location - 1, searchItem) else itemDataList.add(searchItem)
            }
            // Runs after subjects are in, so a first page with no games but with subjects ends as
            // INIT_OVER rather than INIT_EMPTY.
            checkEmptyState(list, itemDataList)
            // Only manual searches get ads. Other searches post the list with games and subjects
            // only.
            if (isManuallySearch) {
                val key = searchKey
                // If ad configs were already loaded for this key they are reused; otherwise they
                // are requested first and the ads are inserted in the callback, on the main thread
                // like the subject games, so both never change itemDataList at once.
                if (key == SplashAdManager.searchKeyword) {
                    insertAdsAndPost(itemDataList, list)
                } else {
                    SplashAdManager.loadGameSearchAds(false, key ?: "") { AndroidSchedulers.mainThread().scheduleDirect { insertAdsAndPost(itemDataList, list) } }
                }
            } else {
                postResult(itemDataList, list)
            }
            // The list is posted first. Wechat game columns that still lack games get filled in
            // later, and the list is posted a second time.
            if (wechatGames.isNotEmpty()) {
                subjectSearchGames(wechatGames, itemDataList, list)
            }
        }, {
            // On a subject failure the games alone are published, straight to idList without
            // tracking.
            checkEmptyState(list, itemDataList)
            idList.postValue(itemDataList)
        })
    }

    /**
     * Does nothing when the list is empty, so the first search never calls into the filter.
     */
    private fun clearGameList() {
        if (gameList.isNotEmpty()) {
            InstalledPackageFilter.removeGames(gameList)
        }
    }

    /**
     * The games of the result list are handed to the package filter whenever the page comes back;
     * clearGameList takes them out before a new search replaces them.
     */
    fun refreshOnResume() {
        if (gameList.isNotEmpty()) {
            InstalledPackageFilter.addGames(gameList)
        }
    }

    /**
     * Gets a game list for each subject with no games. A failed request becomes an empty list, and
     * the results are paired with the subject's id.
     */
    @SuppressLint("CheckResult")
    private fun subjectSearchGames(subjectGames: List<SearchSubjectEntity>, itemDataList: ArrayList<SearchItem>, list: List<GameEntity>) {
        // Only subjects that have no games yet are loaded
        val games = subjectGames.filter { it.games.isEmpty() }
        if (games.isNotEmpty()) {
            Single.zip(games.map { repository.getGames().onErrorReturnItem(arrayListOf()).map { gs -> Pair(it.id, gs) } }) { array ->
                array.map { it as Pair<String, MutableList<GameEntity>> }
            }.observeOn(AndroidSchedulers.mainThread()).map { dataList ->
                for (index in 0 until itemDataList.size) {
                    val subject = itemDataList[index].subject
                    if (subject != null && subject.games.isEmpty()) {
                        val pair = dataList.find { it.first == subject.id }
                        if (pair != null) {
                            itemDataList[index] = SearchItem(subject = subject.copy(games = pair.second))
                        }
                    }
                }
                itemDataList
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ dataList -> postResult(dataList, list) }, {})
        }
    }


    /**
     * Only for page 1 with no games: INIT_EMPTY if nothing at all was built, otherwise INIT_OVER.
     */
    private fun checkEmptyState(list: List<GameEntity>, itemDataList: ArrayList<SearchItem>) {
        if (pageIndex == 1 && list.isEmpty()) {
            status.setValue(if (itemDataList.isEmpty()) {LoadState.INIT_EMPTY} else {LoadState.INIT_OVER})
        }
    }

    /**
     * Changes only what later requests use. pageIndex, subjects and the ad cache are not reset
     * here.
     */
    fun updateSearchParams(searchKey: String, searchType: String) {
        this.searchKey = searchKey
        this.searchType = searchType
    }

    fun getSourceEntrance(): String {
        return sourceEntrance
    }

    /**
     * toList posts a separate copy, so later in-place edits to itemDataList, such as subject game
     * fills, do not change what was already published.
     */
    private fun postResult(itemDataList: ArrayList<SearchItem>, list: List<GameEntity>) {
        idList.postValue(itemDataList.toList())

        //打点
        if (pageIndex == 1) {
            if (repository is SearchRepository) {
                ForumTracker.logSearchRepositoryResult(PageTracker.getCurrentPage().pageName, PageTracker.getCurrentPage().pageId, sourceEntrance, searchKey ?: "", SearchActivity.getSearchLabel(searchType), list.isNotEmpty())
            } else {
                ForumTracker.logSearchResult(PageTracker.getCurrentPage().pageName, PageTracker.getCurrentPage().pageId, sourceEntrance, searchKey ?: "", SearchActivity.getSearchLabel(searchType), list.isNotEmpty())
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun insertAdsAndPost(itemDataList: ArrayList<SearchItem>, list: List<GameEntity>) {
        // Keeps only the configs that SplashAdManager allows for now, sorted by position so that
        // index n lines up with the nth position.
        adConfigList = SplashAdManager.adConfigs.filter { SplashAdManager.canShowGameSearchAd(it) }.toArrayList()
        if (adConfigList!!.size > 1) {
            adConfigList!!.sortBy { it.position }
        }

        adPositions = HashSet()
        adConfigList?.let { scnfigList ->
            if (scnfigList.isNotEmpty()) {
                for (adConfig in scnfigList) {
                    adPositions!!.add(adConfig.position)
                }
            }
        }

        if (adPositions!!.isNotEmpty()) {
            val subjectGameConfigList = mutableListOf<AdConfig>()
            val thirdPartyConfigList = mutableListOf<AdConfig>()

            var index = 0
            for (insertPosition in adPositions!!) {
                // Ads are not inserted here, so index counts the earlier configs and raises the
                // limit to match. With 5 items, the first position must be at most 5 and the
                // second at most 6.
                if (insertPosition >= itemDataList.size + index + 1) {
                    break
                }

                val adConfig = adConfigList!!.getOrNullSafe(index)
                index++

                val hasThirdParty = adConfig?.displayRule?.adSource == "third_party_ads"
                val hasOwner = adConfig?.displayRule?.adSource == "owner_ads"
                val needShow = adConfig?.displayRule?.onFailedAction == "show"

                // Third-party placement wins when the source is third_party_ads and a third-party
                // ad exists. An owner_ads config with no owner ad falls back to third-party only
                // when onFailedAction is "show".
                if (hasThirdParty && adConfig?.thirdPartyAd != null ||
                    hasOwner && adConfig?.ownerAd == null && adConfig?.thirdPartyAd != null && needShow) {
                    thirdPartyConfigList.add(adConfig)
                } else if (hasOwner && adConfig?.ownerAd != null || hasThirdParty && adConfig?.ownerAd != null && needShow) {
                    subjectGameConfigList.add(adConfig)
                }
            }

            // With no owner-ad configs, nothing has to be fetched, so only the collected
            // third-party configs are placed.
            if (subjectGameConfigList.isEmpty()) {
                placeAdsFromConfigs(itemDataList, thirdPartyConfigList, list)
                return
            }

            val singleList = mutableListOf<Single<List<GameEntity>>>()
            for (config in subjectGameConfigList) {
                // Configs whose games are already cached, even as an empty list, are not fetched
                // again.
                if (subjectCache[config.id] == null) {
                    singleList.add(fetchAdGames(config))
                }
            }

            if (singleList.isEmpty()) {
                placeAdsIntoList(itemDataList, list)
                return
            }

            // The zip's result is ignored. Placement runs on both success and error and then reads
            // subjectCache.
            Single.zip(singleList) {}.compose(flowableIoToMainTransformer()).subscribe({
                placeAdsIntoList(itemDataList, list)
            }, {
                placeAdsIntoList(itemDataList, list)
            })
            return
        }
        postResult(itemDataList, list)
    }

    /**
     * Inserts each ad at position - 1 and records its show time under a key built from the
     * position. Configs are in ascending position order, so earlier inserts shift later ones as
     * intended.
     */
    private fun placeAdsFromConfigs(itemDataList: ArrayList<SearchItem>, thirdPartyConfigList: List<AdConfig>, list: List<GameEntity>) {
        for (adConfig in thirdPartyConfigList) {
            itemDataList.add(adConfig.position - 1, SearchItem(ad = adConfig.thirdPartyAd, adConfig = adConfig))
            SettingsStore.putLong("last_game_search_ad_show_time" + adConfig.position, System.currentTimeMillis())
        }

        postResult(itemDataList, list)
    }

    private fun placeAdsIntoList(itemDataList: ArrayList<SearchItem>, list: List<GameEntity>) {
        val choisedGameIds = HashSet<String>()

        var index = 0
        for (insertPosition in adPositions!!) {
            // itemDataList grows with each insert, so its size already counts earlier ads. With 5
            // items, position 6 is still allowed once one ad has gone in.
            if (insertPosition >= itemDataList.size + 1) {
                break
            }

            val adConfig = adConfigList!!.getOrNullSafe(index)
            index++

            val hasThirdPartyAd = adConfig?.displayRule?.adSource == "third_party_ads"
            val hasOwnerAd = adConfig?.displayRule?.adSource == "owner_ads"
            val needShowAd = adConfig?.displayRule?.onFailedAction == "show"

            if (hasThirdPartyAd && adConfig?.thirdPartyAd != null ||
                hasOwnerAd && adConfig?.ownerAd == null && adConfig?.thirdPartyAd != null && needShowAd) {
                itemDataList.add(insertPosition - 1, SearchItem(ad = adConfig.thirdPartyAd, adConfig = adConfig))
                SettingsStore.putLong("last_game_search_ad_show_time" + adConfig.position, System.currentTimeMillis())
            } else if (hasOwnerAd && adConfig?.ownerAd != null || hasThirdPartyAd && adConfig?.ownerAd != null && needShowAd) {
                val cachedGames = subjectCache[adConfig.id]
                if (!cachedGames.isNullOrEmpty()) {
                    // A "game_zone" style becomes a subject column of at most PAGE_SIZE (8) cached
                    // games. Any other style shows one game picked at random.
                    if (adConfig.ownerAd?.adSource?.displayStyle == "game_zone") {
                        itemDataList.add(insertPosition - 1, SearchItem(subject = SearchSubjectEntity(title = adConfig.ownerAd!!.adSource?.title ?: "", games = cachedGames.take(PAGE_SIZE), adId = adConfig.id, adSourceId = adConfig.ownerAd!!.id, adIconActive = adConfig.ownerAd!!.adSource?.adIconActive ?: false), adConfig = adConfig))
                    } else {
                        var choisedEntry = cachedGames.getOrNullSafe(Random.nextInt(cachedGames.size))
                        // One redraw is tried when the pick repeats a game already chosen for an
                        // earlier ad slot. A second repeat is kept.
                        if (cachedGames.size != 1 && choisedGameIds.contains(choisedEntry?.gameId)) {
                            choisedEntry = cachedGames.getOrNullSafe(Random.nextInt(cachedGames.size))
                        }

                        if (choisedEntry != null) {
                            choisedEntry.gameId?.let { choisedGameIds.add(it) }
                        }

                        itemDataList.add(insertPosition - 1, SearchItem(game = choisedEntry, adConfig = adConfig))
                    }
                    SettingsStore.putLong("last_game_search_ad_show_time" + adConfig.position, System.currentTimeMillis())
                } else {
                    // An owner ad with no cached games is replaced by its third-party ad only when
                    // onFailedAction is "show". Otherwise the slot stays empty and no show time is
                    // saved.
                    if (needShowAd && adConfig.thirdPartyAd != null) {
                        itemDataList.add(insertPosition - 1, SearchItem(ad = adConfig.thirdPartyAd, adConfig = adConfig))
                        SettingsStore.putLong("last_game_search_ad_show_time" + adConfig.position, System.currentTimeMillis())
                    }
                }
            }
        }

        postResult(itemDataList, list)
    }

    /**
     * Records the page before returning the request, so the subject request and page-1 checks
     * triggered by this page's result see the same number.
     */
    override fun pageObservable(page: Int): Observable<List<GameEntity>> {
        pageIndex = page
        return repository.searchGames(searchKey, page)
    }

    override fun handleResultSize(size: Int) {
        // A size of -100 means the load failed. On page 1, a size of 0 leaves the status
        // unchanged, and fewer items than pageThreshold means there is no further page.
        if (loadParams.page == 1) {
            when (size) {
                0 -> {
                    // 不触发任何事件
                }

                -100 -> {
                    status.setValue(LoadState.INIT_FAILED)
                }

                else -> {
                    if (size < pageThreshold) {
                        status.setValue(LoadState.INIT_OVER)
                    } else {
                        status.setValue(LoadState.INIT_LOADED)
                    }
                }
            }
        } else {
            when (size) {
                -100 -> {
                    status.setValue(LoadState.LIST_FAILED)
                }

                0 -> {
                    status.setValue(LoadState.LIST_OVER)
                }

                else -> {
                    status.setValue(LoadState.LIST_LOADED)
                }
            }
        }
        // A failed load keeps its params for retry and does not move the page forward. Any other
        // size clears the retry and moves to the next page.
        if (size == -100) {
            retryParams = loadParams
        } else {
            retryParams = null
            loadParams.page++
        }
    }

    override fun setupParams() {
        // Each page emitted by the pager is stored in gameList and then run through
        // loadSearchGames, which publishes to idList itself.
        idList.addSource(listLiveData) {
            gameList = ArrayList(it)
            loadSearchGames(it)
        }
    }

    class SearchViewModelFactory(private val mApplication: Application,
                                 private val mSearchKey: String?,
                                 private val mIsManuallySearch: Boolean,
                                 private val repository: SearchDataSource,
                                 private val mSearchType: String,
                                 private val mSourceEntrance: String
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a SearchResultViewModel from the stored arguments.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchResultViewModel(mApplication, mSearchKey, mIsManuallySearch, repository, mSearchType, mSourceEntrance) as T
        }
    }
}
