/*
 * Implements SearchDataSource with network calls. Game search builds a full URL from the encoded
 * keyword, the page and the app channel. Subject search passes the key and page straight to the
 * API. getGames delegates to RecommendRemoteSource's user recommendations.
 */
package search

import app.api.ApiService2
import app.config.ApiConfig
import app.subject3.RecommendRemoteSource
import com.gh.gamecenter.entity.SearchSubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single
import java.net.URLEncoder

class SearchRepository(
    private val mApi: ApiService2 = RetrofitManager.getInstance().api,
    private val mWGameSubjectCPMDataSource: RecommendRemoteSource = RecommendRemoteSource(),
) :
    SearchDataSource {
    override fun searchGames(key: String?, page: Int): Observable<List<GameEntity>> =
        mApi.getSearchGame(
            ApiConfig.baseUrl + "games:search?keyword=${URLEncoder.encode(key, "utf-8")}&view=digest&page=$page&channel=${HaloApp.getInstance().channel}&version=5.38.4"
        )

    override fun getGames(): Single<List<GameEntity>> = mWGameSubjectCPMDataSource.fetchUserRecommend()
    override fun searchSubjects(key: String?, page: Int): Observable<List<SearchSubjectEntity>> =
    mApi.searchColumns(key, page)
}
