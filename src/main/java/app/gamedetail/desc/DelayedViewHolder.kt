/*
 * Lets a RecyclerView holder run onDelayedAction 3000 ms after schedulePending through the given
 * Handler, and cancelPending removes the queued Runnable.
 */
package app.gamedetail.desc

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder

open class DelayedViewHolder(view: View, val handler: Handler) : ViewHolder(view) {

    private var pendingAction: Runnable? = null

    fun cancelPending() {
        pendingAction?.let {
            handler.removeCallbacks(it)
            pendingAction = null
        }
    }

    fun schedulePending() {
        // Repeat calls post nothing while pendingAction is set, even after the action has run,
        // until cancelPending clears it.
        if (pendingAction == null) {
            pendingAction = Runnable { onDelayedAction() }
            handler.postDelayed(pendingAction!!, 3000L)
        }
    }

    open fun onDelayedAction() {

    }
}
