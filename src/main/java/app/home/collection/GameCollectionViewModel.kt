/*
 * Loads the paged list of game collections for one tab. Alongside it, it loads the banner
 * carousel, the bravimex comments and the first hot-list tab name, each into its own LiveData.
 * fetchData starts those three side requests before the paged load. setupParams turns each emitted
 * page list into display items, adding a header item and a filter item in front when
 * showBravimexHeader is set. Requests for the recommend tab carry a per-instance random id, and
 * page 1 asks for a refresh while loadCount is 0. The companion maps between tab positions, tab
 * type strings and labels.
 */
package app.home.collection

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.BravimexCommentEntity
import com.gh.gamecenter.entity.CarouselEntity
import com.gh.gamecenter.entity.GameCollectionListEntity
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.TagInfoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import java.util.UUID
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.paging.ListViewModel
import app.paging.LoadParams
import app.paging.LoadState
import app.region.RegionFilter
import app.analytics.ioToMainTransformer

class GameCollectionViewModel(application: Application) : ListViewModel<GamesCollectionEntity, GameCollectionListItemData>(application) {
    private val api = RetrofitManager.getInstance().api

    // 推荐列表请求时带上的随机串
    val randomId = UUID.randomUUID().toString()

    /**
     * 传递给 ViewModel 中的数据
     */
    var searchKeyword = ""
    /**
     * pageFlowable sends tag_id only when this value is not empty.
     */
    var tagId = ""
    var tagLabel = "全部标签"
    /**
     * Used as the tab argument of getGameLists, and it decides whether the random and refresh
     * parameters are sent. The values it is compared against match those from tabTypeAt.
     */
    var tabType = "recommend"
    /**
     * pageFlowable reads this: while it is 0, page 1 of the recommend tab adds refresh=true.
     */
    var loadCount = 0
    var entrance: String? = null
    var tagInfo: TagInfoEntity? = null
    /**
     * When true, setupParams puts a header item and a filter item before the collections.
     */
    var showBravimexHeader = false

    /**
     * 热门榜单第一个标签名
     */
    val titleLiveData = MutableLiveData<String>()

    /**
     * 轮播图
     */
    val bannerLiveData = MutableLiveData<List<CarouselEntity>>()

    /**
     * 安利评论
     */
    val bravimexLiveData = MutableLiveData<List<BravimexCommentEntity>>()

    override fun pageObservable(page: Int): Observable<List<GamesCollectionEntity>>? {
        // Returns null; this view model supplies its pages through pageFlowable.
        return null
    }

    override fun pageFlowable(page: Int): Single<List<GamesCollectionEntity>> {
        // Example: tagId "5", tabType "recommend", loadCount 0 and page 1 send tag_id, random and
        // refresh. Page 2 of the hot tab with no tag sends an empty map.
        val params = if (tagId.isNotEmpty()) {
            mapOf(
                    "tag_id" to tagId
            ).toMutableMap()
        } else {
            mutableMapOf()
        }.apply {
            if (tabType == "recommend") {
                put("random", randomId)

                if (loadCount == 0 && page == 1) {
                    put("refresh", "true")
                }
            }
        }
        return RetrofitManager.getInstance().api.getGameLists(tabType, page, PAGE_SIZE, params.toMap())
    }

    override fun resetLoad() {
        // Goes back to page 1 with PAGE_SIZE, drops any pending retry and returns the status to
        // INIT.
        loadParams = LoadParams(PAGE_SIZE, 1)
        retryParams = null
        status.value = LoadState.INIT
    }

    override fun fetchData() {
        // The side requests are not awaited, so their values may still be missing when the first
        // page is turned into items.
        loadBravimex()
        loadBanners()
        loadCollectionTitle()
        super.fetchData()
    }

    override fun setupParams() {
        // Runs on each listLiveData emission and rebuilds the whole item list, header included.
        idList.addSource(listLiveData) {
            val items = mutableListOf<GameCollectionListItemData>()
            // The header reads whatever bravimex, banner and title values are current at this moment;
            // if they arrive later, the header is not rebuilt until the list emits again.
            if (showBravimexHeader) {
                val bravimexComments = bravimexLiveData.value
                val bannerList = bannerLiveData.value
                val missionTitle = titleLiveData.value ?: ""
                items.add(
                        GameCollectionListItemData(
                                bravimexList = bravimexComments, carouselList = bannerList,
                                hotListTabName = missionTitle, isHeaderItem = true
                        )
                )
                items.add(
                        GameCollectionListItemData(isFilterItem = true)
                )
            }
            // gameStartPosition is the running total of games shown by earlier collections, used as the
            // starting offset for each item.
            var alreadyShowCount = 0
            it.forEach { item ->
                item.games = RegionFilter.filterSimpleGames(item.games)
                // Games are region-filtered before the item is built, so both the item and
                // showCount see the filtered list.
                items.add(GameCollectionListItemData(gamesCollection = item, gameStartPosition = alreadyShowCount, isGameCollectionItem = true))

                // Adds at most 3 to the offset. A game count of 5 gives 3, even if filtering
                // emptied the list. A count of 2 with a null or non-empty list gives 2, and a
                // count of 2 with an empty filtered list gives 0.
                val showCount = when {
                    (item.count?.game ?: 0) > 2 -> 3
                    item.games == null || item.games!!.isNotEmpty() -> item.count?.game ?: 0
                    else -> 0
                }
                alreadyShowCount += showCount
            }

            // postValue replaces the previous item list as a whole.
            idList.postValue(items)
        }
    }

    @SuppressLint("CheckResult")
    fun loadBravimex() {
        // Requests page 1 with 10 comments. Only success is handled, so on failure
        // bravimexLiveData keeps its previous value.
        api.getBravimexComments(1, 10)
                .subscribeOn(Schedulers.io())
                .subscribe(object : BiResponse<List<BravimexCommentEntity>>() {
                    override fun onSuccess(data: List<BravimexCommentEntity>) {
                        bravimexLiveData.postValue(data)
                    }

                })
    }

    @SuppressLint("CheckResult")
    fun loadBanners() {
        api.gameListCarousel
                .subscribeOn(Schedulers.io())
                .subscribe(object : BiResponse<List<CarouselEntity>>() {
                    override fun onSuccess(data: List<CarouselEntity>) {
                        bannerLiveData.postValue(data)
                    }

                    // On failure an empty banner list is posted, so observers still receive a
                    // value and the carousel falls back to the bravimex wall.
                    override fun onFailure(exception: Exception) {
                        bannerLiveData.postValue(listOf())
                    }
                })
    }

    fun loadCollectionTitle() {
        // This request uses ioToMainTransformer for its threading. Only the first tab's name is
        // posted, and a null or empty response leaves titleLiveData unchanged.
        api.getHotListTabs().compose(ioToMainTransformer())
                .subscribe(object : Response<List<GameCollectionListEntity>>() {
                    override fun onResponse(response: List<GameCollectionListEntity>?) {
                        super.onResponse(response)
                        response?.let {
                            response.firstOrNull()?.let {
                                titleLiveData.postValue(it.name)
                            }
                        }
                    }
                })
    }

    companion object {
        /**
         * Used both as the request page size and for LoadParams in resetLoad.
         */
        const val PAGE_SIZE = 15

        /**
         * The reverse of tabTypeAt: any unknown name falls to 0, the recommend tab.
         */
        fun tabIndexOf(name: String): Int {
            return when (name) {
                "hot" -> 1
                "new" -> 2
                else -> 0
            }
        }

        fun tabTypeAt(position: Int): String {
            return when (position) {
                1 -> "hot"
                2 -> "new"
                else -> "recommend"
            }
        }

        /**
         * Unknown names give an empty label.
         */
        fun tabLabelOf(name: String): String {
            return when (name) {
                "hot" -> "热门"
                "new" -> "最新"
                "recommend" -> "推荐"
                else -> ""
            }
        }
    }
}
