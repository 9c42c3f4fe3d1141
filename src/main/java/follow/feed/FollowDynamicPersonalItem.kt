/*
 * Row holding a personal history record, typed TYPE_PERSONAL; content matches on equal ids, while
 * identity uses data-class equality.
 */
package follow.feed

import com.gh.gamecenter.entity.PersonalHistoryEntity

data class FollowDynamicPersonalItem(val data: PersonalHistoryEntity) : FollowDynamicItemBase() {

    override fun hasSameContent(other: FollowDynamicItemBase): Boolean {
        return other is FollowDynamicPersonalItem && this.data.id == other.data.id
    }

    override fun getItemType(): Int {
        return TYPE_PERSONAL
    }
}
