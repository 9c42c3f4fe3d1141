/*
 * Implements SubjectSettingApi where the column settings come from ApiService2, while the settings
 * info never touches the network and is answered with a fixed JSON body.
 */
package app.subject2

import app.api.ApiService2
import app.subject.SubjectSettingApi
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import io.reactivex.Observable

class GameColumnMockRepository(private val api: ApiService2 = RetrofitManager.getInstance().newApi) : SubjectSettingApi {
    override fun getSubjectSetting(column_id: String?): Observable<SubjectSettingEntity> = api.getQqMiniColumnSetting(column_id)


    override fun getSubjectSettingInfo(column_id: String?): Observable<ResponseBody> {
        // Fixed JSON body that only carries a name
        val json = "{\"name\": \"专题\"}"
        // Observable.just emits this single body and completes at once, so subscribers get it
        // synchronously.
        return Observable.just(json.toResponseBody("application/json".toMediaTypeOrNull()))
    }
}
