/*
 * Maps each subject type to the repository behind its info API and the one behind its setting API.
 * Each when lists the four types with no else branch, so any new type has to be added to both
 * functions.
 */
package app.subject

import app.subject2.GameColumnMockRepository
import app.subject2.GameColumnRepository
import app.subject3.ColumnRepository
import app.subject3.EmptySubjectRepository
import app.subject3.NetworkColumnRepository
import app.subject3.NetworkSubjectRepository
import com.gh.gamecenter.entity.SubjectData

/**
 * Picks the repositories of a subject by its type: plain columns, QQ mini-game columns, WeChat
 * mini-game columns and the WeChat CPM list.
 */
object SubjectServiceFactory {

    /**
     * A new repository object is created on every call; nothing is cached.
     */
    fun createInfoApi(type: SubjectData.SubjectType): SubjectApi = when (type) {
        SubjectData.SubjectType.NORMAL -> ColumnRepositoryImpl()
        SubjectData.SubjectType.QQ_GAME -> GameColumnRepository()
        SubjectData.SubjectType.WECHAT_GAME -> NetworkColumnRepository()
        SubjectData.SubjectType.WECHAT_GAME_CPM -> ColumnRepository()
    }

    /**
     * SubjectViewModel passes NORMAL when it has no subject, so a null subject gets
     * SubjectRepositoryImpl.
     */
    fun createSettingApi(type: SubjectData.SubjectType): SubjectSettingApi = when (type) {
        SubjectData.SubjectType.NORMAL -> SubjectRepositoryImpl()
        SubjectData.SubjectType.QQ_GAME -> GameColumnMockRepository()
        SubjectData.SubjectType.WECHAT_GAME -> NetworkSubjectRepository()
        SubjectData.SubjectType.WECHAT_GAME_CPM -> EmptySubjectRepository()
    }
}
