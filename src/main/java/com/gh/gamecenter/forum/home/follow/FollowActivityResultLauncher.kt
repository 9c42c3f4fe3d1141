/*
 * Sends taps on followed-feed items to detail screens through Activity Result launchers and hands
 * each returned entity back with the item's list position. As a lifecycle observer, it registers
 * four launchers with the given registry in onCreate. Each launcher is paired with a contract that
 * builds the outgoing intent and parses the reply. launchAnswerDetail and launchHistoryDetail
 * choose a launcher from the item's type string and wrap the position and entity in a
 * LauncherDestination. A reply reaches OnResultListener only if its intent carries a parcelable
 * entity; launching before onCreate has run fails, since the launchers are unset.
 */
package com.gh.gamecenter.forum.home.follow

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity

/**
 * The instance must be added as an observer of a lifecycle owner so that onCreate runs;
 * registering with that owner lets the registry drop the launchers when the owner is destroyed.
 */
class FollowActivityResultLauncher(private val registry: ActivityResultRegistry,
                                   private val onResultListener: OnResultListener) : DefaultLifecycleObserver {

    /**
     * The registry uses these keys to tell the launchers apart and to redeliver a pending result
     * to the matching callback after the host is recreated, so each key must stay unique within
     * one registry.
     */
    companion object {
        const val KEY_QUESTION_DETAIL_LAUNCHER = "key_question_detail_launcher"
        const val KEY_ARTICLE_DETAIL_LAUNCHER = "key_article_detail_launcher"
        const val KEY_FORUM_VIDEO_LAUNCHER = "KEY_forum_video_LAUNCHER"
        const val KEY_COMMENT_LAUNCHER = "key_comment_launcher"
    }

    /**
     * These fields stay unassigned until onCreate; calling a launch method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questionsDetailLauncher: ActivityResultLauncher<LauncherDestination>
    private lateinit var articleDetailLauncher: ActivityResultLauncher<LauncherDestination>
    private lateinit var solmeRoLauncher: ActivityResultLauncher<LauncherDestination>
    private lateinit var commentEntityLauncher: ActivityResultLauncher<LauncherDestination>

    /**
     * A null result, meaning the contract found no entity in the reply, is dropped without
     * notifying the listener.
     */
    private fun onQuestionsDetailResult(resultData: QuestionsDetailResult?) {
        resultData?.let {
            onResultListener.onQuestionsDetailResult(it.getPositionValue(), it.getQuestions())
        }
    }

    private fun onArticleDetailResult(resultData: ArticleDetailResult?) {
        resultData?.let {
            onResultListener.onArticleDetailResult(it.getPositionValue(), it.getArticle())
        }
    }

    private fun onSolmeRoResult(resultData: SolmeRoResult?) {
        resultData?.let {
            onResultListener.onSolmeRoResult(it.getPositionValue(), it.getSolmeRo())
        }
    }

    private fun onCommentResult(resultData: CommentResult?) {
        resultData?.let {
            onResultListener.onCommentResult(it.getPositionValue(), it.getComment())
        }
    }

    /**
     * Both "question" and "answer" use the question launcher, and QuestionsDetailContract checks
     * the type again to pick the screen. Any type not listed here launches nothing.
     */
    fun launchAnswerDetail(position: Int, answerEntity: AnswerEntity) {
        when (answerEntity.type) {
            "question" -> questionsDetailLauncher.launch(LauncherDestination(position, answerEntity = answerEntity))
            "answer" -> questionsDetailLauncher.launch(LauncherDestination(position, answerEntity = answerEntity))
            "community_article" -> articleDetailLauncher.launch(LauncherDestination(position, answerEntity = answerEntity))
            "video" -> solmeRoLauncher.launch(LauncherDestination(position, answerEntity = answerEntity))
        }
    }

    /**
     * The order of branches decides routing: exact article types come first, then a substring test
     * for "video", then one for "question", so "question_video" opens the video screen. Any other
     * type, such as "answer", falls through to the comment launcher.
     */
    fun launchHistoryDetail(position: Int, entity: PersonalHistoryEntity) {
        when {
            entity.type == "community_article" || entity.type == "community_article_vote" ->
                articleDetailLauncher.launch(LauncherDestination(position, historyEntity = entity))

            entity.type.contains("video") -> solmeRoLauncher.launch(LauncherDestination(position, historyEntity = entity))

            entity.type.contains("question") -> questionsDetailLauncher.launch(LauncherDestination(position, historyEntity = entity))

            else -> commentEntityLauncher.launch(LauncherDestination(position, historyEntity = entity))
        }
    }


     /**
      * The library requires registration before the owner reaches STARTED, and onCreate meets that
      * rule. Each callback forwards the parsed result to the matching private handler.
      */
     override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        this.articleDetailLauncher = registry.register(KEY_ARTICLE_DETAIL_LAUNCHER, owner, ArticleDetailContract()) {
            onArticleDetailResult(it)
        }
        this.commentEntityLauncher = registry.register(KEY_COMMENT_LAUNCHER, owner, CommentContract()) {
            onCommentResult(it)
        }
        this.questionsDetailLauncher = registry.register(KEY_QUESTION_DETAIL_LAUNCHER, owner, QuestionsDetailContract()) {
            onQuestionsDetailResult(it)
        }
        this.solmeRoLauncher = registry.register(KEY_FORUM_VIDEO_LAUNCHER, owner, SolmeRoContract()) {
            onSolmeRoResult(it)
        }
    }

    /**
     * Launch methods fill in only one of historyEntity or answerEntity. Each contract checks the
     * history first and treats the answer as the fallback.
     */
    data class LauncherDestination(val position: Int, val historyEntity: PersonalHistoryEntity? = null,
                                   val answerEntity: AnswerEntity? = null) {
        fun getPositionIndex(): Int = position

        fun getHistory(): PersonalHistoryEntity? {
            return historyEntity
        }

        fun getAnswer(): AnswerEntity? {
            return answerEntity
        }
    }

    class ArticleDetailContract : ActivityResultContract<LauncherDestination, ArticleDetailResult?>() {
        override fun createIntent(context: Context, input: LauncherDestination): Intent {
            val intent: Intent
            val history = input.getHistory()
            // A history item opens the article by its community and id. Otherwise the id and board
            // id come from the answer, with an empty string whenever either is missing.
            intent = if (history != null) {
                ArticleDetailActivity.createIntentWithColumn(context, history.community, history.id, "", "个人主页-问答", null, "关注-用户动态")
            } else {
                ArticleDetailActivity.createIntentWithColumn(context, CommunityEntity(input.getAnswer()?.bbs?.id
                        ?: ""), input.getAnswer()?.id
                        ?: "", "", "", null, "关注-论坛动态")
            }
            // The position goes out with the request, but parseResult reads it from the returned
            // intent, so it comes back only if the reply carries the same extra.
            intent.putExtra("DATA_POSITION_TAG", input.getPositionIndex())
            intent.putExtra("REQUEST_CODE_TAG", 101)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ArticleDetailResult? {
            // getIntExtra falls back to -1, so the position is null only when the reply intent
            // itself is null. The result code is not checked; the outcome depends only on the
            // intent's contents.
            val position = intent?.getIntExtra("DATA_POSITION_TAG", -1)
            // The entity is looked up under its class's simple name. If it is absent, the whole
            // result becomes null.
            val entity = intent?.getParcelableExtra<ArticleDetailEntity>(ArticleDetailEntity::class.java.simpleName)
            return if (position != null && entity != null) {
                ArticleDetailResult(position, entity)
            } else null
        }
    }

    class QuestionsDetailContract : ActivityResultContract<LauncherDestination, QuestionsDetailResult?>() {
        override fun createIntent(context: Context, input: LauncherDestination): Intent {
            val intent: Intent
            val history = input.getHistory()
            val answer = input.getAnswer()
            // There are three cases: a history item opens its question without scrolling, an
            // answer of type "question" opens that question by its own id, and anything else opens
            // an answer screen.
            intent = if (history != null) {
                NewQuestionDetailActivity.createQuestionIntentNoScroll(context, history.id, "", "个人主页-问答", "关注-论坛动态")
            } else if (answer?.type == "question") {
                NewQuestionDetailActivity.createQuestionIntentNoScroll(context, answer.id, "", "", "关注-论坛动态")
            } else {
                // The answer screen needs both the parent question's id and the answer id; each
                // defaults to an empty string when the answer or field is null.
                NewQuestionDetailActivity.createAnswerIntent(context, answer?.questions?.id
                        ?: "", answer?.answerId ?: "", "", "", "关注-论坛动态")
            }
            intent.putExtra("DATA_POSITION_TAG", input.getPositionIndex())
            intent.putExtra("REQUEST_CODE_TAG", 103)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): QuestionsDetailResult? {
            val position = intent?.getIntExtra("DATA_POSITION_TAG", -1)
            val entity = intent?.getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName)
            return if (position != null && entity != null) {
                QuestionsDetailResult(position, entity)
            } else null
        }
    }

    class SolmeRoContract : ActivityResultContract<LauncherDestination, SolmeRoResult?>() {
        override fun createIntent(context: Context, input: LauncherDestination): Intent {
            val intent: Intent
            val history = input.getHistory()
            intent = if (history != null) {
                // For a history item, the board id comes from its community, while the answer
                // branch takes it from bbs, defaulting to an empty string.
                SolmeRoDetailActivity.createIntent(context, history.id, history.community.id, "关注-个人动态")
            } else {
                SolmeRoDetailActivity.createIntent(context, input.getAnswer()?.id
                        ?: "", input.getAnswer()?.bbs?.id
                        ?: "", "关注-论坛动态")
            }
            intent.putExtra("DATA_POSITION_TAG", input.getPositionIndex())
            intent.putExtra("REQUEST_CODE_TAG", 104)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): SolmeRoResult? {
            val position = intent?.getIntExtra("DATA_POSITION_TAG", -1)
            val entity = intent?.getParcelableExtra<SolmeRoEntity>(SolmeRoEntity::class.java.simpleName)
            return if (position != null && entity != null) {
                SolmeRoResult(position, entity)
            } else null
        }
    }

    class CommentContract : ActivityResultContract<LauncherDestination, CommentResult?>() {
        override fun createIntent(context: Context, input: LauncherDestination): Intent {
            // Only the history fields are read here, because only launchHistoryDetail uses this
            // launcher. The question's id is passed as the answer id and the history id as the
            // comment id; both default to an empty string.
            val answerId = input.getHistory()?.question?.id ?: ""
            val commentId = input.getHistory()?.id ?: ""
            val intent = NewQuestionDetailActivity.createTopCommentIntent(context, answerId, commentId, "", "个人主页-问答", "关注-动态")
            intent.putExtra("DATA_POSITION_TAG", input.getPositionIndex())
            intent.putExtra("REQUEST_CODE_TAG", 102)
            return intent
        }

        /**
         * As in the other contracts, the result is non-null only when the reply intent exists and
         * holds a CommentEntity under its simple class name.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): CommentResult? {
            val position = intent?.getIntExtra("DATA_POSITION_TAG", -1)
            val entity = intent?.getParcelableExtra<CommentEntity>(CommentEntity::class.java.simpleName)
            return if (position != null && entity != null) {
                CommentResult(position, entity)
            } else null
        }
    }

    /**
     * Pairs the position that came back with the entity read from the reply, so the listener can
     * update the right list row.
     */
    data class ArticleDetailResult(val position: Int, val articleDetailEntity: ArticleDetailEntity) {
        fun getArticle(): ArticleDetailEntity {
            return articleDetailEntity
        }

        fun getPositionValue(): Int {
            return position
        }
    }

    /**
     * Same pairing for question replies, read by onQuestionsDetailResult.
     */
    data class QuestionsDetailResult(val position: Int, val questionsDetailEntity: QuestionsDetailEntity) {
        fun getQuestions(): QuestionsDetailEntity {
            return questionsDetailEntity
        }

        fun getPositionValue(): Int {
            return position
        }
    }

    /**
     * Same pairing for video replies, read by onSolmeRoResult.
     */
    data class SolmeRoResult(val position: Int, val solmeRoEntity: SolmeRoEntity) {
        fun getSolmeRo(): SolmeRoEntity {
            return solmeRoEntity
        }

        fun getPositionValue(): Int {
            return position
        }
    }

    /**
     * Same pairing for comment replies, read by onCommentResult.
     */
    data class CommentResult(val position: Int, val commentEntity: CommentEntity) {
        fun getComment(): CommentEntity {
            return commentEntity
        }

        fun getPositionValue(): Int {
            return position
        }
    }

    /**
     * The registered callbacks invoke these methods once per non-null parsed result, passing the
     * position taken from the reply intent.
     */
    interface OnResultListener {
        fun onQuestionsDetailResult(position: Int, questionsDetailEntity: QuestionsDetailEntity)
        fun onCommentResult(position: Int, commentEntity: CommentEntity)
        fun onSolmeRoResult(position: Int, solmeRoEntity: SolmeRoEntity)
        fun onArticleDetailResult(position: Int, articleDetailEntity: ArticleDetailEntity)
    }
}
