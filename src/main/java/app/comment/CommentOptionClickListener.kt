/*
 * A callback for when an option is chosen on a comment, passed along with its entrance.
 */
package app.comment

import com.gh.gamecenter.feature.entity.CommentEntity

interface CommentOptionClickListener {
    fun onCommentOptionClick(entity: CommentEntity, entrance: String)
}
