/*
 * A filter bar with three tappable sections: sort type, category and size. The type and size
 * sections each open a dropdown PopupWindow that lays the options out in a flexbox, three per row.
 * Picking an option writes it to that section's label and passes it to the setup listener. The
 * category section opens no popup; it only notifies the click listener and then calls onSizeReset.
 * An open popup's label turns theme-coloured with an up arrow, and dismissing it restores grey
 * with a down arrow and clears the stored popup reference, which refreshPopups relies on. The
 * option shown as selected is found by comparing option text with the current label, so the label
 * text also serves as the current value.
 */
package com.gh.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.gh.gamecenter.common.R
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.google.android.flexbox.FlexboxLayout
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setRightDrawable

/**
 * 游戏分类
 */
class CategoryFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val typeTextView: TextView
    private val typeContainer: View
    private val catalogTextView: TextView
    private val categoryContainer: View
    private val sizeTextView: TextView
    private val sizeContainer: View

    /**
     * Options for the size popup. It stays null until the first size popup, which fills it with
     * defaultSizeFilterArray or puts 全部大小 at the front of the existing list.
     */
    private var sizeFilters: ArrayList<SubjectSettingEntity.Size>? = null

    /**
     * value is both the shown label and the key compared against the type label to pick the
     * highlighted item.
     */
    enum class SortType(val value: String) {
        RECOMMENDED("热门推荐"),
        NEWEST("最新上线"),
        RATING("最高评分")
    }

    /**
     * The popup lists these in this order, and the first entry becomes the initial type label in
     * init.
     */
    private var sortTypes = arrayOf(
        SortType.RECOMMENDED,
        SortType.NEWEST,
        SortType.RATING
    )
    /**
     * Each holds its popup only while it is shown; the dismiss listeners set it back to null, and
     * refreshPopups checks it.
     */
    private var typePopup: PopupWindow? = null
    private var sizePopup: PopupWindow? = null
    private var setupListener: OnCategoryFilterSetupListener? = null
    private var filterClickListener: OnFilterClickListener? = null

    /**
     * A fresh list is built on every read. The two numbers follow each label's range with -1 on
     * the open side, e.g. (-1, 100) for 100M以下 and (1000, -1) for 1G以上.
     */
    private val defaultSizeFilterArray: ArrayList<SubjectSettingEntity.Size>
        get() {
            val subjectSettingEntityList = ArrayList<SubjectSettingEntity.Size>()
            subjectSettingEntityList.add(SubjectSettingEntity.Size(-1, -1, "全部大小"))
            subjectSettingEntityList.add(SubjectSettingEntity.Size(-1, 100, "100M以下"))
            subjectSettingEntityList.add(SubjectSettingEntity.Size(100, 300, "100-300M"))
            subjectSettingEntityList.add(SubjectSettingEntity.Size(300, 500, "300-500M"))
            subjectSettingEntityList.add(SubjectSettingEntity.Size(500, 1000, "500M-1G"))
            subjectSettingEntityList.add(SubjectSettingEntity.Size(1000, -1, "1G以上"))

            return subjectSettingEntityList
        }


    /**
     * This changes only the visible text and does not call any listener. Because selection is
     * matched by text, the next size popup will highlight 全部大小.
     */
    fun resetSizeLabel() {
        sizeTextView.text = "全部大小"
    }

    /**
     * Receives the chosen values. onSizeReset is called from category clicks, not from the size
     * popup.
     */
    interface OnCategoryFilterSetupListener {
        fun onTypeSelected(sortType: SortType)
        fun onSizeSelected(size: SubjectSettingEntity.Size)
        fun onSizeReset()
    }

    /**
     * Called when a section is tapped, before the type or size popup is built.
     */
    interface OnFilterClickListener {
        fun onTypeClick()
        fun onCategoryClick()
        fun onSizeClick()
    }

    /**
     * The layout is inflated into this view first, so the findViewById calls and click handlers
     * below can resolve their children.
     */
    init {
        inflate(context, R.layout.layout_category_filter, this)
        typeTextView = this.findViewById(R.id.type_tv)
        catalogTextView = this.findViewById(R.id.catalog_tv)
        sizeTextView = this.findViewById(R.id.size_tv)
        typeContainer = this.findViewById(R.id.container_type)
        categoryContainer = this.findViewById(R.id.container_category)
        sizeContainer = this.findViewById(R.id.container_size)

        typeTextView.text = sortTypes[0].value
        typeContainer.setOnClickListener { view ->
            filterClickListener?.onTypeClick()
            // The popup is anchored to the whole bar, so it drops below the bar. The current label
            // text is passed in as the value to highlight.
            showTypePopup(this, typeTextView, typeTextView.text.toString())
        }
        categoryContainer.setOnClickListener {
            filterClickListener?.onCategoryClick()
            // Tapping the category section opens nothing here; it only asks the owner to reset the
            // size filter.
            setupListener?.onSizeReset()
        }
        sizeContainer.setOnClickListener { v ->
            filterClickListener?.onSizeClick()
            showSizePopup(this, sizeTextView, sizeTextView.text.toString())
        }
    }

    /**
     * Builds a new popup on every call and stores it in typePopup. Styles the label as open, adds
     * one cell per SortType and shows the popup under anchorView.
     */
    fun showTypePopup(anchorView: View, tv: TextView, defaultValue: String) {
        tv.setTextColor(getColor(R.color.text_theme, context))
        tv.setRightDrawable(R.drawable.ic_filter_arrow_up)

        val inflater = LayoutInflater.from(tv.context)
        val layout = inflater.inflate(R.layout.layout_filter_size, null)

        // The popup is the screen width minus 80dp. For example, if 80dp is 240px on a 1080px
        // screen, the popup is 840px wide and each cell is 280px.
        val popupWidth = tv.context.resources.displayMetrics.widthPixels - dpToPx(80f)
        val popup = PopupWindow(layout, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        typePopup = popup
        val flexboxLayout = layout.findViewById<FlexboxLayout>(R.id.flexbox)
        val background = layout.findViewById<View>(R.id.background)
        // The layout's background view closes the popup when tapped.
        background.setOnClickListener { view -> popup.dismiss() }


        for (sortType in sortTypes) {
            val tableRowLayout = inflater.inflate(R.layout.item_filter_size, flexboxLayout, false)

            // Each cell is a third of the popup width, so the flexbox wraps after three cells; the
            // inflated height is kept.
            tableRowLayout.layoutParams = ViewGroup.LayoutParams(popupWidth / 3, tableRowLayout.layoutParams.height)
            flexboxLayout.addView(tableRowLayout)

            val tagItemView = tableRowLayout.findViewById<TextView>(R.id.size_tv)
            tagItemView.text = sortType.value
            // Only the option whose text equals the passed default is highlighted.
            setItemSelected(tagItemView, defaultValue == sortType.value)
            tagItemView.tag = sortType.value

            tableRowLayout.setOnClickListener {
                bindTypeItemClick(this, tagItemView, popup, tv, sortType, it)
            }

        }

        // Restores the closed look and clears typePopup, so refreshPopups will no longer treat
        // this popup as open.
        popup.setOnDismissListener {
            tv.setTextColor(getColor(R.color.text_757575, context))
            tv.setRightDrawable(R.drawable.ic_filter_arrow_down)
            typePopup = null
        }
        popup.isTouchable = true
        popup.isFocusable = true
        // Zero disables the show and dismiss animations.
        popup.animationStyle = 0
        popup.showAsDropDown(anchorView, 0, 0)
    }

    /**
     * Works the same way as showTypePopup, but the options come from sizeFilters and it stores the
     * popup in sizePopup.
     */
    fun showSizePopup(anchorView: View, tv: TextView, defaultSize: String) {
        tv.setTextColor(getColor(R.color.text_theme, context))
        tv.setRightDrawable(R.drawable.ic_filter_arrow_up)

        val inflater = LayoutInflater.from(tv.context)
        val layout = inflater.inflate(R.layout.layout_filter_size, null)

        val popupWidth = tv.context.resources.displayMetrics.widthPixels - dpToPx(80f)
        val popup = PopupWindow(layout, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        sizePopup = popup
        val flexboxLayout = layout.findViewById<FlexboxLayout>(R.id.flexbox)
        val background = layout.findViewById<View>(R.id.background)
        // Prepend the "all sizes" option once if it is not already the first entry
        sizeFilters = sizeFilters?.apply {
            if (firstOrNull()?.text != "全部大小") {
                add(0, SubjectSettingEntity.Size(-1, -1, "全部大小"))
            }
        } ?: defaultSizeFilterArray

        background.setOnClickListener { popup.dismiss() }

        // After the assignment above, sizeFilters is either the existing list or the default list,
        // so the non-null assertion holds.
        for (size in sizeFilters!!) {

            val tableRowLayout = inflater.inflate(R.layout.item_filter_size, flexboxLayout, false)

            tableRowLayout.layoutParams = ViewGroup.LayoutParams(popupWidth / 3, tableRowLayout.layoutParams.height)
            flexboxLayout.addView(tableRowLayout)
            val sizeItemView = tableRowLayout.findViewById<TextView>(R.id.size_tv)
            sizeItemView.text = size.text
            // Text matching means a label set by resetSizeLabel highlights the 全部大小 entry.
            setItemSelected(sizeItemView, defaultSize == size.text)
            sizeItemView.tag = size.text

            tableRowLayout.setOnClickListener {
                bindSizeItemClick(this, sizeItemView, popup, tv, size, it)
            }
        }

        // Clears sizePopup so that refreshPopups skips this popup once it is closed.
        popup.setOnDismissListener {
            tv.setTextColor(getColor(R.color.text_757575, context))
            tv.setRightDrawable(R.drawable.ic_filter_arrow_down)
            sizePopup = null
        }
        popup.isTouchable = true
        popup.isFocusable = true
        popup.animationStyle = 0
        popup.showAsDropDown(anchorView, 0, 0)
    }

    /**
     * Opening or closing a popup later sets the type or size label colour again, replacing this
     * colour on that label.
     */
    fun setItemTextColor(@ColorInt color: Int) {
        typeTextView.setTextColor(color)
        catalogTextView.setTextColor(color)
        sizeTextView.setTextColor(color)
    }

    fun setOnConfigSetupListener(onCategoryFilterSetupListener: OnCategoryFilterSetupListener) {
        setupListener = onCategoryFilterSetupListener
    }

    fun setOnFilterClickListener(onFilterClickListener: OnFilterClickListener) {
        filterClickListener = onFilterClickListener
    }

    /**
     * Colours the layout's config_controller view rather than this LinearLayout itself.
     */
    fun setRootBackgroundColor(@ColorInt color: Int) {
        (findViewById<View>(R.id.config_controller)).setBackgroundColor(color)
    }

    /**
     * Selected cells get the tag background and white text; unselected cells get no background and
     * grey text. Older highlights need no clearing, because every popup is rebuilt from scratch
     * when shown.
     */
    fun setItemSelected(view: TextView, selected: Boolean) {
        if (selected) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_tag_text)
            view.setTextColor(Color.WHITE)
        } else {
            view.background = null
            view.setTextColor(ContextCompat.getColor(view.context, R.color.text_757575))
        }
    }

    /**
     * Rebuilds whichever popup is open so its width and cells are recomputed; the type popup is
     * checked first. dismiss runs the dismiss listener, which nulls the reference, and the show
     * call then stores a new popup built from the current label.
     */
    fun refreshPopups() {
        if (typePopup != null && typePopup!!.isShowing) {
            typePopup?.dismiss()
            showTypePopup(this, typeTextView, typeTextView.text.toString())
        } else if (sizePopup != null && sizePopup!!.isShowing) {
            sizePopup?.dismiss()
            showSizePopup(this, sizeTextView, sizeTextView.text.toString())
        }
    }

    companion object {
        /**
         * A type option was tapped: mark it, close the popup, show it on the label and tell the
         * setup listener.
         */
        @JvmStatic
        fun bindTypeItemClick(filterView: CategoryFilterView, itemView: TextView, popup: PopupWindow, tv: TextView, sortType: SortType, view: View) {
            filterView.setItemSelected(itemView, true)
            // Dismissing first runs the dismiss listener, which resets the label's colour and
            // arrow before the new text is set.
            popup.dismiss()
            tv.text = sortType.value
            // If no setup listener is set, only the label changes.
            filterView.setupListener?.onTypeSelected(sortType)
        }

        /**
         * A size option was tapped: mark it, close the popup, show it on the label and tell the
         * setup listener.
         */
        @JvmStatic
        fun bindSizeItemClick(filterView: CategoryFilterView, itemView: TextView, popup: PopupWindow, tv: TextView, size: SubjectSettingEntity.Size, view: View) {
            filterView.setItemSelected(itemView, true)
            popup.dismiss()
            tv.text = size.text
            filterView.setupListener?.onSizeSelected(size)
        }
    }
}
