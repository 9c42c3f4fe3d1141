/*
 * Hosts one comment screen as a panel that slides up over a dimming mask, for answers, articles,
 * questions, videos, game collections or a single comment thread. The static factories only pack
 * extras into an Intent. onCreate reads those extras back with empty or false defaults and picks
 * one fragment by a fixed priority order. CommentFragment reports draft, posted-comment and count
 * changes through CommentResultListener, and each of these is copied into one shared result
 * Intent. finish plays the slide-out first and closes the activity only when that animation ends.
 */
package com.gh.gamecenter.qa.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import app.article.comment.ArticleDetailCommentFragment
import app.comment.CommentFragment
import app.article.comment2.CommentDetailFragment
import app.util.KeyboardUtils
import app.util2.ScreenUtil
import app.util2.doOnAnimationEnd
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.databinding.ActivityCommentBinding
import com.gh.gamecenter.feature.entity.CommentEntity

/**
 * A single activity serves every comment entry point; which fragment it shows depends only on
 * which id extras are non-empty.
 */
class CommentActivity : BaseActivity() {

    companion object {
        /**
         * These keys are shared by the factories, by onCreate and by callers reading the result
         * Intent; COMMENT_COUNT and COMMENT_DRAFT are also keys of the returned result.
         */
        const val ANSWER_ID = "answer_id"
        const val ARTICLE_ID = "article_id"
        const val COMMUNITY_ID = "community_id"
        const val VIDEO_ID = "video_id"
        const val QUESTION_ID = "question_id"
        const val COMMENT_COUNT = "comment_count"
        const val SHOW_KEYBOARD = "show_keyboard"
        const val IS_VIDEO_AUTHOR = "isVideoAuthor"
        const val IS_STAIRS_COMMENT = "is_stairs_comment"
        const val SHOW_INPUT_ONLY = "show_input_only"
        const val COMMENT_ENTITY = "comment_entity"
        const val USE_REPLY_API = "use_reply_api"

        const val GAME_COLLECTION_ID = "game_collection_id"
        const val GAME_COLLECTION_TITLE = "game_collection_title"

        const val COMMENT_DRAFT = "comment_draft"

        const val REQUEST_CODE = 8123

        /**
         * Question comments keep the normal comment API because USE_REPLY_API is not set, so
         * onCreate reads it as false. A null commentCount is boxed into the extra and comes back
         * as 0, because getIntExtra falls back to its default when the stored value is null.
         */
        @JvmStatic
        fun createQuestionIntent(context: Context, questionId: String, commentCount: Int? = 0, showKeyboard: Boolean, communityId: String, showInputOnly: Boolean = false): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(QUESTION_ID, questionId)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(SHOW_KEYBOARD, showKeyboard)
            intent.putExtra(COMMUNITY_ID, communityId)
            intent.putExtra(SHOW_INPUT_ONLY, showInputOnly)
            // When the caller is an Activity, its pending window transition is cleared at intent
            // creation time; a plain Context gets no such call.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        /**
         * Same extras as createQuestionIntent plus the comment being replied to, with
         * USE_REPLY_API forced on so the question branch in onCreate passes true.
         */
        fun createQuestionReplyIntent(context: Context, questionId: String, communityId: String, commentCount: Int? = 0, showKeyboard: Boolean, showInputOnly: Boolean = false, commentEntity: CommentEntity? = null): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(QUESTION_ID, questionId)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(SHOW_KEYBOARD, showKeyboard)
            intent.putExtra(COMMUNITY_ID, communityId)
            intent.putExtra(SHOW_INPUT_ONLY, showInputOnly)
            intent.putExtra(COMMENT_ENTITY, commentEntity)
            intent.putExtra(USE_REPLY_API, true)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        @JvmStatic
        fun createArticleIntent(context: Context, articleId: String, commentCount: Int? = 0, showKeyboard: Boolean, communityId: String, commentEntity: CommentEntity? = null, showInputOnly: Boolean = false): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(ARTICLE_ID, articleId)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(SHOW_KEYBOARD, showKeyboard)
            intent.putExtra(COMMUNITY_ID, communityId)
            intent.putExtra(SHOW_INPUT_ONLY, showInputOnly)
            intent.putExtra(COMMENT_ENTITY, commentEntity)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        @JvmStatic
        fun createArticleReplyIntent(context: Context, articleId: String, commentCount: Int? = 0, showKeyboard: Boolean, communityId: String, commentEntity: CommentEntity? = null, showInputOnly: Boolean = false): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(ARTICLE_ID, articleId)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(SHOW_KEYBOARD, showKeyboard)
            intent.putExtra(COMMUNITY_ID, communityId)
            intent.putExtra(SHOW_INPUT_ONLY, showInputOnly)
            intent.putExtra(COMMENT_ENTITY, commentEntity)
            intent.putExtra(USE_REPLY_API, true)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        /**
         * Shortcut that always opens the full list, with showInputOnly false.
         */
        @JvmStatic
        fun createAnswerIntent(context: Context, answerId: String, commentCount: Int? = 0, showKeyboard: Boolean): Intent {
            return createAnswerInputIntent(context, answerId, commentCount, showKeyboard, false)
        }

        @JvmStatic
        fun createAnswerInputIntent(context: Context, answerId: String, commentCount: Int? = 0, showKeyboard: Boolean, showInputOnly: Boolean = false): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(ANSWER_ID, answerId)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(SHOW_KEYBOARD, showKeyboard)
            intent.putExtra(SHOW_INPUT_ONLY, showInputOnly)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        @JvmStatic
        fun createVideoIntent(context: Context, videoId: String, commentCount: Int? = 0, isVideoAuthor: Boolean, showKeyboard: Boolean, showInputOnly: Boolean = false, isStairsComment: Boolean = true): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(VIDEO_ID, videoId)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(IS_VIDEO_AUTHOR, isVideoAuthor)
            intent.putExtra(SHOW_KEYBOARD, showKeyboard)
            intent.putExtra(SHOW_INPUT_ONLY, showInputOnly)
            intent.putExtra(IS_STAIRS_COMMENT, isStairsComment)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        /**
         * Unlike createVideoIntent, this variant always clears IS_STAIRS_COMMENT, so the mask
         * fades in for replies.
         */
        fun createVideoReplyIntent(context: Context, videoId: String, commentCount: Int? = 0, isVideoAuthor: Boolean, showKeyboard: Boolean, showInputOnly: Boolean = false, commentEntity: CommentEntity? = null): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(VIDEO_ID, videoId)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(IS_VIDEO_AUTHOR, isVideoAuthor)
            intent.putExtra(SHOW_KEYBOARD, showKeyboard)
            intent.putExtra(SHOW_INPUT_ONLY, showInputOnly)
            intent.putExtra(IS_STAIRS_COMMENT, false)
            intent.putExtra(COMMENT_ENTITY, commentEntity)
            intent.putExtra(USE_REPLY_API, true)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        @JvmStatic
        fun createGameCollectionCommentIntent(context: Context, commentId: String, gameCollectionId: String, showKeyboard: Boolean = false, entrance: String, path: String): Intent {
            return Intent(context, CommentActivity::class.java).apply {
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putExtra(GAME_COLLECTION_ID, gameCollectionId)
                putExtra("comment_id", commentId)
                putExtra("show_key_board_if_needed", showKeyboard)
                putExtra("path", path)
                putExtra("is_comment_conversation", true)
            }
        }

        @JvmStatic
        fun createCommentConversationIntent(context: Context, commentId: String, communityId: String, articleId: String, videoId: String, questionId: String, showKeyboard: Boolean = false, position: Int = -1, entrance: String, path: String): Intent {
            return Intent(context, CommentActivity::class.java).apply {
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putExtra("communityArticleId", articleId)
                putExtra(VIDEO_ID, videoId)
                putExtra(QUESTION_ID, questionId)
                putExtra(COMMUNITY_ID, communityId)
                putExtra("position", position)
                putExtra("comment_id", commentId)
                putExtra("show_key_board_if_needed", showKeyboard)
                putExtra("path", path)
                putExtra("is_comment_conversation", true)
            }
        }

        @JvmStatic
        fun createGameCollectionIntent(context: Context, gameCollectionId: String, gameCollectionTitle: String, commentCount: Int? = 0): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(GAME_COLLECTION_ID, gameCollectionId)
            intent.putExtra(GAME_COLLECTION_TITLE, gameCollectionTitle)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(SHOW_KEYBOARD, true)
            intent.putExtra(SHOW_INPUT_ONLY, true)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        /**
         * Stores comment_id but not is_comment_conversation. onCreate therefore skips both
         * conversation branches and builds the game collection CommentFragment, passing commentId
         * along.
         */
        fun createGameCollectionReplyIntent(context: Context, gameCollectionId: String, commentId: String, commentCount: Int? = 0, commentEntity: CommentEntity? = null): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra(GAME_COLLECTION_ID, gameCollectionId)
            intent.putExtra("comment_id", commentId)
            intent.putExtra(COMMENT_COUNT, commentCount)
            intent.putExtra(SHOW_KEYBOARD, true)
            intent.putExtra(SHOW_INPUT_ONLY, true)
            intent.putExtra(COMMENT_ENTITY, commentEntity)
            intent.putExtra(USE_REPLY_API, true)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return intent
        }
    }

    /**
     * The fragment uses these callbacks to push state back to the caller of this activity.
     */
    interface CommentResultListener {
        fun onDraftSaved(draft: String)
        fun onCommentPosted(commentId: String)
        fun onCommentCountChanged(count: Int)
    }

    /**
     * One Intent is reused by every callback, so extras accumulate: a draft saved and then a
     * comment posted both arrive in the same result, and a repeated key keeps its last value.
     */
    private val resultIntent = Intent()

    private lateinit var mBinding: ActivityCommentBinding

    /**
     * Public and written in onCreate from SHOW_INPUT_ONLY; it keeps false until onCreate runs.
     */
    var showInputOnly = false

    override fun getLayoutId(): Int {
        return R.layout.activity_comment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced on every API level except 26, which keeps whatever orientation is
        // declared elsewhere.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Binds to the view that BaseActivity inflated from getLayoutId rather than inflating a
        // second copy.
        mBinding = ActivityCommentBinding.bind(contentView)

        ScreenUtil.setTranslucentStatusBar(this)

        // A missing extra becomes 0, false or an empty string, and the when below treats an empty
        // string as "not this target".
        val commentCount = intent.getIntExtra(COMMENT_COUNT, 0)
        val showKeyboard = intent.getBooleanExtra(SHOW_KEYBOARD, false)
        val isCommentConversation = intent.getBooleanExtra("is_comment_conversation", false)
        val answerId = intent.getStringExtra(ANSWER_ID) ?: ""
        val articleId = intent.getStringExtra(ARTICLE_ID) ?: ""
        val communityId = intent.getStringExtra(COMMUNITY_ID) ?: ""
        val videoId = intent.getStringExtra(VIDEO_ID) ?: ""
        val questionId = intent.getStringExtra(QUESTION_ID) ?: ""
        val commentId = intent.getStringExtra("comment_id") ?: ""
        val gameCollectionId = intent.getStringExtra(GAME_COLLECTION_ID) ?: ""
        val gameCollectionTitle = intent.getStringExtra(GAME_COLLECTION_TITLE) ?: ""
        val isVideoAuthor = intent.getBooleanExtra(IS_VIDEO_AUTHOR, false)
        val isStairsComment = intent.getBooleanExtra(IS_STAIRS_COMMENT, false)
        val commentEntity = intent.getParcelableExtra<CommentEntity>(COMMENT_ENTITY)
        val useReplyApi = intent.getBooleanExtra(USE_REPLY_API, false)
        // Assigned before the fragment is built, because the CommentFragment factories receive it.
        showInputOnly = intent.getBooleanExtra(SHOW_INPUT_ONLY, false)

        // Every callback sets RESULT_OK at once, so the caller sees OK even if the panel is
        // dismissed afterwards without posting.
        val commentResultListener = object : CommentResultListener {
            override fun onDraftSaved(draft: String) {
                resultIntent.putExtra(COMMENT_DRAFT, draft)
                setResult(Activity.RESULT_OK, resultIntent)
            }

            override fun onCommentPosted(commentId: String) {
                resultIntent.putExtra("comment_id", commentId)
                setResult(Activity.RESULT_OK, resultIntent)
            }

            override fun onCommentCountChanged(count: Int) {
                resultIntent.putExtra(COMMENT_COUNT, count)
                setResult(Activity.RESULT_OK, resultIntent)
            }
        }

        // The same tag is used for every fragment type, so after recreation findFragmentByTag
        // returns whichever fragment was shown before.
        val tag = CommentFragment::class.java.name
        // 页面重建时复用已有的 Fragment，并重新设置回调
        val fragment = supportFragmentManager.findFragmentByTag(tag)?.also {
            // Only a restored CommentFragment gets the new listener. The old listener belonged to
            // the destroyed instance, and without this step callbacks would write to a dead result
            // Intent. The conversation fragments take no listener.
            if (it is CommentFragment) {
                it.setResultListener(commentResultListener)
            }
        }
                ?: when {
                    (isCommentConversation && gameCollectionId.isNotEmpty() && commentId.isNotEmpty()) -> {
                        // The branches are tried top-down and the first match wins. The game
                        // collection conversation must come before the generic conversation,
                        // because both need a non-empty commentId.
                        ArticleDetailCommentFragment().withArguments(intent.extras)
                    }
                    (isCommentConversation && commentId.isNotEmpty()) -> {
                        // Example: is_comment_conversation true with commentId "c1" and an empty
                        // gameCollectionId lands here, whatever questionId or videoId hold.
                        CommentDetailFragment().withArguments(intent.extras)
                    }
                    // Answer is checked before article, question and game collection, so an intent
                    // that carries several ids is shown as an answer.
                    answerId.isNotEmpty() -> {
                        CommentFragment.newAnswerInstance(answerId, showKeyboard, commentCount, showInputOnly, commentResultListener)
                    }
                    articleId.isNotEmpty() -> {
                        CommentFragment.newArticleInstance(articleId, communityId, showKeyboard, commentCount, showInputOnly, useReplyApi, commentEntity, commentResultListener)
                    }
                    questionId.isNotEmpty() -> {
                        CommentFragment.newQuestionInstance(questionId, communityId, showKeyboard, commentCount, showInputOnly, useReplyApi, commentEntity, commentResultListener)
                    }
                    // createGameCollectionIntent also lands here, with an empty commentId, because
                    // it has none of the ids checked above.
                    gameCollectionId.isNotEmpty() -> {
                        CommentFragment.newGameCollectionInstance(gameCollectionId, gameCollectionTitle, commentId, showKeyboard, commentCount, showInputOnly, useReplyApi, commentEntity, commentResultListener)
                    }
                    else -> {
                        // Fallback for everything else, including an intent whose videoId is
                        // empty.
                        CommentFragment.newVideoInstance(videoId, showKeyboard, commentCount, isVideoAuthor, commentEntity, showInputOnly, isStairsComment, useReplyApi, commentResultListener)
                    }
                }

        // The tag passed here is what findFragmentByTag matches on the next recreation.
        supportFragmentManager.beginTransaction().replace(R.id.answerCommentPlaceholderView, fragment, tag).commit()

        // The mask starts transparent and fades in only when isStairsComment is false; otherwise
        // it stays invisible but still catches taps.
        mBinding.maskView.alpha = 0f
        if (!isStairsComment) {
            mBinding.maskView.animate().alpha(1f).setDuration(300).start()
        }
        // The panel starts one full screen height below its place and slides up to 0 over 300 ms.
        mBinding.answerCommentPlaceholderView.translationY = ScreenUtil.getScreenHeight().toFloat()
        mBinding.answerCommentPlaceholderView.animate().translationY(0f).setDuration(300).start()

        // A tap outside the panel goes through the overridden finish, so the exit animation still
        // plays.
        mBinding.maskView.setOnClickListener { finish() }
    }

    /**
     * Hides the keyboard first, then plays the reverse of the entry animation. The activity stays
     * open for those 300 ms, and the result Intent may still change during that time.
     */
    override fun finish() {
        KeyboardUtils.hideSoftInput(this)
        overridePendingTransition(0, 0)
        mBinding.maskView.animate().alpha(0f).setDuration(300).start()
        // 退出动画结束后再真正关闭页面
        mBinding.answerCommentPlaceholderView.animate().translationY(ScreenUtil.getScreenHeight().toFloat()).setDuration(300)
                .doOnAnimationEnd({
                    // Closing is deferred to here so the slide-out is visible. Calling
                    // super.finish directly would remove the window before the animation runs.
                    super.finish()
                }).start()
    }
}
