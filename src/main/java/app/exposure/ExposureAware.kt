/*
 * Optional no-op hooks that an item can override to react when it is attached to or detached from
 * a RecyclerView.
 */
package app.exposure

import androidx.recyclerview.widget.RecyclerView

interface ExposureAware {
    fun onAttached(recyclerView: RecyclerView?) {
    }

    fun onDetached(recyclerView: RecyclerView?) {
    }
}
