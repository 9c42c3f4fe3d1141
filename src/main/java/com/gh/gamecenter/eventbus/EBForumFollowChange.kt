/*
 * Pairs a forum entity with an isFollow flag, both fixed at construction.
 */
package com.gh.gamecenter.eventbus

import com.gh.gamecenter.entity.ForumEntity

class EBForumFollowChange(val forumEntity: ForumEntity, val isFollow: Boolean)
