/*
 * Shows bravimex comments as an endless loop. getItemCount reports Int.MAX_VALUE positions, and
 * onBindViewHolder maps each one to a real index with toRealPosition, so the comments repeat.
 * updateBravimexList swaps the backing list and posts a full refresh to the UI executor. Until it
 * is called the list is empty and binding does nothing.
 */
package app.home.collection

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.GameCollectionBravimexContentItemBinding
import com.gh.gamecenter.entity.BravimexCommentEntity
import app.config.AppExecutors
import app.analytics.RichTextHelper

class BravimexCommentAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    private var bravimexComments = listOf<BravimexCommentEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BravimexCommentViewHolder {
        val binding = GameCollectionBravimexContentItemBinding.inflate(mLayoutInflater, parent, false)
        return BravimexCommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list, count is 0 and the modulo in toRealPosition would throw, so binding
        // stops before reaching it.
        if (holder !is BravimexCommentViewHolder || count == 0) return

        val i = toRealPosition(position)
        val entity = bravimexComments[i]

        holder.binding.apply {
            gameIcon.loadIcon(entity.game.icon, null)
            bravimexTv.text = RichTextHelper.createTaggedComment(entity.comment.content, R.color.white_alpha_80)
        }
    }

    // 无限轮播
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    val count: Int
        get() = bravimexComments.size

    /**
     * Maps a virtual position into the list by remainder, e.g. position 7 with 3 comments gives
     * index 1. Callers must check count first, because a count of 0 throws ArithmeticException.
     */
    fun toRealPosition(position: Int): Int = position % count

    fun updateBravimexList(bravimexList: List<BravimexCommentEntity>) {
        bravimexComments = bravimexList
        // The list reference changes at once, but notifyDataSetChanged runs through the UI
        // executor rather than on the calling thread.
        AppExecutors.uiExecutor.execute {
            notifyDataSetChanged()
        }
    }

    class BravimexCommentViewHolder(var binding: GameCollectionBravimexContentItemBinding) :
            RecyclerView.ViewHolder(binding.root)
}
