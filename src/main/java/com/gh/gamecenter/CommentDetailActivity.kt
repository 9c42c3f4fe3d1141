/*
 * Builds the intents that open AnswerCommentConversationFragment for one comment, and exposes the
 * layout's shadowView to the hosted fragment. Each factory puts commentId and the link into the
 * bundle and adds what its parent needs: answerId for an answer; article_id and community_id for a
 * community article; video_id and isVideoAuthor for a video; nothing more for an article.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.comment.AnswerCommentConversationFragment
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.MessageEntity

/**
 * 查看对话：一条评论与它的回复（盖楼），评论属于回答、社区文章或视频。
 * The toolbar mask shadowView is shown by the hosted CommentFragment while the keyboard is up.
 */
class CommentDetailActivity : ToolBarActivity() {

    /**
     * Set only in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var shadowView: View

    /**
     * The activity uses its own layout instead of the default shell, because that layout has to
     * contain the shadowView id.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_comment_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shadowView = findViewById(R.id.shadowView)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, commentId: String?, answerId: String?, link: LinkEntity?): Intent {
            val bundle = Bundle()
            bundle.putString("commentId", commentId)
            bundle.putString("answerId", answerId)
            bundle.putParcelable("link", link)
            return getTargetIntent(context, CommentDetailActivity::class.java, AnswerCommentConversationFragment::class.java, bundle)
        }

        @JvmStatic
        fun createIntentForCommunity(context: Context, articleId: String?, commentId: String?, communityId: String?, link: LinkEntity?): Intent {
            val bundle = Bundle()
            bundle.putString("commentId", commentId)
            bundle.putString("article_id", articleId)
            bundle.putString("community_id", communityId)
            bundle.putParcelable("link", link)
            return getTargetIntent(context, CommentDetailActivity::class.java, AnswerCommentConversationFragment::class.java, bundle)
        }

        @JvmStatic
        fun createIntentForVideo(context: Context, commentId: String?, videoId: String?, isVideoAuthor: Boolean, link: LinkEntity?): Intent {
            val bundle = Bundle()
            bundle.putString("commentId", commentId)
            bundle.putString("video_id", videoId)
            bundle.putBoolean("isVideoAuthor", isVideoAuthor)
            bundle.putParcelable("link", link)
            return getTargetIntent(context, CommentDetailActivity::class.java, AnswerCommentConversationFragment::class.java, bundle)
        }

        /**
         * With no answer, article or video id, the fragment receives only the comment id and the
         * link.
         */
        @JvmStatic
        fun createIntentForArticle(context: Context, commentId: String?, link: LinkEntity?): Intent {
            val bundle = Bundle()
            bundle.putString("commentId", commentId)
            bundle.putParcelable("link", link)
            return getTargetIntent(context, CommentDetailActivity::class.java, AnswerCommentConversationFragment::class.java, bundle)
        }

        /**
         * From a message about a community article comment.
         */
        @JvmStatic
        fun getIntent(context: Context, commentId: String?, article: MessageEntity.Article): Intent {
            // The article id and community id come from the message, and the link is always null
            // on this path.
            return createIntentForCommunity(context, article.id, commentId, article.communityId, null)
        }
    }
}
