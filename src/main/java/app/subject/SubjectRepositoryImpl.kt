/*
 * Implements SubjectSettingApi by passing a column id straight to ApiService2. One method returns
 * the parsed settings, the other returns the raw name response body.
 */
package app.subject

import app.api.ApiService2
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.Observable

class SubjectRepositoryImpl @JvmOverloads constructor(
    private val api: ApiService2 = RetrofitManager.getInstance().api
) : SubjectSettingApi {

    override fun getSubjectSetting(columnId: String?): Observable<SubjectSettingEntity> {
        return api.getColumnSetting(columnId)
    }

    override fun getSubjectSettingInfo(columnId: String?): Observable<ResponseBody> {
        return api.getColumnName(columnId)
    }
}
