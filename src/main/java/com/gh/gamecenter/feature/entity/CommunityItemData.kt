/*
 * Contract for a community feed item; default helpers derive a type label and video flag, and keep
 * the vote count matching the user's vote.
 */
package com.gh.gamecenter.feature.entity

import com.gh.gamecenter.common.entity.CommunityEntity

interface CommunityItemData {

    var type: String

    var title: String

    var brief: String

    var status: String

    var active: Boolean

    var commentable: Boolean

    var communityId: String?

    var communityName: String?

    var tagActivityName: String

    var count: Count

    var community: CommunityEntity

    var id: String

    var user: UserEntity

    var images: List<String>

    var me: MeEntity

    fun getTypeLabel(): String {
        // Known type codes get Chinese labels; other codes show unchanged.
        return when (type) {
            "question" -> "提问帖"
            "video" -> "视频贴"
            "community_article" -> "帖子"
            else -> {
                type
            }
        }
    }

    val isVideo: Boolean
        get() {
            return type == "video"
        }

    var sections: List<SectionEntity>

    var questions: Questions

    fun updateLike(liked: Boolean){
        // Liking adds one vote, unliking removes one: 5 becomes 6, then 5.
        count.vote = if (liked) count.vote + 1 else count.vote - 1
        me.isVoted = liked
    }


}
