/*
 * Serves SubjectApi from the editor-recommend feed. Settings are always a default
 * SubjectSettingEntity, and game pages come from RecommendRemoteSource.
 */
package app.subject3

import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.feature.entity.GameEntity
import io.reactivex.Observable
import io.reactivex.Single
import app.subject.SubjectApi

class ColumnRepository(private val dataSource: RecommendRemoteSource = RecommendRemoteSource()) : SubjectApi {

    override fun getSubjectSetting(column_id: String?): Observable<SubjectSettingEntity> {
        return Observable.just(SubjectSettingEntity())
    }

    override fun getSubjectGames(column_id: String?, page: Int, sort: String?, order: String?): Single<List<GameEntity>> {
        // column_id, sort and order are ignored, and page passes through unchanged.
        return dataSource.fetchEditorRecommend(page)
    }
}
