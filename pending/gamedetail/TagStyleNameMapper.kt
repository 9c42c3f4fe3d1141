package gamedetail

import com.gh.gamecenter.feature.entity.TagStyleEntity

/**
 * 标签样式名称映射
 */
object TagStyleNameMapper : (TagStyleEntity) -> CharSequence {
    override fun invoke(tagStyleEntity: TagStyleEntity): CharSequence {
        // Only the name is used; every other style field is ignored here.
        return tagStyleEntity.name
    }
}
