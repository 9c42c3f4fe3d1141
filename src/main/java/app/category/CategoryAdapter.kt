/*
 * Shows one primary category's subcategories as selectable tiles and keeps the selection state in
 * CategoryViewModel in step with taps. At bind time each tile's look comes from the entity's
 * isSelected flag. A click flips that flag and restyles the tile at once without a rebind. It then
 * changes the view model's selectedCount, posts the new count and the (primary index, position)
 * pair, and reports an analytics event. The five-item cap is checked against the view model's
 * counter, so it covers every list bound to the same view model instance.
 */
package app.category

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.ui2.BaseViewHolder
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.SubCategoryItemBinding
import com.gh.gamecenter.entity.CategoryEntity

/**
 * mPrimaryIndex is the index of the primary category this list belongs to, and it is sent with
 * every selection event and tracking call.
 */
class CategoryAdapter constructor(context: Context,
                                  private val mViewModel: CategoryViewModel,
                                  private val mList: List<CategoryEntity>,
                                  private val mPrimaryIndex: Int) : BaseRecyclerAdapter<CategoryAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SubCategoryItemBinding.inflate(mLayoutInflater))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val category = mList[position]

        binding.name.text = category.name
        // Comparing with false means a null recommend value is handled the same as true here.
        setGone(binding.recommendIv, category.recommend == false)

        // Both branches set all three properties, so a recycled holder never keeps the styling of
        // the item it showed before.
        if (category.isSelected) {
            binding.selectedIv.visibility = View.VISIBLE
            binding.container.background = getDrawable(R.drawable.bg_category_selected, mContext)
            binding.name.setTextColor(getColor(R.color.text_theme, mContext))
        } else {
            binding.selectedIv.visibility = View.GONE
            binding.container.background = getDrawable(R.drawable.bg_shape_space_radius_8, mContext)
            binding.name.setTextColor(getColor(R.color.text_primary, mContext))
        }

        // The listener captures this bind's category and position, and it changes the entity
        // itself, so a later rebind shows the same state.
        binding.root.setOnClickListener {
            // For example, with selectedCount at 5, tapping an unselected tile only shows the
            // toast, while tapping a selected tile still deselects it.
            if (mViewModel.selectedCount >= 5 && !category.isSelected) {
                ToastUtils.showToast("最多只能选择5个类别")
                return@setOnClickListener
            }
            if (category.isSelected) {
                // 取消选择
                category.isSelected = false
                binding.selectedIv.visibility = View.GONE
                binding.container.background = getDrawable(R.drawable.bg_shape_space_radius_8, mContext)
                binding.name.setTextColor(getColor(R.color.text_primary, mContext))
                // The counter drops only while it is positive, so it cannot go below zero, but the
                // flag and styling are cleared either way.
                if (mViewModel.selectedCount > 0) {
                    mViewModel.selectedCount -= 1
                    mViewModel.postSelectedCount()
                    mViewModel.postSelection(mPrimaryIndex, position)
                    mViewModel.trackDeselect(mPrimaryIndex, category.name ?: "", "全部类别")
                }
            } else {
                // 选择
                if (!category.isSelected) {
                    category.isSelected = true
                    // Records which primary list the entity was selected from.
                    category.primaryIndex = mPrimaryIndex
                    binding.selectedIv.visibility = View.VISIBLE
                    binding.container.background = getDrawable(R.drawable.bg_category_selected, mContext)
                    binding.name.setTextColor(getColor(R.color.text_theme, mContext))
                    if (mViewModel.selectedCount < 5) {
                        // The counter is raised before postSelectedCount, so the posted value
                        // already includes this tap.
                        mViewModel.selectedCount += 1
                        mViewModel.trackSelect(mPrimaryIndex, category.name ?: "", position)
                        mViewModel.postSelectedCount()
                        mViewModel.postSelection(mPrimaryIndex, position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(val binding: SubCategoryItemBinding) : BaseViewHolder<Any>(binding.root)
}
