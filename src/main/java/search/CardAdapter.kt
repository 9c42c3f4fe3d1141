/*
 * Shows a list of card previews, each with a title and an icon, and reports taps on a card's image
 * to cardClick with its adapter position. The list is held privately and changes only through
 * replaceData, which swaps the whole content and redraws every row. Each bind also resets the
 * title color and border background, so a recycled row gets the same styling every time.
 */
package search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getDrawable
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemSearchResultCardBinding
import com.gh.gamecenter.feature.entity.FirstSetting

class CardAdapter(val cardClick: (position: Int, item: FirstSetting.Card.Preview) -> Unit) :
    RecyclerView.Adapter<CardAdapter.CardViewHolder>() {
    private val dataList = ArrayList<FirstSetting.Card.Preview>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder.create(parent)

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item)
        // The click reports the position captured at bind time.
        holder.binding.ivCard.setOnClickListener {
            cardClick(position, item)
        }
    }

    /**
     * A full refresh is used because the whole list is replaced. Because the items are copied into
     * dataList, later changes to the caller's list do not change what is shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(data: List<FirstSetting.Card.Preview>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class CardViewHolder(val binding: ItemSearchResultCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): CardViewHolder {
                val binding = ItemSearchResultCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                )
                return CardViewHolder(binding)
            }
        }

        fun bind(item: FirstSetting.Card.Preview) {
            binding.apply {
                tvTitle.text = item.cardName
                ImageUtils.loadImageSimple(ivCard, item.icon)
                tvTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary))
                vBorder.background = getDrawable(R.drawable.border_search_game_first_card, itemView.context)
            }
        }
    }
}
