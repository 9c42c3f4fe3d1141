/*
 * Declares a reporter for user interactions with content, together with fixed Chinese action
 * labels and a helper that turns HTML into plain text.
 */
package app.followers

import androidx.core.text.HtmlCompat

interface InteractionTracker {
    companion object {
        const val FOLLOW_USER = "关注用户"
        const val INVITE_ANSWER = "邀请回答"
        const val COMMENT = "评论"
        const val VIEW_CONTENT_DETAIL = "查看内容详情"
        const val VIEW_BBS_DETAIL = "查看论坛详情"
        const val VIEW_USER_DETAIL = "查看用户详情"
        const val LIKE = "点赞"
        const val CANCEL_LIKE = "取消点赞"
        const val VIEW_IMAGE = "查看图片"

        /**
         * A null input gives an empty string. Otherwise the markup is parsed in legacy mode and
         * only its text is kept.
         */
        fun toPlainText(htmlText: String?): String {
            if (htmlText == null) return ""
            return HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
    }

    fun reportInteraction(contentId: String?, contentType: String?, tid: String?, score: Int, actionType: String)

    fun reportLike(contentId: String?, contentType: String?, tid: String?, score: Int)

    fun reportUnlike(contentId: String?, contentType: String?, tid: String?, score: Int)
}
