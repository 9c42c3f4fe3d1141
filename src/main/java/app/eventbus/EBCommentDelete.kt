package app.eventbus

import com.gh.gamecenter.feature.entity.CommentEntity

/**
 * A comment was deleted where the detail page owns the list.
 */
class EBCommentDelete(val comment: CommentEntity)
