/*
 * Implements SubjectSettingApi without any network call. Settings come back as a default
 * SubjectSettingEntity, and the info is a fixed JSON body whose name field is "专题". Each call
 * returns a single-item Observable.
 */
package app.subject3

import app.subject.SubjectSettingApi
import com.gh.gamecenter.entity.SubjectSettingEntity
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class EmptySubjectRepository : SubjectSettingApi {

    override fun getSubjectSetting(column_id: String?): Observable<SubjectSettingEntity> =
        Observable.just(SubjectSettingEntity())

    override fun getSubjectSettingInfo(column_id: String?): Observable<ResponseBody> =
        Observable.just("""{"name": "专题"}""".toResponseBody("application/json".toMediaTypeOrNull()))
}
