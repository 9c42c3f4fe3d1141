/*
 * Entry holding a list of recommended users, using default item identity.
 */
package follow.feed

import com.gh.gamecenter.feature.entity.UserEntity

data class FollowRecommendUsersItem(
    val data: List<UserEntity>,
) : FollowItemType() {
    override val viewType: Int
        get() = ITEM_TYPE_0
}
