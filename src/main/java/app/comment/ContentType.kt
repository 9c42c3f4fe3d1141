/*
 * Enumerates content kinds, each with a conversation variant; isVideo matches both video kinds.
 */
package app.comment

enum class ContentType {
    ANSWER,
    ANSWER_CONVERSATION,
    COMMUNITY_ARTICLE,
    COMMUNITY_ARTICLE_CONVERSATION,
    COMMUNITY_QUESTION,
    COMMUNITY_QUESTION_CONVERSATION,
    VIDEO,
    VIDEO_CONVERSATION,
    GAME_COLLECTION,
    GAME_COLLECTION_CONVERSATION;

    fun isVideo(): Boolean {
        return this == VIDEO || this == VIDEO_CONVERSATION
    }

}
