/*
 * Sizes a home-list divider row to a height given in dp, and paints its inner divider view with
 * the divider color on each call.
 */
package app.home.gameitem

import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.HomeDividerItemBinding

class HomeDividerViewHolder(var binding: HomeDividerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setDividerHeight(height: Float) {
        // The existing params are edited in place and then reassigned, so width and any other
        // fields are kept and only the height changes.
        val layoutParams = binding.container.layoutParams
        layoutParams.height = height.dpToPx()
        binding.container.layoutParams = layoutParams
        binding.divider.setBackgroundColor(
            getColor(R.color.ui_divider, binding.root.context)
        )
    }
}
