/*
 * Gives each CommentBundle a row type from the first field it carries, checked in the order game,
 * comment, reply count, reply, and appends a footer row after the list. Game, reply-count and
 * reply rows are bound here. The rating row is handed to RatingCommentViewHolder together with the
 * view model. The footer follows the list's loading, error and end flags. Tapping a reply passes
 * it to onReplyClick, which lets the screen aim the next reply at it.
 */
package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.NewsUtils
import app.paging.ListAdapter
import app.rating.CommentBundle
import app.rating.RatingCommentViewHolder
import app.rating.RatingReplyViewModel
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.databinding.RatingReplyHeadItemBinding
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding
import com.gh.gamecenter.entity.RatingReplyEntity
import ui.holder.FooterViewHolder

/**
 * Rows of the rating reply screen in the order RatingReplyViewModel builds them: the game, the
 * rating, the reply count when there is one, one row per reply, and the footer last.
 */
class RatingReplyAdapter(
    context: Context,
    private val viewModel: RatingReplyViewModel,
    private val entrance: String,
    private val path: String,
    private val onReplyClick: (RatingReplyEntity) -> Unit
) : ListAdapter<CommentBundle>(context) {

    /**
     * Otherwise there is one more row than bundles: 5 bundles give 6 rows, with the footer at
     * position 5.
     */
    override fun getItemCount(): Int {
        // An empty list shows nothing, not even the footer.
        return if (mEntityList.isEmpty()) 0 else mEntityList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check comes first because the footer position lies past the end of
        // mEntityList, and indexing it would go out of range.
        if (position == itemCount - 1) return TYPE_FOOTER
        val item = mEntityList[position]
        // A bundle with several fields set takes the first matching type in this order, and one
        // with none of the first three set becomes a reply row.
        return when {
            item.game != null -> TYPE_GAME
            item.comment != null -> TYPE_COMMENT
            item.replyCount != null -> TYPE_REPLY_COUNT
            else -> TYPE_REPLY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_GAME -> GameViewHolder(RatingReplyHeadItemBinding.inflate(mLayoutInflater, parent, false))
            TYPE_COMMENT -> RatingCommentViewHolder(ItemArticleDetailCommentBinding.inflate(mLayoutInflater, parent, false), entrance)
            // Built in code: 16dp of horizontal padding and half of that vertically, for example
            // 48px and 24px at density 3.
            TYPE_REPLY_COUNT -> ReplyCountViewHolder(TextView(mContext).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
            })
            TYPE_REPLY -> ReplyViewHolder(ItemArticleDetailCommentBinding.inflate(mLayoutInflater, parent, false))
            else -> FooterViewHolder(RefreshFooterviewBinding.inflate(mLayoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameViewHolder -> {
                // A bundle missing its field leaves the recycled row with whatever it showed
                // before.
                val game = mEntityList[position].game ?: return
                holder.binding.gameIcon.loadGameIcon(game)
                holder.binding.gameName.text = game.displayName
            }
            is RatingCommentViewHolder -> {
                val comment = mEntityList[position].comment ?: return
                holder.bindComment(comment, viewModel, position, entrance, path)
            }
            is ReplyCountViewHolder -> {
                // For example, a count of 12 reads "12条回复".
                holder.textView.text = "${mEntityList[position].replyCount}条回复"
            }
            is ReplyViewHolder -> {
                val reply = mEntityList[position].reply ?: return
                holder.binding.userNameTv.text = reply.user.name
                holder.binding.contentTv.text = reply.content
                holder.binding.timeTv.text = NewsUtils.getRelativeDate(reply.time)
                // A reply with no votes shows an empty count instead of 0.
                holder.binding.likeCountTv.text = if (reply.vote > 0) reply.vote.toString() else ""
                // The reply the screen was opened for is marked until the list is refreshed.
                holder.binding.highlightBg.visibility = if (reply.isHighlight) View.VISIBLE else View.GONE
                // Passes the reply to the screen, which fills in the input hint and aims the next
                // reply at it.
                holder.itemView.setOnClickListener { onReplyClick(reply) }
            }
            is FooterViewHolder -> {
                // The footer shows the list's loading, network-error and end-of-list state.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    class GameViewHolder(val binding: RatingReplyHeadItemBinding) : BaseViewHolder<Any>(binding.root)

    class ReplyCountViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    class ReplyViewHolder(val binding: ItemArticleDetailCommentBinding) : BaseViewHolder<Any>(binding.root)

    companion object {
        private const val TYPE_GAME = 0
        private const val TYPE_COMMENT = 1
        private const val TYPE_REPLY_COUNT = 2
        private const val TYPE_REPLY = 3
        /**
         * Kept apart from 0 to 3, so the footer never collides with a content row type.
         */
        private const val TYPE_FOOTER = 101
    }
}
