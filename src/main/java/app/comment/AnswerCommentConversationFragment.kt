/*
 * Shows one reply thread under a comment on an answer, article or video, and lets the user reply
 * to a chosen comment. onCreate reads the thread ids and an optional link from the arguments, sets
 * the comment type and binds the layout. onViewCreated then hides the reply box, makes list
 * touches hide it again and shows the link row. The adapter is built lazily and chooses an
 * entrance label, which is also passed along when the link is opened.
 */
package app.comment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.analytics3.GameNavigator
import app.config.AppExecutors
import app.paging.ListAdapter
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.FragmentAnswerCommentConversationBinding
import com.gh.gamecenter.feature.entity.CommentEntity

class AnswerCommentConversationFragment : CommentFragment() {

    lateinit var mBinding: FragmentAnswerCommentConversationBinding

    /**
     * Builds the adapter only on the first call and returns the cached one after that. The
     * entrance label is chosen here: answerId is checked first, then videoId, and the article
     * label is used when both are empty. So entrance is only set once this has run.
     */
    override fun provideListAdapter(): ListAdapter<*> {
        if (commentAdapter == null) {
            entrance = when {
                TextUtils.isEmpty(answerId).not() -> "(答案-评论详情-查看对话)"
                TextUtils.isEmpty(videoId).not() -> "(视频-评论详情-查看对话)"
                else -> "(文章-评论详情-查看对话)"
            }
            commentAdapter = CommentAdapter(requireContext(), viewModel, false, this, this, entrance)
        }
        return commentAdapter!!
    }

    private var contentView: View? = null
    private var linkEntity: LinkEntity? = null
    /**
     * Called when a comment is picked for a reply. It shows the typing box, records the comment as
     * the reply target and requests input focus.
     */
    override fun onCommentSelected(entity: CommentEntity) {
        commentContainer?.visibility = View.VISIBLE
        commentEntity = entity
        setInputFocus(true)
    }

    /**
     * Backed by contentView, which stays null until onCreate binds the layout, so any ?. access to
     * it before then does nothing.
     */
    override var commentContainer: View?
        get() = contentView
        set(value) {
            contentView = value
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_answer_comment_conversation
    }

    /**
     * Every argument is read before super.onCreate, and any missing string becomes empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = arguments
        replyTargetId = bundle?.getString("commentId") ?: ""
        answerId = bundle?.getString("answerId") ?: ""
        articleId = bundle?.getString("article_id") ?: ""
        communityId = bundle?.getString("community_id") ?: ""
        videoId = bundle?.getString("video_id") ?: ""
        isVideoAuthor = bundle?.getBoolean("isVideoAuthor", false) ?: false
        // An answer id takes precedence over an article id. Any other case, for example only
        // video_id or no ids at all, is treated as a video conversation.
        commentType =
            if (answerId.isNotEmpty()) {
                ContentType.ANSWER_CONVERSATION
            } else {
                if (articleId.isNotEmpty()) {
                    ContentType.COMMUNITY_ARTICLE_CONVERSATION
                } else {
                    ContentType.VIDEO_CONVERSATION
                }
            }
        linkEntity = bundle?.getParcelable("link")

        // rootView is bound only after super.onCreate, so the binding and commentContainer are
        // unavailable before this call.
        super.onCreate(savedInstanceState)

        mBinding = FragmentAnswerCommentConversationBinding.bind(rootView)
        commentContainer = mBinding.pieceCommentTypingContainer.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubtitle("查看对话")
        // The reply box is hidden after a 150 ms delay on the UI executor, and it becomes visible
        // again only through onCommentSelected.
        AppExecutors.uiExecutor.executeWithDelay({
            commentContainer?.visibility = View.GONE
        }, 150)
        // Any touch on the list hides a visible reply box. Returning false leaves the event
        // unconsumed, so scrolling and clicks still work.
        recyclerView.setOnTouchListener { _, _ ->
            if (commentContainer?.visibility == View.VISIBLE) {
                commentContainer?.visibility = View.GONE
            }
            false
        }

        val link = linkEntity
        if (null != link) {
            mBinding.linkTv.visibility = View.VISIBLE
            // A link of type "answer" gets one prefix and every other type gets the other prefix,
            // followed by the link title.
            mBinding.linkTv.text = (if ("answer" == link.type) "回答：" else "帖子：") + link.title
            mBinding.linkTv.setOnClickListener {
                // Opens the link with the entrance label set in provideListAdapter, so this relies
                // on the adapter having been created.
                GameNavigator.openLink(
                    requireContext(),
                    link,
                    entrance,
                    "查看对话"
                )
            }
        }
    }
}
