/*
 * Binds one point on a horizontal time axis, made of a label, a dot and a line on each side. Each
 * bind first resets everything to the normal style, then applies the left-edge, right-edge and
 * selected changes in that order. This way a recycled holder never keeps styling from its earlier
 * position.
 */
package home.custom.holder

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.analytics.dpToPx
import app.analytics.getColor
import app.ui2.BaseViewHolder
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.ItemHomeGameTestV2TimePointCustomBinding

class TimePointViewHolder(val binding: ItemHomeGameTestV2TimePointCustomBinding) : BaseViewHolder<Any>(binding.root) {

    fun bindTimePoint(data: String, isHideLeftLine: Boolean, isHideRightLine: Boolean, isSelected: Boolean) {
        binding.timePoint.text = data
        setNormalStyle()
        // This must run after setNormalStyle, which resets the left margin to 0 and makes both
        // lines visible again.
        if (isHideLeftLine) {
            hideLeftLineAndIndent()
        }
        if (isHideRightLine) {
            hideRightLine()
        }
        if (isSelected) {
            setSelectedStyle()
        }
    }

    fun hideRightLine() {
        // The line is made invisible rather than gone, so it still takes up its space and the
        // label stays aligned.
        binding.lineRight.isInvisible = true
    }

    fun setSelectedStyle() {
        binding.point.isEnabled = true
        binding.timePoint.isChecked = true
        // TextView.setTextSize(float) takes scaled pixels, so this is 16sp, against 12sp in the
        // normal style.
        binding.timePoint.textSize = 16F
        binding.timePoint.paint.isFakeBoldText = true
    }

    fun hideLeftLineAndIndent() {
        binding.lineLeft.isInvisible = true
        with(binding.root) {
            // The margin is changed only when the root's layout params support margins; otherwise
            // it stays as it was.
            updateLayoutParams {
                (this as? ViewGroup.MarginLayoutParams)?.leftMargin = 16F.dpToPx()
            }
        }
    }

    fun setNormalStyle() {
        val context = binding.root.context
        binding.lineLeft.isVisible = true
        binding.lineLeft.setBackgroundColor(getColor(R.color.btn_gray_light, context))
        binding.lineRight.isVisible = true
        binding.lineRight.setBackgroundColor(getColor(R.color.btn_gray_light, context))
        binding.point.isEnabled = false
        binding.point.background = ContextCompat.getDrawable(context, R.drawable.ic_home_game_test_v2_time_point_dot)
        binding.timePoint.isChecked = false
        binding.timePoint.textSize = 12F
        binding.timePoint.paint.isFakeBoldText = false
        val tintList = context.resources.getColorStateList(R.color.line_axis_text_selector)
        binding.timePoint.setTextColor(tintList)
        with(binding.root) {
            updateLayoutParams {
                (this as? ViewGroup.MarginLayoutParams)?.leftMargin = 0F.dpToPx()
            }
        }
    }
}
