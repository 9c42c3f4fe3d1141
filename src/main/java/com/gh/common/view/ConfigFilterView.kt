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
import androidx.core.content.ContextCompat
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setRightDrawable
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.LayoutConfigFilterBinding
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.google.android.flexbox.FlexboxLayout

/**
 * 专题/标签游戏列表的筛选栏：排序（更新、推荐、最新、评分）与大小
 */
class ConfigFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutConfigFilterBinding.inflate(LayoutInflater.from(context), this, true)

    val updateTv: TextView = binding.updateTv
    val recommendedTv: TextView = binding.recommendedTv
    val newestTv: TextView = binding.newestTv
    val ratingTv: TextView = binding.ratingTv
    val sizeTv: TextView = binding.sizeTv

    private var sizeFilters: ArrayList<SubjectSettingEntity.Size>? = null
    private var setupListener: OnConfigFilterSetupListener? = null

    enum class SortType {
        UPDATE,
        RECOMMENDED,
        NEWEST,
        RATING
    }

    interface OnConfigFilterSetupListener {
        fun onSortSelected(sort: SortType)
        fun onSizeMenuOpen()
        fun onSizeSelected(sortSize: SubjectSettingEntity.Size)
    }

    init {
        sizeTv.text = "全部大小"
        val sortViews = linkedMapOf(
            SortType.UPDATE to updateTv,
            SortType.RECOMMENDED to recommendedTv,
            SortType.NEWEST to newestTv,
            SortType.RATING to ratingTv
        )
        for ((sortType, view) in sortViews) {
            view.setOnClickListener {
                sortViews.values.forEach { setSortSelected(it, it == view) }
                setupListener?.onSortSelected(sortType)
            }
        }
        // The first visible tab is the default sort.
        sortViews.values.forEach { setSortSelected(it, it == updateTv) }
        sizeTv.setOnClickListener {
            setupListener?.onSizeMenuOpen()
            showSizePopup(this, sizeTv, sizeTv.text.toString())
        }
    }

    fun setSizeFilterArray(sizes: ArrayList<SubjectSettingEntity.Size>?) {
        sizeFilters = sizes
    }

    fun setOnConfigSetupListener(listener: OnConfigFilterSetupListener) {
        setupListener = listener
    }

    private fun setSortSelected(view: TextView, selected: Boolean) {
        view.setTextColor(ContextCompat.getColor(view.context, if (selected) R.color.text_theme else R.color.text_757575))
    }

    private fun showSizePopup(anchorView: View, tv: TextView, defaultSize: String) {
        tv.setTextColor(getColor(R.color.text_theme, context))
        tv.setRightDrawable(R.drawable.ic_filter_arrow_up)

        val inflater = LayoutInflater.from(tv.context)
        val layout = inflater.inflate(R.layout.layout_filter_size, null)

        val popupWidth = tv.context.resources.displayMetrics.widthPixels - dpToPx(80f)
        val popup = PopupWindow(layout, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val flexboxLayout = layout.findViewById<FlexboxLayout>(R.id.flexbox)
        layout.findViewById<View>(R.id.background).setOnClickListener { popup.dismiss() }

        // "全部大小" leads the options, once
        val sizes = sizeFilters?.apply {
            if (firstOrNull()?.text != "全部大小") {
                add(0, SubjectSettingEntity.Size(-1, -1, "全部大小"))
            }
        } ?: arrayListOf(SubjectSettingEntity.Size(-1, -1, "全部大小"))
        sizeFilters = sizes

        for (size in sizes) {
            val itemLayout = inflater.inflate(R.layout.item_filter_size, flexboxLayout, false)
            itemLayout.layoutParams = ViewGroup.LayoutParams(popupWidth / 3, itemLayout.layoutParams.height)
            flexboxLayout.addView(itemLayout)
            val sizeItemView = itemLayout.findViewById<TextView>(R.id.size_tv)
            sizeItemView.text = size.text
            setItemSelected(sizeItemView, defaultSize == size.text)

            itemLayout.setOnClickListener {
                setItemSelected(sizeItemView, true)
                popup.dismiss()
                tv.text = size.text
                setupListener?.onSizeSelected(size)
            }
        }

        popup.setOnDismissListener {
            tv.setTextColor(getColor(R.color.text_757575, context))
            tv.setRightDrawable(R.drawable.ic_filter_arrow_down)
        }
        popup.isTouchable = true
        popup.isFocusable = true
        popup.animationStyle = 0
        popup.showAsDropDown(anchorView, 0, 0)
    }

    private fun setItemSelected(view: TextView, selected: Boolean) {
        if (selected) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_tag_text)
            view.setTextColor(Color.WHITE)
        } else {
            view.background = null
            view.setTextColor(ContextCompat.getColor(view.context, R.color.text_757575))
        }
    }
}
