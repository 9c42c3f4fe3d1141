package search

import com.gh.gamecenter.entity.SearchSubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import jy.b0_2
import jy.k0_2

/**
 * Both searches take a possibly null key and a page number.
 */
interface SearchDataSource {

    fun searchGames(key: String?, page: Int): b0_2<List<GameEntity>>

    fun searchSubjects(key: String?, page: Int): b0_2<List<SearchSubjectEntity>>

    fun getGames(): k0_2<List<GameEntity>>
}
