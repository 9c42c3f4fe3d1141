package app.subject

import com.gh.gamecenter.entity.SubjectSettingEntity
import okhttp3.ResponseBody
import io.reactivex.Observable

interface SubjectSettingApi {

    /**
     * Returns the raw ResponseBody body, unlike getSubjectSetting which returns a parsed entity.
     */
    fun getSubjectSettingInfo(id: String?): Observable<ResponseBody>

    fun getSubjectSetting(id: String?): Observable<SubjectSettingEntity>

}
