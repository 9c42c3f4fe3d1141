/*
 * Declares reactive calls that load a subject's settings as a stream, and one sorted, ordered page
 * of its games.
 */
package app.subject

import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.feature.entity.GameEntity
import io.reactivex.Observable
import io.reactivex.Single

interface SubjectApi {

    fun getSubjectSetting(id: String?): Observable<SubjectSettingEntity>

    fun getSubjectGames(id: String?, page: Int, sort: String?, order: String?): Single<List<GameEntity>>
}
