/*
 * String constants that label kinds of synced values: vote states, vote counts, comment, reply and
 * answer counts, and follow state.
 */
package app.sync

object SyncKeys {

    const val answerVoteKey = "ANSWER_VOTE"
    const val articleVoteKey = "ARTICLE_VOTE"
    const val articleCommentVoteKey = "ARTICLE_COMMENT_VOTE"
    const val gameCollectionVoteKey = "GAME_COLLECTION_VOTE"
    const val answerVoteCountKey = "ANSWER_VOTE_COUNT"
    const val articleVoteCountKey = "ARTICLE_VOTE_COUNT"
    const val articleCommentVoteCountKey = "ARTICLE_COMMENT_VOTE_COUNT"
    const val answerCommentCountKey = "ANSWER_COMMENT_COUNT"
    const val articleCommentCountKey = "ARTICLE_COMMENT_COUNT"
    const val articleCommentReplyCountKey = "ARTICLE_COMMENT_REPLY_COUNT"
    const val answerCommentReplyCountKey = "ANSWER_COMMENT_REPLY_COUNT"
    const val answerCountKey = "ANSWER_COUNT"
    /**
     * Unlike its neighbours, this key carries no Key suffix in its value.
     */
    const val isFollowerKey = "IS_FOLLOWER"
}
