/*
 * Binds recommendation cards: each row shows a cover image, title, tag, a highlighted price, a
 * struck-through original price and extra copy. Once the row has been laid out, it trims the price
 * and label views so they fit the row's width. The adapter reports every bind to the listener as
 * an exposure, and every tap on a row as a click, passing the position and card captured at bind
 * time.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.graphics.Paint
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.custom.item.HomePageConfig
import app.home.custom.RecommendCardHolder
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.RecyclerRecommendCardItemBinding
import androidx.core.view.MarginLayoutParamsCompat

class RecommendCardAdapter(
    context: Context,
    private val listener: RecommendCardHolder.CardListener
) : AbstractGameListAdapter<HomePageConfig.RecommendCard, RecommendCardAdapter.RecommendCardViewHolder>(context) {

    class RecommendCardViewHolder(val binding: RecyclerRecommendCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(card: HomePageConfig.RecommendCard, position: Int) {
            val context = itemView.context
            // Text colours are set again on every bind, using the item view's current context.
            binding.tvTitle.setTextColor(getColor(R.color.text_primary, context))
            binding.tvOriginalPrice.setTextColor(getColor(R.color.text_tertiary, context))
            ImageUtils.loadImageSimple(binding.ivCover, card.imageOrEmpty)
            binding.tvTitle.text = card.titleOrEmpty
            binding.tvLabel.text = card.tagOrEmpty
            binding.tvPrice.text = card.highlightOrDefault.textOrEmpty
            binding.tvOriginalPrice.text =
                if (card.deletionOrDefault.isShowCurrencySymbol) {
                    context.getString(R.string.price_with_symbol, card.deletionOrDefault.textOrEmpty)
                } else {
                    card.deletionOrDefault.textOrEmpty
                }
            // Assigning, rather than OR-ing, leaves strike-through as the only flag on this paint.
            binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvCopy.text = card.addedContentOrEmpty
            binding.tvPriceSymbol.setGone(!card.highlightOrDefault.isShowCurrencySymbol)
            // Deferred with post so that layoutLabels reads widths measured by layout; before the
            // first layout pass, widths are 0 and nothing would be trimmed.
            binding.root.post {
                val views: MutableList<TextView> =
                    mutableListOf(binding.tvPrice, binding.tvOriginalPrice, binding.tvCopy)
                // The symbol is inserted at the front so the order stays symbol, price, original
                // price, copy and then label; trimming from the end removes the label first, then
                // the copy.
                if (card.highlightOrDefault.isShowCurrencySymbol) {
                    views.add(0, binding.tvPriceSymbol)
                }
                // tvLabel joins the list only through this helper's block; when it does, it is the
                // last entry and is the first view hidden.
                binding.tvLabel.setVisibilityGone(card.tagOrEmpty.isBlank()) {
                    views.add(binding.tvLabel)
                }
                // Every listed view is made visible again, so a view hidden during an earlier bind
                // of this recycled holder is measured again.
                for (view in views) {
                    view.setGone(false)
                }
                layoutLabels(views)
            }
        }

        // Hides labels from the end until the rest fit into the item width.
        private fun layoutLabels(labels: List<TextView>) {
            if (labels.isEmpty()) return
            // Sums each view's width plus its start margin. Views
            // without margin params add 0.
            val sum = labels.sumOf {
                it.width + ((it.layoutParams as? MarginLayoutParams)?.let { params -> MarginLayoutParamsCompat.getMarginStart(params) } ?: 0)
            }
            // The comparison is strict, so a total equal to the width fits. With an item width of
            // 300, widths of 60, 80, 70 and 100 sum to 310 and the last view is hidden; the next
            // pass sums 210, which fits.
            if (sum > itemView.width) {
                // The last view is hidden and the pass runs again without it. The loop ends
                // once the sum fits or no views remain.
                labels.last().setGone(true)
                layoutLabels(labels.dropLast(1))
            }
        }
    }

    override fun onBindViewHolder(holder: RecommendCardViewHolder, position: Int) {
        val item = getItem(position)
        // Exposure fires on each bind, so the same position is reported again when it is rebound.
        listener.onCardExposure(position, item)
        holder.bind(item, position)
        holder.itemView.setOnClickListener { listener.onCardClick(position, item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendCardViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binder = RecyclerRecommendCardItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return RecommendCardViewHolder(binder)
    }
}
