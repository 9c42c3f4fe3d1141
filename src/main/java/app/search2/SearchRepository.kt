/*
 * Serves search data for mini games: default games come from the first page of editor
 * recommendations, and keyword results come from the mini-game search API in pages of 20. Subject
 * search is not backed by any request.
 */
package app.search2

import app.api.ApiService2
import app.subject3.RecommendRemoteSource
import com.gh.gamecenter.entity.SearchSubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single
import search.SearchDataSource

class SearchRepository(private val api: ApiService2 = RetrofitManager.getInstance().newApi,
                       private val mWGameSubjectCPMDataSource: RecommendRemoteSource = RecommendRemoteSource()) : SearchDataSource {

    override fun getGames(): Single<List<GameEntity>> {
        return mWGameSubjectCPMDataSource.fetchEditorRecommend(1)
    }

    override fun searchGames(key: String?, page: Int): Observable<List<GameEntity>> {
        return api.searchMiniGames(key, page, 20)
    }

    /**
     * Emits one empty list, so callers always see no subjects.
     */
    override fun searchSubjects(key: String?, page: Int): Observable<List<SearchSubjectEntity>> {
        return Observable.just(emptyList())
    }

}
