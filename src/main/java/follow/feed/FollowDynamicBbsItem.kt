/*
 * Row holding an answer, typed TYPE_BBS; content matches another such row with the same id,
 * identity uses data-class equality.
 */
package follow.feed

import com.gh.gamecenter.feature.entity.AnswerEntity

data class FollowDynamicBbsItem(val data: AnswerEntity) : FollowDynamicItemBase() {
    override fun hasSameContent(other: FollowDynamicItemBase): Boolean {
        return other is FollowDynamicBbsItem && this.data.id == other.data.id
    }

    override fun getItemType(): Int {
        return TYPE_BBS
    }
}
