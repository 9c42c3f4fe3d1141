package app.subject

import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.feature.entity.GameEntity
import jy.b0_2
import jy.k0_2

interface SubjectApi {

    fun getSubjectSetting(id: String?): b0_2<SubjectSettingEntity>

    /**
     * sort and order are nullable, so callers may omit either of them.
     */
    fun getSubjectGames(id: String?, page: Int, sort: String?, order: String?): k0_2<List<GameEntity>>
}
