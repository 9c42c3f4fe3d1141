/*
 * Shows the help categories as a row of tabs and sends taps to HelpViewModel. setCategories
 * supplies the list, and onCreateViewHolder inflates each tab. onBindViewHolder styles each tab by
 * comparing its id with the view model's selectedCategory. The view model holds the selection
 * state. After a tap the adapter rebinds every item, so the old and the new selected tab both
 * redraw.
 */
package app.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics.setVisibilityGone
import app.adapter.BaseRecyclerAdapter
import app.res.R
import com.gh.gamecenter.common.databinding.ItemIconTabBinding
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity

class HelpCategoryAdapter(context: Context, private val mViewModel: HelpViewModel) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Replaced as a whole by setCategories rather than changed in place, so a bind reads only the
     * latest copy.
     */
    private var categories = ArrayList<HelpCategoryEntity>()
    class CategoryViewHolder(val binding: ItemIconTabBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            // A position with no entry is left unbound instead of throwing.
            val categoryEntity = categories.getOrNullSafe(position) ?: return
            val isSelected = categoryEntity.id == mViewModel.selectedCategory.id
            val container = holder.binding.root
            val layoutParams = holder.binding.root.layoutParams
            // The tab height is set to 28dp on every bind, replacing whatever height the inflated
            // layout gave it.
            layoutParams.height = dpToPx(28f)
            container.layoutParams = layoutParams
            val containerLp = holder.binding.iconIv.layoutParams as ViewGroup.MarginLayoutParams
            containerLp.rightMargin = dpToPx(2f)
            holder.binding.iconIv.layoutParams = containerLp
            // The flag icon depends on position 0 only: position != 0 is the gone condition. The
            // block picks the selected or unselected flag from the selection state.
            holder.binding.iconIv.setVisibilityGone(position != 0) {
                holder.binding.iconIv.setImageResource(if (isSelected) R.drawable.ic_selected_tab_flag else R.drawable.ic_unselected_tab_flag)
            }
            holder.binding.titleTv.text = categoryEntity.name
            holder.binding.titleTv.apply {
                setTextColor(if (isSelected) getColor(R.color.text_fff, mContext) else getColor(R.color.text_primary, mContext))
                setOnClickListener {
                    mViewModel.selectCategory(categoryEntity)
                    // Rebinds the whole range so the tab selected before also loses its selected
                    // colour and background, not just the tapped tab.
                    notifyItemRangeChanged(0, itemCount)
                }
            }
            container.apply {
                val lp = this.layoutParams as ViewGroup.MarginLayoutParams
                // Set on every bind, not only for position 0. Otherwise a recycled view that once
                // showed the first tab would keep its 16dp left inset.
                lp.leftMargin = if (position == 0) dpToPx(16f) else 0
                lp.rightMargin = dpToPx(8f)
                this.layoutParams = lp
                background = getDrawable(if (isSelected) R.drawable.tab_bg_selected else R.drawable.tab_bg_unselected, mContext)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) through
        // reflection with a null receiver. Passing false leaves attaching the view to the
        // RecyclerView.
        return CategoryViewHolder(ItemIconTabBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, getLayoutInflater(parent), parent, false) as ItemIconTabBinding)
    }

    fun setCategories(categoryList: List<HelpCategoryEntity>) {
        // Copies the input so later changes by the caller do not alter what the adapter shows.
        categories = ArrayList(categoryList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

}
