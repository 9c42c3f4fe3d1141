/*
 * Implements SubjectApi by forwarding both the column settings request and the paged games request
 * to ApiService2, with a fixed page size for the games.
 */
package app.subject2

import app.api.ApiService2
import app.subject.SubjectApi
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single

class GameColumnRepository(private val api: ApiService2 = RetrofitManager.getInstance().newApi) : SubjectApi {


    override fun getSubjectSetting(column_id: String?): Observable<SubjectSettingEntity> = api.getQqMiniColumnSetting(column_id)


    override fun getSubjectGames(column_id: String?, page: Int, sort: String?, order: String?): Single<List<GameEntity>> {
        // The API takes order before page, and each page is requested with 20 items.
        return api.getQqMiniColumnGames(column_id, order, page, 20)
    }

}
