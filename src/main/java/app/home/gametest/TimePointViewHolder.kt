/*
 * Renders one point on the date timeline: a label, a dot, and a connecting line on each side. bind
 * always starts with resetStyle, so a recycled holder drops the previous item's first, last or
 * selected styling before those three are applied in turn. The order matters because resetStyle
 * would undo them. The first item hides its left line and gains a 16dp left margin, the last item
 * hides its right line, and a single-item list does both.
 */
package app.home.gametest

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.analytics.dpToPx
import app.analytics.getColor
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemHomeGameTestV2TimePointBinding

class TimePointViewHolder(
    val binding: ItemHomeGameTestV2TimePointBinding
) : BaseViewHolder<Any>(binding.root) {

    fun bind(data: String, isFirst: Boolean, isLast: Boolean, isSelected: Boolean) {
        binding.timePoint.text = data
        resetStyle()
        if (isFirst) hideLeftLine()
        if (isLast) hideRightLine()
        if (isSelected) setActiveStyle()
    }

    private fun resetStyle() {
        val context = binding.root.context
        binding.lineLeft.run {
            visibility = View.VISIBLE
            setBackgroundColor(getColor(R.color.btn_gray_light, context))
        }
        binding.lineRight.run {
            visibility = View.VISIBLE
            setBackgroundColor(getColor(R.color.btn_gray_light, context))
        }
        // A disabled dot and unchecked text form the idle state; setActiveStyle flips both.
        binding.point.isEnabled = false
        binding.point.background = ContextCompat.getDrawable(context, R.drawable.ic_home_game_test_v2_time_point_dot)
        binding.timePoint.run {
            isChecked = false
            setTextSize(12f)
            paint.setFakeBoldText(false)
            setTextColor(context.resources.getColorStateList(R.color.line_axis_text_selector))
        }
        // The margin is only changed when the parent supplies MarginLayoutParams; otherwise the
        // call leaves it as it is.
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            (this as? ViewGroup.MarginLayoutParams)?.leftMargin = dpToPx(0f)
        }
    }

    private fun hideLeftLine() {
        // INVISIBLE rather than GONE keeps the line's space in the layout.
        binding.lineLeft.visibility = View.INVISIBLE
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            (this as? ViewGroup.MarginLayoutParams)?.leftMargin = dpToPx(16f)
        }
    }

    private fun hideRightLine() {
        binding.lineRight.visibility = View.INVISIBLE
    }

    private fun setActiveStyle() {
        binding.point.isEnabled = true
        binding.timePoint.run {
            isChecked = true
            // Selected text grows from 12 to 16 and is drawn fake-bold. Its color is left to the
            // selector set in resetStyle.
            setTextSize(16f)
            paint.setFakeBoldText(true)
        }
    }
}
