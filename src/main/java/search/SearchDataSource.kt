/*
 * Declares the search data calls: paged game and subject searches as Observables, plus a one-shot
 * game list as a Single.
 */
package search

import com.gh.gamecenter.entity.SearchSubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import io.reactivex.Observable
import io.reactivex.Single

interface SearchDataSource {

    fun searchGames(key: String?, page: Int): Observable<List<GameEntity>>

    fun searchSubjects(key: String?, page: Int): Observable<List<SearchSubjectEntity>>

    fun getGames(): Single<List<GameEntity>>
}
