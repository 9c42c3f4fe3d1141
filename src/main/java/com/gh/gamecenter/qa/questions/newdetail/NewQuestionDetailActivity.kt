/*
 * Hosts the question detail fragment in a toolbar activity and provides static factories for the
 * intents that open it. Each factory stores the question id, the path, a source entrance, and the
 * entrance joined with the path. The factories differ in the extra id they add (answer,
 * recommendation or top comment) and in how they set scroll_to_comment_area. getBusinessIds reads
 * the question id and community id back from the current fragment's arguments under questionsId
 * and communityData.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.content.Context
import android.content.Intent
import app.article2.QuestionDetailFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.CommunityEntity

/**
 * The ARouter route lets this screen be opened by path as well as through the factories below.
 */
@Route(path = "/app/questionDetailActivity")
class NewQuestionDetailActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

    override fun getFragmentContainerId(): Int {
        return R.id.placeholder
    }

    override fun getExtraIntent(): Intent {
        return createIntent(this, NewQuestionDetailActivity::class.java, QuestionDetailFragment::class.java)
    }

    override fun getBusinessIds(): Pair<String, String> {
        // Falls back to an empty string when the fragment has no arguments or no questionsId, so
        // the pair never holds null.
        val questionId = currentFragment.arguments?.getString("questionsId") ?: ""
        // orEmpty covers a missing argument bundle, a missing communityData entry and a null id
        // alike.
        val communityId = currentFragment.arguments?.getParcelable<CommunityEntity>("communityData")?.id.orEmpty()
        return questionId to communityId
    }

    companion object {
        @JvmStatic
        fun createQuestionIntent(context: Context, questionId: String, entrance: String, path: String, sourceEntrance: String = ""): Intent {
            val intent = Intent(context, NewQuestionDetailActivity::class.java)
            // The entrance extra holds entrance and path combined by joinEntranceAndPath, while
            // path is also stored unchanged under its own key.
            intent.putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            intent.putExtra("questionsId", questionId)
            intent.putExtra("scroll_to_comment_area", true)
            intent.putExtra("path", path)
            intent.putExtra("source_entrance", sourceEntrance)
            return intent
        }

        @JvmStatic
        fun createAnswerIntent(context: Context, questionId: String, answerId: String, entrance: String, path: String, sourceEntrance: String = ""): Intent {
            val intent = Intent(context, NewQuestionDetailActivity::class.java)
            intent.putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            intent.putExtra("questionsId", questionId)
            intent.putExtra("answerId", answerId)
            intent.putExtra("scroll_to_comment_area", true)
            intent.putExtra("path", path)
            intent.putExtra("source_entrance", sourceEntrance)
            return intent
        }

        /**
         * 与 createQuestionIntent 功能效果一致,但启动后不需要自动滚动评论区
         */
        @JvmStatic
        fun createQuestionIntentNoScroll(context: Context, questionId: String, entrance: String, path: String, sourceEntrance: String = ""): Intent {
            // The scroll key is left out rather than set to false, so the reader gets whatever
            // default it uses for a missing key.
            val intent = Intent(context, NewQuestionDetailActivity::class.java)
            intent.putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            intent.putExtra("questionsId", questionId)
            intent.putExtra("path", path)
            intent.putExtra("source_entrance", sourceEntrance)
            return intent
        }

        @JvmStatic
        fun createRecommendIntent(context: Context, questionId: String, answerId: String, recommendId: String, entrance: String, path: String, scrollToComment: Boolean = false, sourceEntrance: String = ""): Intent {
            val intent = Intent(context, NewQuestionDetailActivity::class.java)
            intent.putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            intent.putExtra("questionsId", questionId)
            intent.putExtra("answerId", answerId)
            intent.putExtra("recommend_id", recommendId)
            intent.putExtra("scroll_to_comment_area", scrollToComment)
            intent.putExtra("path", path)
            intent.putExtra("source_entrance", sourceEntrance)
            return intent
        }

        @JvmStatic
        fun createTopCommentIntent(context: Context, questionId: String, topCommentId: String, entrance: String, path: String, sourceEntrance: String = ""): Intent {
            val intent = Intent(context, NewQuestionDetailActivity::class.java)
            intent.putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            intent.putExtra("questionsId", questionId)
            intent.putExtra("top_comment_id", topCommentId)
            intent.putExtra("scroll_to_comment_area", true)
            intent.putExtra("path", path)
            intent.putExtra("source_entrance", sourceEntrance)
            return intent
        }
    }
}
