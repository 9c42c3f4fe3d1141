package app.subject

import com.gh.gamecenter.entity.SubjectSettingEntity
import i30.h0_2
import io.reactivex.Observable

interface SubjectSettingApi {

    /**
     * Returns the raw h0_2 body, unlike getSubjectSetting which returns a parsed entity.
     */
    fun getSubjectSettingInfo(id: String?): Observable<h0_2>

    fun getSubjectSetting(id: String?): Observable<SubjectSettingEntity>

}
