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
 * Filter bar of a subject list: four sort tabs (update, recommended, newest, rating), one of them
 * selected, and a size tab that drops a popup of size ranges. Choices go to the setup listener.
 */
class ConfigFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class SortType {
        RECOMMENDED,
        NEWEST,
        RATING,
        UPDATE
    }

    interface OnConfigFilterSetupListener {
        fun onSortSelected(sort: SortType)
        fun onSizeMenuOpen()
        fun onSizeSelected(sortSize: SubjectSettingEntity.Size)
    }

    private val binding = LayoutConfigFilterBinding.inflate(LayoutInflater.from(context), this, true)

    val updateTv: TextView = binding.updateTv
    val recommendedTv: TextView = binding.recommendedTv
    val newestTv: TextView = binding.newestTv
    val ratingTv: TextView = binding.ratingTv
    private val sizeTv: TextView = binding.sizeTv

    private var setupListener: OnConfigFilterSetupListener? = null
    private var sizeFilters: ArrayList<SubjectSettingEntity.Size>? = null

    init {
        val tabs = listOf(
            updateTv to SortType.UPDATE,
            recommendedTv to SortType.RECOMMENDED,
            newestTv to SortType.NEWEST,
            ratingTv to SortType.RATING
        )
        // The first tab starts selected, as the list starts in the first tab's order.
        tabs.forEachIndexed { index, (tv, _) -> setTabSelected(tv, index == 0) }
        tabs.forEach { (tv, sortType) ->
            tv.setOnClickListener {
                tabs.forEach { (other, _) -> setTabSelected(other, other === tv) }
                setupListener?.onSortSelected(sortType)
            }
        }
        sizeTv.text = "全部大小"
        sizeTv.setOnClickListener {
            setupListener?.onSizeMenuOpen()
            showSizePopup()
        }
    }

    fun setSizeFilterArray(sizes: List<SubjectSettingEntity.Size>?) {
        sizeFilters = sizes?.let { ArrayList(it) }
    }

    fun setOnConfigSetupListener(listener: OnConfigFilterSetupListener) {
        setupListener = listener
    }

    private fun setTabSelected(tv: TextView, selected: Boolean) {
        tv.setTextColor(getColor(if (selected) R.color.text_theme else R.color.text_757575, context))
    }

    private fun showSizePopup() {
        sizeTv.setTextColor(getColor(R.color.text_theme, context))
        sizeTv.setRightDrawable(R.drawable.ic_filter_arrow_up)

        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.layout_filter_size, null)
        val popupWidth = resources.displayMetrics.widthPixels - dpToPx(80f)
        val popup = PopupWindow(layout, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val flexboxLayout = layout.findViewById<FlexboxLayout>(R.id.flexbox)
        layout.findViewById<View>(R.id.background).setOnClickListener { popup.dismiss() }

        // "All sizes" always leads the list, whether the sizes came from the config or not.
        val sizes = ArrayList(sizeFilters.orEmpty())
        if (sizes.firstOrNull()?.text != "全部大小") {
            sizes.add(0, SubjectSettingEntity.Size(-1, -1, "全部大小"))
        }
        for (size in sizes) {
            val item = inflater.inflate(R.layout.item_filter_size, flexboxLayout, false)
            item.layoutParams = ViewGroup.LayoutParams(popupWidth / 3, item.layoutParams.height)
            flexboxLayout.addView(item)
            val sizeItemView = item.findViewById<TextView>(R.id.size_tv)
            sizeItemView.text = size.text
            setItemSelected(sizeItemView, sizeTv.text == size.text)
            item.setOnClickListener {
                popup.dismiss()
                sizeTv.text = size.text
                setupListener?.onSizeSelected(size)
            }
        }

        popup.setOnDismissListener {
            sizeTv.setTextColor(getColor(R.color.text_757575, context))
            sizeTv.setRightDrawable(R.drawable.ic_filter_arrow_down)
        }
        popup.isTouchable = true
        popup.isFocusable = true
        popup.animationStyle = 0
        popup.showAsDropDown(this, 0, 0)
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
