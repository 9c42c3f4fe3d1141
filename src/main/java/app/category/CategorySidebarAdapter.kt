/*
 * Renders the sidebar entries and shows which one is selected. Selection lives in the view model's
 * location as an entry name, not a position. Tapping an unselected entry does four things in
 * order: it stores the name, tells the fragment the tapped position, records the click and redraws
 * every row so old and new selections restyle.
 */
package app.category

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.getColor
import app.analytics.layoutInflater
import app.analytics.setGone
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.CategoryV2ItemBinding
import com.gh.gamecenter.entity.SidebarsEntity

class CategorySidebarAdapter(
    context: Context,
    private val mFragment: CategoryFragment,
    private val mViewModel: CategoryViewModel,
    private val mList: List<SidebarsEntity.SidebarEntity>
) : BaseRecyclerAdapter<CategorySidebarAdapter.CategorySidebarViewHolder>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategorySidebarViewHolder {
        // Passing the parent with attach false gives the root parent-derived layout params and
        // leaves attaching to RecyclerView.
        val binding = CategoryV2ItemBinding.inflate(parent.layoutInflater, parent, false)
        return CategorySidebarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategorySidebarViewHolder, position: Int) {

        with(holder.binding) {
            val catalogEntity = mList[position]

            catalogName.text = catalogEntity.name
            recommendTag.setGone(!catalogEntity.recommended)

            // Matching is by name, so entries sharing a name would all show as selected.
            if (catalogEntity.name == mViewModel.location) {
                selectedTag.visibility = View.VISIBLE
                catalogName.setTextColor(R.color.text_theme.getColor(mContext))
                root.setBackgroundColor(R.color.ui_surface.getColor(mContext))
            } else {
                selectedTag.visibility = View.GONE
                catalogName.setTextColor(R.color.text_primary.getColor(mContext))
                root.setBackgroundColor(R.color.ui_background.getColor(mContext))
            }

            // The listener is reassigned on every bind, so it captures the entity and position of
            // the current bind.
            root.setOnClickListener {
                // Tapping the already-selected entry does nothing: no fragment call, no tracking,
                // no redraw.
                if (catalogEntity.name != mViewModel.location) {
                    mViewModel.location = catalogEntity.name
                    mFragment.selectSidebarItem(position)
                    mViewModel.trackPrimaryClick()
                    // A full refresh is needed because the position of the previously selected row
                    // is not kept.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    class CategorySidebarViewHolder(val binding: CategoryV2ItemBinding) :
        BaseViewHolder<Any>(binding.root)
}
