/*
 * Loads data for custom home pages through two ApiService2 instances: api for column games and
 * discovery games, and newApi for everything else. Each method returns an RxJava Single or
 * Observable built from one call, picked by entity flags or page arguments. Only loadSubjectPage
 * can skip the network, by reusing the first page held by MainWrapperRepository.
 */
package app.custom.item

import app.api.ApiService2
import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject
import app.home.tab.MainWrapperRepository
import app.util2.SettingsStore
import com.gh.gamecenter.entity.PullDownPush
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single

class SubjectRepository(
    private val api: ApiService2,
    private val newApi: ApiService2,
    private val mainWrapperRepository: MainWrapperRepository
) {

    /**
     * The QQ flag is checked before the WeChat flag, so a subject with both flags uses the QQ
     * mini-game endpoint. Subjects with neither flag go to api.
     */
    fun fetchSubjectGames(subjectEntity: SubjectEntity): Observable<List<GameEntity>> {
        return when {
            subjectEntity.isQQColumn -> newApi.getQqMiniColumnGamesPage2(subjectEntity.id)
            subjectEntity.isWechatColumn -> newApi.getWechatColumnGames(subjectEntity.id)
            else -> api.getColumnGames(subjectEntity.id)
        }
    }

    /**
     * Asks for page item.loadPage + 1, so a loadPage of 0 fetches page 1. isColumnCollection
     * chooses between the column-collection and game-list-collection endpoints.
     */
    fun loadComponentPage(item: SubjectCollectionItem): Single<List<CustomSubject>> {
        return if (item.isColumnCollection) {
            newApi.getGameCollectionContents(item.data.idOrEmpty, "component", item.loadPage + 1, 1)
        } else {
            newApi.getGameListCollectionContents(item.data.idOrEmpty, "component", item.loadPage + 1, 1)
        }
    }

    /**
     * @param forceLoad 是否强制加载首页组件，而不使用缓存
     */
    fun loadSubjectPage(pageId: String, page: Int, forceLoad: Boolean = false): Single<HomePageConfig> {
        // The cached unionInfo is reused only for page 1 of the current custom page link, only
        // when a value is present, and only when forceLoad is false. Any other page, any other
        // link or a forced load calls getCustomPage.
        return if (page == 1 && pageId == mainWrapperRepository.customPageLink && mainWrapperRepository.unionInfo.value != null && !forceLoad) {
            Single.create {
                it.onSuccess(mainWrapperRepository.unionInfo.value!!)
            }
        } else {
            newApi.getCustomPage(pageId, page)
        }
    }

    fun loadPullDownPush(pageId: String): Single<PullDownPush> {
        return newApi.getPullDownPush(
            pageId,
            "5.38.4",
            HaloApp.getInstance().channel
        )
    }

    fun loadDiscoveryGames(): Observable<List<GameEntity>> {
        val forceRefresh = SettingsStore.getBoolean("discover_force_refresh")
        val pageSize = 3
        // 强制刷新时带上 refresh 参数
        val params = if (forceRefresh) {
            mapOf(
                "page_size" to pageSize,
                "view" to "sub_slide",
                "refresh" to "true"
            )
        } else {
            mapOf(
                "page_size" to pageSize,
                "view" to "sub_slide"
            )
        }

        // Always requests page 1 with a page size of 3 and keeps only the games list from the
        // response.
        return api.getDiscoveryGames(1, params)
            .map { it.games }
    }

    fun loadSuspendedWindows(pageId: String): Single<List<FloatingWindowEntity>> {
        return newApi.getFloatingWindows(
            pageId,
            "5.38.4",
            HaloApp.getInstance().channel
        )
    }
}
