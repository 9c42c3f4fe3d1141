/*
 * Function object that, when invoked, hands its stored content card entity to the fragment's
 * handleContentCard.
 */
package gamedetail

import com.gh.gamecenter.gamedetail.entity.ContentCardEntity

/**
 * 内容卡片数据更新处理
 */
class ContentCardAction(
    private val fragment: GameDetailFragment,
    private val contentCardEntity: ContentCardEntity
) : (() -> Unit) {

    override fun invoke() {
        fragment.handleContentCard(contentCardEntity)
    }
}
