package com.gh.gamecenter.eventbus

import com.gh.gamecenter.entity.ForumEntity

/**
 * A forum was visited (or its follow changed) and its record in the recent list must move.
 */
class EBForumRecordChange @JvmOverloads constructor(
    val forumEntity: ForumEntity,
    val userId: String = "",
    val isFollow: Boolean = false
)
