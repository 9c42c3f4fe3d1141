/*
 * RecyclerView list of categories in which one item at a time is shown as selected and tapping an
 * item passes it to the callback. ListAdapter diffs submitted lists with DIFF_CALLBACK,
 * onBindViewHolder derives each row's selected state from selectedPosition, and onItemClick moves
 * that position and rebinds the previously selected row.
 */
package app.articledetail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import com.gh.gamecenter.databinding.ItemTopCommunityCategoryBinding
import com.gh.gamecenter.qa.entity.TopCommunityCategory

class TopCommunityCategoryAdapter(private val callback: (TopCommunityCategory) -> Unit) : ListAdapter<TopCommunityCategory, TopCommunityCategoryAdapter.CategoryViewHolder>(DIFF_CALLBACK) {
    /**
     * -1 means no item has been selected yet.
     */
    private var selectedPosition = -1

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TopCommunityCategory>() {
            // Both checks use equals, so an item whose fields change counts as a different item
            // rather than an updated one.
            override fun areItemsTheSame(oldItem: TopCommunityCategory, newItem: TopCommunityCategory): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: TopCommunityCategory, newItem: TopCommunityCategory): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemTopCommunityCategoryBinding.inflate(parent.getLayoutInflater(), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.binding.root.apply {
            text = getItem(position).title
            isSelected = selectedPosition == position
            setOnClickListener {
                onItemClick(holder, it)
            }
        }
    }

    private fun onItemClick(holder: CategoryViewHolder, view: View) {
        val clickedPosition = holder.adapterPosition
        // NO_POSITION occurs while the holder is being removed or before layout has placed it; the
        // click is ignored then.
        if (clickedPosition == RecyclerView.NO_POSITION) return

        // The clicked view is marked directly instead of being rebound; only the old row is
        // rebound, which clears its highlight because it no longer matches selectedPosition.
        view.isSelected = true

        val previousSelectedPosition = selectedPosition
        selectedPosition = clickedPosition
        notifyItemChanged(previousSelectedPosition)

        // The callback runs after selectedPosition is updated and receives the item at the clicked
        // position.
        callback.invoke(getItem(clickedPosition))
    }

    class CategoryViewHolder(val binding: ItemTopCommunityCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
