/*
 * Full-width dropdown that turns each filter label into a checkable chip inside a flexbox, reports
 * a tapped index to at most one registered listener, checks that chip and closes itself. Container
 * background and top-strip visibility follow the system dark mode at construction and again
 * whenever refreshColors runs, so callers rerun it after a theme switch.
 */
package follow.feed

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.PopupWindow
import androidx.core.view.children
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.LayoutForumActivityCategoryItemBinding
import com.gh.gamecenter.databinding.PopFollowFilterBinding
import com.google.android.flexbox.FlexboxLayout

class FollowFilterPopup(private val binding: PopFollowFilterBinding) :
    PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Order matters: each label's position here is the index passed to selectFilter and the
     * listener.
     */
    private val filterOptions = arrayListOf("全部", "关注的人", "关注的游戏")

    private var listener: FilterListener? = null
    interface FilterListener {
        fun onFilterSelected(index: Int)
    }

    init {
        // Together these let touches outside the window dismiss it and let the popup take focus.
        this.isOutsideTouchable = true
        this.isFocusable = true

        val params = binding.topBackground.layoutParams as ViewGroup.MarginLayoutParams
        // The negative margin lifts the top strip by 52dp plus the status bar height, so it
        // extends upward past the popup's top edge.
        params.topMargin = -52F.dpToPx() - ScreenUtil.getStatusBarHeight(binding.root.context.resources)
        binding.topBackground.layoutParams = params

        val inflater = LayoutInflater.from(binding.root.context)
        filterOptions.forEachIndexed { index, filterName ->
            val item = LayoutForumActivityCategoryItemBinding.inflate(inflater)
            item.root.layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 8F.dpToPx(), 8F.dpToPx(), 0)
                height = 24F.dpToPx()
            }
            item.name.text = filterName
            // Only the first option starts checked; no earlier choice is restored.
            item.name.isChecked = index == 0

            item.root.setOnClickListener {
                selectFilter(index)
            }
            binding.filterFlexbox.addView(item.root)
        }

        // Tapping the backdrop closes the popup without calling the listener.
        binding.background.setOnClickListener {
            dismiss()
        }


        if (DarkModeManager.isSystemDarkMode(binding.root.context)) {
            binding.filterContainer.setBackgroundColor(R.color.ui_background.getColor(binding.root.context))
            binding.topBackground.setGone(true)
        } else {
            binding.filterContainer.background = null
            binding.topBackground.setGone(false)
        }
    }

    fun refreshColors() {
        if (DarkModeManager.isSystemDarkMode(binding.root.context)) {
            binding.filterContainer.setBackgroundColor(R.color.ui_background.getColor(binding.root.context))
            binding.topBackground.setGone(true)
        } else {
            binding.filterContainer.background = null
            binding.topBackground.setGone(false)
        }

        val context = binding.root.context
        // Reapplies the colour selector and chip background to checkable children; other child
        // views are skipped.
        binding.filterFlexbox.children.forEach {
            if (it is CheckedTextView) {
                it.setTextColor(ColorStateList.valueOf(R.color.forum_category_selector.getColor(context)))
                it.background = R.drawable.selector_bg_forum_activity_category.getDrawable(context)
            }
        }
    }

    fun setFilteredListener(filteredListener: FilterListener) {
        this.listener = filteredListener
    }
    fun selectFilter(index: Int) {
        // The listener, if set, is told before the checked state changes.
        listener?.onFilterSelected(index)
        // Children were added in option order, so child position i matches option i; an
        // out-of-range index leaves every checkable child unchecked.
        binding.filterFlexbox.children.forEachIndexed { i, view ->
            if (view is CheckedTextView) {
                view.isChecked = (i == index)
            }
        }
        dismiss()
    }

    companion object {
        fun create(context: Context): FollowFilterPopup {
            val binding = PopFollowFilterBinding.inflate(LayoutInflater.from(context), null, false)
            return FollowFilterPopup(binding)
        }
    }
}
