/*
 * Shows a horizontal row of text filters, with nested scrolling turned off, and tracks one
 * selected filter. bindFilters must run first: it stores the list, the starting selection and a
 * callback, then sets the layout manager, the adapter and a divider sized from the screen width.
 * The selection lives in currentFilter, which the inner adapter reads when it binds rows and
 * writes when a row is clicked. A click reports the new value to the callback, while
 * updateCurrentFilter changes it without calling the callback. Both paths rebind every row, so the
 * checked state and the dot margin follow the selection.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.databinding.ItemLineAxisFilterBinding
import com.gh.gamecenter.common.databinding.ViewLineAxisFilterBinding
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.util2.ScreenUtil
import com.gh.gamecenter.R

class LineAxisFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private var currentFilter = ""
    private var binding: ViewLineAxisFilterBinding? = null
    private var filterListener: ((String) -> Unit)? = null

    init {
        // With attachToRoot true, inflate returns this view itself, so the binding looks up its
        // children under it.
        binding = ViewLineAxisFilterBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.line_axis_filter, this, true)
        )
    }

    /**
     * An empty list returns at once and keeps the old selection, listener and adapter; a null
     * filter selects the first item.
     */
    fun bindFilters(filterList: ArrayList<String>, filter: String?, listener: ((String) -> Unit)?) {
        if (filterList.isEmpty()) return
        currentFilter = filter ?: filterList.first()
        this.filterListener = listener
        binding?.filterList?.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = FilterAdapter(filterList = filterList)
            // Space left between the 56dp items, spread evenly across the screen width
            val lineSize = (ScreenUtil.getScreenWidth() - 56F.dpToPx() * filterList.size) / (filterList.size + 1)
            // Example: a 1080 px screen and four items, with 56dp as 168 px at density 3, gives
            // (1080 - 672) / 5, about 81 px per gap.
            addItemDecoration(
                VerticalDividerItemDecoration.Builder(context).size(lineSize).color(
                    getColor(R.color.dividerColor, context)
                ).build()
            )
        }

    }

    /**
     * The views are dropped and the adapter is taken off, so no filter row is left; bindFilters
     * sets a new adapter.
     */
    fun clearFilters() {
        binding?.filterList?.recycledViewPool?.clear()
        binding?.filterList?.adapter = null
    }

    /**
     * Sets the selection from outside without calling the listener; an equal value returns before
     * any rebind.
     */
    fun updateCurrentFilter(filter: String) {
        if (currentFilter == filter) return
        currentFilter = filter
        binding?.filterList?.adapter?.notifyDataSetChanged()
    }

    inner class FilterAdapter(private val filterList: ArrayList<String>) :
        RecyclerView.Adapter<FilterViewHolder>() {

        /**
         * Clicking the item that is already selected does nothing; otherwise the state changes,
         * the listener gets the new value, and only then are all rows rebound.
         */
        private fun onItemClick(filterView: LineAxisFilterView, filterText: String, adapter: FilterAdapter,clickedView: View) {
            if (filterView.currentFilter == filterText) return
            filterView.currentFilter = filterText
            filterView.filterListener?.invoke(filterView.currentFilter)
            adapter.notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection and calls it without a receiver, not attaching the row to the parent.
            return FilterViewHolder(ItemLineAxisFilterBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, parent.getLayoutInflater(), parent, false) as ItemLineAxisFilterBinding)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            val filter = filterList[position]
            val itemBinding = holder.binding
            val filterView = this@LineAxisFilterView
            itemBinding.run {
                filterName.text = filter
                filterName.setTextColor(
                    ContextCompat.getColorStateList(
                        filterView.context,
                        R.color.filterTextColor
                    )
                )
                // Only the row equal to currentFilter is checked, and its dot gets a 1dp bottom
                // margin instead of 4dp.
                root.isChecked = filterView.currentFilter == filter
                val lp = dotView.layoutParams as MarginLayoutParams
                lp.setMargins(0, 0, 0,
                    if (filterView.currentFilter == filter) 1F.dpToPx() else 4F.dpToPx()
                )
                dotView.layoutParams = lp
                root.setOnClickListener {
                    onItemClick(filterView, filter,this@FilterAdapter,it)
                }
            }
        }

        override fun getItemCount(): Int {
            return filterList.size
        }
    }

    class FilterViewHolder(var binding: ItemLineAxisFilterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
