package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.paging.ListAdapter
import app.rating.CommentBundle
import app.rating.RatingReplyViewModel
import callback.ActionCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.R
import com.gh.gamecenter.common.baselist.ListActivity
import com.gh.gamecenter.databinding.ActivityRatingReplyBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * A game rating with its replies, where the user can reply to the rating or to one reply.
 */
@Route(path = "/app/ratingReplyActivity")
class RatingReplyActivity : ListActivity<CommentBundle, RatingReplyViewModel>() {

    private lateinit var mBinding: ActivityRatingReplyBinding
    private var mAdapter: RatingReplyAdapter? = null

    /**
     * The reply being answered; null answers the rating itself.
     */
    private var mReplyTo: RatingReplyEntity? = null

    override fun getLayoutId() = R.layout.activity_rating_reply

    override fun createViewModel(): RatingReplyViewModel {
        val factory = RatingReplyViewModel.Factory(
            intent.getStringExtra("gameId"),
            intent.getParcelableExtra("GameEntity"),
            intent.getStringExtra("commentId"),
            intent.getParcelableExtra("comment"),
            intent.getBooleanExtra("focused_edit", false),
            intent.getStringExtra("top_comment_id") ?: ""
        )
        return ViewModelProviders.of(this, factory)[RatingReplyViewModel::class.java]
    }

    override fun getAdapter(): ListAdapter<CommentBundle> {
        if (mAdapter == null) {
            mAdapter = RatingReplyAdapter(this, mListViewModel, entrance, intent.getStringExtra("path") ?: "") {
                mReplyTo = it
                mBinding.inputContainer.answerCommentEt.hint = "回复 ${it.user.name}"
                mBinding.inputContainer.answerCommentEt.requestFocus()
            }
        }
        return mAdapter!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound only after super.onCreate, because contentView comes from the layout the parent
        // inflates.
        mBinding = ActivityRatingReplyBinding.bind(contentView)
        setNavigationTitle("评论详情")

        mBinding.inputContainer.answerCommentSendBtn.setOnClickListener { submitReply() }
        if (intent.getBooleanExtra("focused_edit", false)) {
            mBinding.inputContainer.answerCommentEt.requestFocus()
        }
        if (intent.getBooleanExtra("scroll_to_comment", false)) {
            // Row 1 is the rating; the replies follow it.
            var scrolled = false
            mListViewModel.idList.observe(this) { list ->
                if (!scrolled && list != null && list.size > 1) {
                    scrolled = true
                    layoutManager?.scrollToPositionWithOffset(1, 0)
                }
            }
        }
    }

    private fun submitReply() {
        val content = mBinding.inputContainer.answerCommentEt.text.toString().trim()
        if (content.isEmpty()) return
        mListViewModel.submitReply(mReplyTo?.id, content, {
            mBinding.inputContainer.answerCommentEt.setText("")
            mBinding.inputContainer.answerCommentEt.hint = ""
            mReplyTo = null
        }, object : ActionCallback {
            override fun onAction() {
                // The text is kept, so it can be sent again once real-name verification is done.
                mBinding.inputContainer.answerCommentEt.requestFocus()
            }
        })
    }

    companion object {
        /**
         * gameId and commentId pick the rating; game and comment, when the caller holds them,
         * spare a load. topCommentId puts that reply first, focusedEdit opens the reply box,
         * scrollToComment scrolls to the replies. sources is the exposure-source JSON; title and
         * fromSubSource travel with the intent for the screen's reports.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            gameId: String?,
            game: GameEntity? = null,
            commentId: String?,
            comment: RatingComment? = null,
            topCommentId: String? = null,
            focusedEdit: Boolean = false,
            scrollToComment: Boolean = false,
            sources: String? = null,
            entrance: String? = null,
            path: String? = null,
            title: String? = null,
            fromSubSource: String? = null
        ): Intent {
            val intent = Intent(context, RatingReplyActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("GameEntity", game)
            intent.putExtra("commentId", commentId)
            intent.putExtra("comment", comment)
            intent.putExtra("top_comment_id", topCommentId)
            intent.putExtra("focused_edit", focusedEdit)
            intent.putExtra("scroll_to_comment", scrollToComment)
            intent.putExtra("exposure_source", sources)
            intent.putExtra("entrance", entrance)
            intent.putExtra("path", path)
            intent.putExtra("title", title)
            intent.putExtra("from_sub_source", fromSubSource)
            return intent
        }
    }
}
