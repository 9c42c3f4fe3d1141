/*
 * Implements SubjectApi by passing each call to ApiService2's WeChat-column endpoints. By default
 * it uses RetrofitManager's newApi, and another instance can be passed in, for example in tests.
 */
package app.subject3

import app.api.ApiService2
import app.subject.SubjectApi
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single

class NetworkColumnRepository(private val api: ApiService2 = RetrofitManager.getInstance().newApi) : SubjectApi {

    override fun getSubjectSetting(column_id: String?): Observable<SubjectSettingEntity> {
        return api.getWechatColumnSetting(column_id)
    }

    override fun getSubjectGames(
        column_id: String?,
        page: Int,
        sort: String?,
        order: String?
    ): Single<List<GameEntity>> {
        // Arguments go in the order column_id, order, page, then a fixed page size of 20.
        return api.getWechatColumnGamesFiltered(column_id, order, page, 20)
    }
}
