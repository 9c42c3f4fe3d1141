/*
 * Lists the edit history of one rating comment as a paged list. onCreate reads the game and
 * comment ids from the intent before it calls super.onCreate, so any page request the parent makes
 * during that call finds them set. pageFlowable passes both ids and the page number to
 * getCommentUpdateLogs. Rows are bound by one lazily built RatingCommentAdapter, and a night-mode
 * refresh rebinds the rows and replaces the divider decoration.
 */
package com.gh.gamecenter.gamedetail.rating.logs

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.analytics.setBackgroundColorRes
import app.ui.IntervalItemDecoration
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.common.baselist.ListActivity
import com.gh.gamecenter.databinding.ActivityGameCommentLogsBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single
import rating.comment.RatingCommentAdapter

class CommentLogsActivity : ListActivity<RatingComment, BaseListViewModel<RatingComment>>() {
    companion object {
        fun createIntent(context: Context, gameId: String, commentId: String): Intent {
            val intent = Intent(context, CommentLogsActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("commentId", commentId)
            return intent
        }
    }

    /**
     * Set to an empty string when the extra is missing, so it is always initialized once onCreate
     * has run.
     */
    lateinit var mGameId: String
    lateinit var mCommentId: String
    /**
     * Cached so that every call to getAdapter returns the same instance.
     */
    var commentAdapter: RatingCommentAdapter? = null
    lateinit var mBinding: ActivityGameCommentLogsBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_game_comment_logs
    }

    /**
     * Returns the two extras only when both are present. For example, gameId "g1" with no
     * commentId falls back to super.getBusinessIds().
     */
    override fun getBusinessIds(): Pair<String, String> {
        return if (intent.getStringExtra("gameId") != null && intent.getStringExtra("commentId") != null) {
            Pair(intent.getStringExtra("gameId") ?: "", intent.getStringExtra("commentId") ?: "")
        } else {
            super.getBusinessIds()
        }
    }

    /**
     * refreshNightMode also calls this method, so the replacement decoration gets the same 8f
     * spacing.
     */
    override fun createItemDecoration() = IntervalItemDecoration(this, 8f, false)

    override fun refreshNightMode() {
        super.refreshNightMode()

        mBinding.root.setBackgroundColorRes(R.color.ui_background)

        recyclerView?.run {
            // Clearing the pool drops cached view holders, so none drawn in the old theme are
            // reused.
            recycledViewPool.clear()
            // Rebinds every item from position 0 to the adapter's current count.
            adapter?.notifyItemRangeChanged(0, adapter?.getItemCount() ?: 0)
            // The decoration at index 0 is replaced only if one exists, so a list with no
            // decoration is not given one.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
                addItemDecoration(createItemDecoration())
            }
        }
    }

    override fun pageFlowable(page: Int): Single<List<RatingComment>> {
        return RetrofitManager.getInstance().api.getCommentUpdateLogs(mGameId, mCommentId, page)
    }

    override fun getAdapter(): RatingCommentAdapter {
        if (commentAdapter == null) {
            commentAdapter = RatingCommentAdapter(this, mListViewModel)
        }
        // This value cannot be null here, because the branch above assigns it.
        return commentAdapter!!
    }

    override fun createViewModel(): BaseListViewModel<RatingComment> {
        // The cast is needed because the provider takes the raw BaseListViewModel class and
        // returns it without the RatingComment type.
        return ViewModelProviders.of(this, BaseListViewModel.Factory(HaloApp.getInstance().application, this))[BaseListViewModel::class.java] as BaseListViewModel<RatingComment>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mGameId = intent.getStringExtra("gameId") ?: ""
        mCommentId = intent.getStringExtra("commentId") ?: ""
        super.onCreate(savedInstanceState)
        // Bound only after super.onCreate, because contentView comes from the layout the parent
        // inflates.
        mBinding = ActivityGameCommentLogsBinding.bind(contentView)
        setSubtitle("评论修改历史")
        // If the layout has no delete view, the chain does nothing. Assigning flags leaves
        // strike-through as the only paint flag.
        findViewById<TextView>(R.id.delete)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }
}
