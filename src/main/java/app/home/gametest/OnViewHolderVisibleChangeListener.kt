/*
 * Callback that gets a list item's position, holder, visibility flag and visible fraction.
 */
package app.home.gametest

import androidx.recyclerview.widget.RecyclerView

interface OnViewHolderVisibleChangeListener<T : RecyclerView.ViewHolder> {
    fun onViewHolderVisibleChanged(position: Int, viewHolder: T, isVisible: Boolean, visiblePercent: Float)
}
