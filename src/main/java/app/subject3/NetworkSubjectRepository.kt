/*
 * Fetches subject settings from the same WeChat-column endpoint that NetworkColumnRepository uses.
 * Settings info is not requested from the server; it is built locally as the same fixed JSON that
 * EmptySubjectRepository returns.
 */
package app.subject3

import app.api.ApiService2
import app.subject.SubjectSettingApi
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class NetworkSubjectRepository(private val api: ApiService2 = RetrofitManager.getInstance().newApi) : SubjectSettingApi {

    override fun getSubjectSetting(column_id: String?): Observable<SubjectSettingEntity> {
        return api.getWechatColumnSetting(column_id)
    }

    override fun getSubjectSettingInfo(column_id: String?): Observable<ResponseBody> {
        // A new ResponseBody is created on each call, so every subscriber of a separate call gets
        // its own body to read.
        return Observable.just("""{"name": "专题"}""".toResponseBody("application/json".toMediaTypeOrNull()))
    }
}
