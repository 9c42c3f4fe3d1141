/*
 * Shows a horizontal row of main filters in a RecyclerView and one sub filter label that opens a
 * drop-down popup of sub filter chips laid out in a FlexboxLayout. setFilterData must run first,
 * because it stores the lists and callbacks and installs the adapter and the label click listener
 * that the other public methods rely on. A main filter pick goes through FilterAdapter, which
 * reports it and then redraws the highlight. A sub filter pick goes through callSizeItemClick,
 * which closes the popup, updates the label via setSelectedSubFilter and reports the pick. The
 * open popup is kept in a field so reopenSubFilterPopup can close and rebuild it.
 */
package com.gh.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.setCompoundIcon
import app.analytics.toColor
import app.analytics.toDrawable
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ItemFilterBinding
import com.gh.gamecenter.databinding.LayoutFilterBinding
import com.google.android.flexbox.FlexboxLayout

/**
 * 使用给定的列表内容实例化一个筛选 View 控件。
 * @param context 创建该控件使用的上下文
 * @param attrs 筛选控件的属性配置集
 * @param defStyleAttr 指定一个默认的样式属性
 */
class FilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Main filter labels given to the adapter; setSelectedMainFilter looks up the scroll position
     * in this same list.
     */
    private var mainFilterList = arrayListOf<String>()

    private var subFilterList = arrayListOf<String>()

    /**
     * Assigned only by setSelectedMainFilter; the adapter keeps its own copy of the selected
     * value.
     */
    private var selectedMainFilter = ""

    /**
     * Sub filter marked as chosen when the popup is opened from the label; it is changed only
     * through setSelectedSubFilter.
     */
    private var selectedSubFilter = ""

    /**
     * Kept so reopenSubFilterPopup can rebuild the popup with the listener that setFilterData
     * received.
     */
    private var subFilterCallback: ((String) -> Unit)? = null

    /**
     * When true, setSelectedSubFilter colours the label with the theme colour for any choice
     * except the last sub filter.
     */
    private var highlightSelected = false

    private var binding: LayoutFilterBinding? = null

    /**
     * Popup built by the latest showSubFilterPopup call, or null after a background tap;
     * reopenSubFilterPopup reads it.
     */
    private var popupWindow: PopupWindow? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout.
        binding = LayoutFilterBinding.inflate(inflater, this, true)
    }

    /**
     * 设置筛选 view 的数据
     * @param mainFilterList 主筛选项
     * @param selectedMainFilter 默认选择主筛选项
     * @param subFilterList 子筛选项
     * @param subFilterText 默认子筛选项
     * @param mainFilterSelectedCallback 主筛选项改变监听
     * @param subFilterSelectedCallback 子筛选项改变监听
     * @param highlightSelected 是否突出显示已选择项
     */
    fun setFilterData(mainFilterList: ArrayList<String>, selectedMainFilter: String? = null, subFilterList: ArrayList<String>, subFilterText: String, mainFilterSelectedCallback: (String) -> Unit, subFilterSelectedCallback: (String) -> Unit, highlightSelected: Boolean = false) {
        this.mainFilterList = mainFilterList
        this.subFilterList = subFilterList
        this.subFilterCallback = subFilterSelectedCallback
        this.highlightSelected = highlightSelected

        binding?.run {
            // 设置默认的子筛选项
            this.subFilterText.text = subFilterText

            // 设置默认子筛选项点击监听
            this.subFilterText.setOnClickListener {
                // Reads the selectedSubFilter field at click time, so the popup marks whatever
                // setSelectedSubFilter stored last.
                showSubFilterPopup(this@FilterView, it as TextView, selectedSubFilter) { selectedText -> subFilterCallback?.invoke(selectedText) }
            }

            // 设置主筛选项
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            filterRecycler.layoutManager = layoutManager
            // With a null selectedMainFilter the first main filter becomes the default, which
            // needs a non-empty list. The adapter holds the same list instance as mainFilterList.
            filterRecycler.adapter = FilterAdapter(context, this@FilterView.mainFilterList, selectedMainFilter ?: mainFilterList.first()) { mainFilter ->
                mainFilterSelectedCallback.invoke(mainFilter)
            }
        }
    }

    /**
     * Builds a new popup on every call. It turns the label to the theme colour with an up arrow
     * and adds one chip per sub filter, marking the one equal to selectedSubFilter. Chip taps are
     * wired to callSizeItemClick, and any kind of dismissal puts the down arrow back.
     */
    private fun showSubFilterPopup(anchorView: View, subFilterTv: TextView, selectedSubFilter: String, selectedCallback: (String) -> Unit) {
        // 设置子筛选文本实色
        subFilterTv.setTextColor(R.color.text_theme.toColor(context))
        subFilterTv.setCompoundIcon(R.drawable.ic_filter_arrow_up)

        val inflater = LayoutInflater.from(subFilterTv.context)

        val sizeFilterPopupView = inflater.inflate(R.layout.layout_filter_size, null)

        // The popup spans the anchor's width and grows with its rows of items.
        val popupWindow = PopupWindow(sizeFilterPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Stored so reopenSubFilterPopup can find this popup and close it.
        this.popupWindow = popupWindow

        val flexbox = sizeFilterPopupView.findViewById<FlexboxLayout>(R.id.flexbox)
        val background = sizeFilterPopupView.findViewById<View>(R.id.background)

        flexbox.setPadding(16f.dpToPx(), 0, 0, 8f.dpToPx())

        background.setOnClickListener {
            // PopupWindow 背景点击时直接关闭弹窗，清空指向该弹窗的引用
            popupWindow.dismiss()
            this.popupWindow = null
        }

        for (filter in subFilterList) {
            val sizeItemView = inflater.inflate(R.layout.item_filter_size, flexbox, false)

            val sizeItemHeight = sizeItemView.layoutParams.height
            // Keeps the height from the item layout but lets the width follow the text, so chips
            // of different lengths wrap into rows in the flexbox.
            sizeItemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, sizeItemHeight)

            flexbox.addView(sizeItemView)

            val sizeTv = sizeItemView.findViewById<TextView>(R.id.size_tv)

            sizeTv.text = filter

            // Matching is by string equality, so duplicate labels would all be marked.
            if (selectedSubFilter == filter) {
                setTagSelected(sizeTv, true)
            } else {
                setTagSelected(sizeTv, false)
            }

            sizeTv.tag = filter

            sizeItemView.setOnClickListener {
                callSizeItemClick(this, sizeTv, popupWindow, subFilterTv, filter, selectedCallback, it)
            }
        }
        popupWindow.run {
            setOnDismissListener {
                // 更新图标朝向
                subFilterTv.setCompoundIcon(R.drawable.ic_filter_arrow_down)
            }

            isTouchable = true
            isFocusable = true
            animationStyle = 0
            // Drops down below the whole FilterView rather than the label, shifted up 6 pixels;
            // animationStyle 0 turns the window animation off.
            showAsDropDown(anchorView, 0, -6)
        }
    }

    /**
     * Selected chips get the tag background and white text; the others lose their background and
     * use grey text.
     */
    private fun setTagSelected(view: TextView, selected: Boolean) {
        if (selected) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_tag_text)
            view.setTextColor(Color.WHITE)
        } else {
            view.background = null
            view.setTextColor(ContextCompat.getColor(view.context, R.color.text_757575))
        }
    }

    /**
     * 清空筛选控件主筛选项列表的当前绑定的所有内容，这个方法会触发 RecyclerView 内容的自动清空回收
     */
    fun clearAdapterItems() {
        // Empties the recycled view pool first so no cached holder is reused, then reports every
        // current position as removed. The adapter's list is left unchanged.
        binding?.filterRecycler?.adapter?.run {
            binding?.filterRecycler?.recycledViewPool?.clear()
            notifyItemRangeRemoved(0, itemCount)
        }
    }

    /**
     * 重新打开子筛选项弹窗
     */
    fun reopenSubFilterPopup() {
        // Does nothing unless a popup exists and is showing.
        binding?.run {
            // 如果弹窗存在并且显示，手动关闭先，再重新打开
            if (popupWindow != null && popupWindow!!.isShowing) {
                // dismiss fires the dismiss listener, so the arrow turns down before the new popup
                // turns it up again. The rebuilt popup marks the label's current text rather than
                // the selectedSubFilter field.
                popupWindow?.dismiss()

                // 重新打开子筛选项弹窗，并携带当前子筛选项
                showSubFilterPopup(this@FilterView, subFilterText, subFilterText.text.toString()) { selectedText -> subFilterCallback?.invoke(selectedText) }
            }
        }
    }

    /**
     * 设置筛选中当前选中的主筛选项
     * @param filter 选中的主筛选项
     */
    fun setSelectedMainFilter(filter: String) {
        this.selectedMainFilter = filter
        // Only a FilterAdapter is updated, and it redraws only if the value actually changed.
        binding?.filterRecycler?.adapter?.run {
            if (this is FilterAdapter) {
                updateSelectedFilter(filter)
            }
        }
        // 滚动到选中项
        binding?.filterRecycler?.scrollToPosition(mainFilterList.indexOf(filter))
    }

    /**
     * 设置筛选中当前选中的子筛选项
     * @param filter 选中的子筛选项
     */
    fun setSelectedSubFilter(filter: String) {
        this.selectedSubFilter = filter
        binding?.run {
            subFilterText.text = filter

            // 选中项不是最后一项并且需要突出显示时，高亮显示
            if (filter != subFilterList.last() && highlightSelected) {
                // Example: with sub filters [A, B, All] and highlighting on, choosing A gives the
                // theme colour and choosing All gives grey. An empty subFilterList makes last()
                // throw.
                subFilterText.setTextColor(R.color.text_theme.toColor(context))
            } else {
                subFilterText.setTextColor(R.color.text_757575.toColor(context))
            }
        }
    }

    /**
     * 设置筛选控件的背景颜色
     */
    fun setRootBackgroundColor(@ColorInt color: Int) {
        binding?.run {
            root.setBackgroundColor(color)
        }
    }

    /**
     * 筛选数据代理类
     *
     * @param context 创建该 Adapter 使用的上下文
     * @param mFilterList 筛选内容集合
     */
    class FilterAdapter(val context: Context,
                        private val mFilterList: ArrayList<String>,
                        private val mDefaultSelectedFilter: String,
                        private val mClickCallback: (String) -> Unit) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
        /**
         * Starts as the default passed in; an empty string is replaced by the first item at bind
         * time.
         */
        var selectedFilter = mDefaultSelectedFilter

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val layoutInflater = LayoutInflater.from(context)

            val itemBinding = ItemFilterBinding.inflate(layoutInflater)

            return FilterViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {

            // This replacement is retried on every bind while the value is empty, and it needs a
            // non-empty list.
            if (selectedFilter == "") {
                selectedFilter = mFilterList.first()
            }
            holder.itemBinding.titleTv.run {
                // The selected row gets the tag background and white text; the other rows get the
                // surface colour and grey text.
                if (selectedFilter == mFilterList[position]) {
                    background = R.drawable.bg_tag_text.toDrawable(this@FilterAdapter.context)
                    setTextColor(R.color.white.toColor(this@FilterAdapter.context))
                } else {
                    setBackgroundColor(R.color.ui_surface.toColor(this@FilterAdapter.context))
                    setTextColor(R.color.text_777777.toColor(this@FilterAdapter.context))
                }

                text = mFilterList[position]
            }

            // Reports the tap before moving the highlight, so the callback runs while
            // selectedFilter still holds the old value.
            holder.itemBinding.root.setOnClickListener {
                mClickCallback.invoke(mFilterList[position])
                updateSelectedFilter(mFilterList[position])
            }
        }

        fun updateSelectedFilter(incomingSelectedFilter: String) {
            if (this.selectedFilter != incomingSelectedFilter) {
                this.selectedFilter = incomingSelectedFilter
                // Rebinds every row, because both the previously highlighted row and the new one
                // must change.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return mFilterList.size
        }

        class FilterViewHolder(binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root) {
            var itemBinding: ItemFilterBinding = binding
        }
    }

    companion object {
        /**
         * A sub filter item was tapped: mark it, close the popup, show and store it, then hand it
         * to the callback.
         */
        @JvmStatic
        fun callSizeItemClick(filterView: FilterView, sizeTv: TextView, popupWindow: PopupWindow, subFilterTv: TextView, filter: String, selectedCallback: (String) -> Unit, view: View) {
            // Marks the tapped chip just before the popup closes; the next open builds all chips
            // afresh anyway.
            filterView.setTagSelected(sizeTv, true)
            popupWindow.dismiss()
            subFilterTv.text = filter
            // Updates selectedSubFilter and the label colour, so the next popup opened from the
            // label marks this item.
            filterView.setSelectedSubFilter(filter)
            selectedCallback.invoke(filter)
        }
    }
}
