package app.subject

import app.api.ApiService2
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Column-backed SubjectApi. Both calls go straight to ApiService2, with the shared Retrofit api as
 * the default.
 */
class ColumnRepositoryImpl @JvmOverloads constructor(
    private val api: ApiService2 = RetrofitManager.getInstance().api
) : SubjectApi {

    override fun getSubjectSetting(columnId: String?): Observable<SubjectSettingEntity> {
        return api.getColumnSetting(columnId)
    }

    override fun getSubjectGames(
        columnId: String?,
        page: Int,
        sort: String?,
        order: String?
    ): Single<List<GameEntity>> {
        // The interface takes page before sort and order, but ApiService2.getColumnGamesSorted takes it last,
        // so the arguments are reordered here.
        return api.getColumnGamesSorted(columnId, sort, order, page)
    }
}
