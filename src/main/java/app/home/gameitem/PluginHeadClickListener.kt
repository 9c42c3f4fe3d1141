/*
 * Handles clicks in the plugin area by moving the adapter's toolbar state to its next value,
 * marking the change as user-made and rebinding this holder's row.
 */
package app.home.gameitem

import android.view.View
import com.gh.gamecenter.core.R
import plugin.ui.GamePluginViewHolder

class PluginHeadClickListener(private val holder: GamePluginViewHolder, private val adapter: HomeSubjectAdapter) : (View) -> Unit {
    override operator fun invoke(itemView: View) {
        // The header only toggles the plugin area while the extend container is hidden
        if (itemView.getId() != R.id.plugin_head || holder.binding.pluginExtendContainer.getVisibility() == View.GONE) {
            // Any state other than CLOSE and OPEN_TWO_AND_BUTTON collapses to CLOSE. CLOSE opens
            // to OPEN, and OPEN_TWO_AND_BUTTON moves to OPEN_AND_BUTTON.
            if (adapter.pluginState != ToolbarState.CLOSE && adapter.pluginState != ToolbarState.OPEN_TWO_AND_BUTTON) {
                adapter.pluginState = ToolbarState.CLOSE
            } else {
                if (adapter.pluginState == ToolbarState.CLOSE) {
                    adapter.pluginState = ToolbarState.OPEN
                }
                // This check runs after CLOSE has already become OPEN, so at most one of the two
                // changes happens per click.
                if (adapter.pluginState == ToolbarState.OPEN_TWO_AND_BUTTON) {
                    adapter.pluginState = ToolbarState.OPEN_AND_BUTTON
                }
            }
            adapter.userSelected = true
            // Only this row is notified, so the holder redraws with the new pluginState.
            adapter.mAdapter.notifyItemChanged(holder.getAdapterPosition())
        }
    }
}
