/*
 * Opens a detail page for one comment thread on a question answer, an article, a game collection
 * or a video. Every factory starts from buildBundle's shared keys and adds the id for its own
 * content kind. Question, article and video intents target CommentDetailFragment, while the game
 * collection intent targets ArticleDetailCommentFragment. In onCreate, the subtitle depends on
 * whether the intent's "normalFragmentBundle" extra holds a non-blank question_id. getBusinessIds
 * reads the comment id back from the current fragment's arguments.
 */
package com.gh.gamecenter.qa.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.article.comment.ArticleDetailCommentFragment
import app.article.comment2.CommentDetailFragment
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity

/**
 * 评论回复详情页，根据传入的参数显示不同类型的评论详情
 */
class NewCommentDetailActivity : ToolBarActivity() {

    /**
     * Returns (comment_id, "") when the current fragment has arguments, using "" if comment_id is
     * missing, and falls back to the base ids when it has none.
     */
    override fun getBusinessIds(): Pair<String, String> {
        return if (getCurrentFragment().arguments != null) {
            getCurrentFragment().requireArguments().getString("comment_id").orEmpty() to ""
        } else {
            super.getBusinessIds()
        }
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        // Stays false when there is no intent, no "normalFragmentBundle" or a blank question_id,
        // so the subtitle falls back to "评论详情".
        var isQuestionDetail = false
        intent?.let {
            val fragmentBundle = it.getBundleExtra("normalFragmentBundle")
            if (fragmentBundle != null) {
                val questionId = fragmentBundle.getString("question_id")
                // Among the factories here, only createQuestionIntent puts question_id, and a
                // blank questionId passed to it still leads to the comment subtitle.
                isQuestionDetail = !questionId.isNullOrBlank()
            }
        }
        if (isQuestionDetail) {
            setSubtitle("回答详情")
        } else {
            setSubtitle("评论详情")
        }
    }

    companion object {

        @JvmStatic
        fun createQuestionIntent(
            context: Context,
            commentId: String,
            questionId: String,
            topCommentId: String,
            entrance: String,
            path: String,
        ): Intent {
            val bundle = buildBundle(commentId, topCommentId, entrance, path)
            // The question id is added after buildBundle, so it sits next to the shared keys in
            // the same bundle.
            bundle.putString("question_id", questionId) // 问题详情新的评论详情页，当问题id不为空时，说明当前请求的详情是问题的回答评论详情
            return getTargetIntent(
                context,
                NewCommentDetailActivity::class.java,
                CommentDetailFragment::class.java,
                bundle
            )
        }

        @JvmStatic
        fun createArticleIntent(
            context: Context,
            commentId: String,
            communityId: String,
            articleId: String,
            topCommentId: String,
            entrance: String,
            path: String,
        ): Intent {
            val bundle = buildBundle(commentId, topCommentId, entrance, path)
            bundle.putString("community_id", communityId)
            // The article id uses the key "communityArticleId", the same key that
            // ArticleDraftActivity.createIntent writes.
            bundle.putString("communityArticleId", articleId)
            return getTargetIntent(
                context,
                NewCommentDetailActivity::class.java,
                CommentDetailFragment::class.java,
                bundle
            )
        }

        /**
         * Builds the keys shared by all four factories: position is fixed at 1 and
         * use_alternative_layout is always true. Callers add their content-specific id afterwards.
         */
        fun buildBundle(
            commentId: String,
            topCommentId: String,
            entrance: String,
            path: String,
        ): Bundle = Bundle().apply {
            // "entrance" holds the joined entrance and path, while "path" below keeps the raw path
            // on its own.
            putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            putInt("position", 1)
            putBoolean("use_alternative_layout", true)
            putString("comment_id", commentId)
            putString("top_comment_id", topCommentId)
            putString("path", path)
        }

        @JvmStatic
        fun createGameCollectionIntent(
            context: Context,
            commentId: String,
            gameCollectionId: String,
            topCommentId: String,
            entrance: String,
            path: String,
        ): Intent {
            val bundle = buildBundle(commentId, topCommentId, entrance, path)
            // Game collections are the only case here that opens ArticleDetailCommentFragment
            // instead of CommentDetailFragment.
            bundle.putString("game_collection_id", gameCollectionId)
            return getTargetIntent(
                context,
                NewCommentDetailActivity::class.java,
                ArticleDetailCommentFragment::class.java,
                bundle
            )
        }

        @JvmStatic
        fun createVideoIntent(
            context: Context,
            commentId: String,
            videoId: String,
            topCommentId: String,
            entrance: String,
            path: String,
        ): Intent {
            val bundle = buildBundle(commentId, topCommentId, entrance, path)
            bundle.putString("video_id", videoId)
            return getTargetIntent(
                context,
                NewCommentDetailActivity::class.java,
                CommentDetailFragment::class.java,
                bundle
            )
        }
    }
}
