/*
 * Binds a list of categories into rows, each with a title and a nested three-column grid of
 * sub-categories. Each grid is driven by a fresh CategoryAdapter built from the row's data, the
 * shared view model and the row's position. Rows take 260/360 of the screen width, so the list
 * reads as wide cards. setCategories swaps the whole list and rebinds every row.
 */
package app.category

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.getColor
import app.ui.GridDividerDecoration
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.CategoryDirectoryItemBinding
import com.gh.gamecenter.entity.CategoryEntity

class CategoryDirectoryAdapter(
    context: Context,
    private val mViewModel: CategoryViewModel,
    private var mList: List<CategoryEntity>
) : BaseRecyclerAdapter<CategoryDirectoryAdapter.CategoryDirectoryViewHolder>(context) {
    /**
     * Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 260 * 1080
     * / 360 = 780 px.
     */
    val itemWidth: Int = 260 * context.resources.displayMetrics.widthPixels / 360

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryDirectoryViewHolder {
        val binding = CategoryDirectoryItemBinding.inflate(mLayoutInflater)
        return CategoryDirectoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryDirectoryViewHolder, position: Int) {
        with(holder.binding) {
            // Existing layout params are reused with only the width recomputed; a view with none
            // gets new params of itemWidth by wrap-content.
            root.layoutParams = root.layoutParams?.apply {
                width = 260 * mContext.resources.displayMetrics.widthPixels / 360
            } ?: RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The first row gets 16 dp top padding and later rows 24 dp, so rows are spaced apart
            // without extra space above the list.
            root.setPadding(
                16F.dpToPx(),
                if (position == 0) 16F.dpToPx() else 24F.dpToPx(),
                16F.dpToPx(),
                0
            )

            val categoryEntity = mList[position]
            title.text = categoryEntity.name
            title.setTextColor(R.color.text_primary.getColor(mContext))

            // Both branches install a three-column grid and a new CategoryAdapter; only a view
            // without a CategoryAdapter yet goes on to the decoration step.
            if (subCategoryRv.adapter is CategoryAdapter) {
                subCategoryRv.layoutManager = GridLayoutManager(mContext, 3)
                // Null sub-category data leaves the adapter null, so the grid shows nothing.
                subCategoryRv.adapter =
                    categoryEntity.data?.let {
                        CategoryAdapter(
                            mContext,
                            mViewModel,
                            it,
                            position
                        )
                    }
            } else {
                subCategoryRv.layoutManager = GridLayoutManager(mContext, 3)
                subCategoryRv.adapter = categoryEntity.data?.let {
                    CategoryAdapter(
                        mContext,
                        mViewModel,
                        it,
                        position
                    )
                }
                // Recycled views keep their decorations, so this check stops a second divider
                // being stacked on each rebind.
                if (subCategoryRv.itemDecorationCount == 0) {
                    subCategoryRv.addItemDecoration(
                        GridDividerDecoration(mContext, 6, 6, R.color.transparent)
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    /**
     * There is no diffing: the list is replaced by reference and every row is rebound.
     */
    fun setCategories(list: List<CategoryEntity>) {
        this.mList = list
        notifyDataSetChanged()
    }

    class CategoryDirectoryViewHolder(val binding: CategoryDirectoryItemBinding) :
        BaseViewHolder<Any>(binding.root)
}
