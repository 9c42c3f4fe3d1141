package app.gamelist

import com.gh.gamecenter.entity.SubjectEntity

/**
 * 专题标题区域 trackAction。
 */
class SubjectTitleAction(
    private val subjectEntity: SubjectEntity,
) : () -> Unit {
    /**
     * Only reads name and has no other effect, so running this action changes no state.
     */
    override fun invoke() {
        // 仅读取专题名称，结果未被使用
        subjectEntity.name
    }
}
