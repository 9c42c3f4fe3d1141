/*
 * Holds a blank divider row whose background color and height (in dp) are set on each call, with
 * the row always spanning the parent's full width.
 */
package app.home.gameitem

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ItemBlankDividerBinding

class BlankDividerViewHolder(var binding: ItemBlankDividerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setDivider(
        height: Float,
        color: Int = getColor(R.color.ui_surface, binding.root.context)
    ) {
        binding.container.setBackgroundColor(color)
        // A new params object replaces the old one, so nothing set on the previous params
        // survives. The height arrives in dp and is converted to pixels here.
        binding.container.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.dpToPx())
    }

    companion object {

        const val DEFAULT_HEIGHT = 8f
    }
}
