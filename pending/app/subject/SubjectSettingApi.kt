package app.subject

import com.gh.gamecenter.entity.SubjectSettingEntity
import i30.h0_2
import jy.b0_2

interface SubjectSettingApi {

    /**
     * Returns the raw h0_2 body, unlike getSubjectSetting which returns a parsed entity.
     */
    fun getSubjectSettingInfo(id: String?): b0_2<h0_2>

    fun getSubjectSetting(id: String?): b0_2<SubjectSettingEntity>

}
