/*
 * Mutable holder that pairs a game with one rating comment, a reply count and a reply; all four
 * fields default to null.
 */
package app.rating

import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.feature.entity.GameEntity

class CommentBundle(
    var game: GameEntity? = null,
    var comment: RatingComment? = null,
    var replyCount: Int? = null,
    var reply: RatingReplyEntity? = null
)
