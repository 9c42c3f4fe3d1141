package app.subject3

import app.subject.SubjectSettingApi
import com.gh.gamecenter.entity.SubjectSettingEntity
import jy.b0_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class EmptySubjectRepository : SubjectSettingApi {

    override fun getSubjectSetting(column_id: String?): b0_2<SubjectSettingEntity> =
        b0_2.k3(SubjectSettingEntity())

    override fun getSubjectSettingInfo(column_id: String?): b0_2<ResponseBody> =
        b0_2.k3("""{"name": "专题"}""".toResponseBody("application/json".toMediaTypeOrNull()))
}
