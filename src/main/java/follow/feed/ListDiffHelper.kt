/*
 * Holds a RecyclerView adapter's items and picks its notification on each submitList by comparing
 * the new list's size and concatenated keys, plus the system dark-mode flag, with what the
 * previous call recorded.
 */
package follow.feed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DarkModeManager

class ListDiffHelper<T>(private val context: Context, private val adapter: RecyclerView.Adapter<*>) {
    /**
     * Size and key digest of the last non-empty list; while null, the next non-empty submit does a
     * full refresh.
     */
    private var lastSnapshot: Pair<Int, String>? = null

    private val mutableItems = arrayListOf<T>()

    private val items: List<T> = mutableItems

    private var cachedFlag: Boolean = DarkModeManager.isSystemDarkMode(context)

    val itemCount: Int
        get() {
            return items.size
        }

    fun getItems(): List<T> {
        return items
    }

    fun getItem(position: Int): T {
        return this.items[position]
    }

    fun submitList(list: List<T>?, getKey: T.() -> String) {
        mutableItems.clear()
        if(list != null) {
            mutableItems.addAll(list)
        }

        if(list.isNullOrEmpty()) {
            lastSnapshot = null
            adapter.notifyDataSetChanged()
            return
        }

        // Same size: rebind rows only when the joined keys or the dark-mode state changed; otherwise refresh fully
        val (snapshotSize, snapshotDigest) = lastSnapshot ?: Pair(0, "")
        val digest = list.fold("") { acc, item -> acc + item.getKey() }
        // With the same size, digest and dark mode, no notification is sent.
        if(snapshotSize == list.size) {
            if(snapshotDigest != digest || cachedFlag != DarkModeManager.isSystemDarkMode(context)) {
                // Rebinds the adapter's itemCount rows with a non-null payload, so their positions
                // are kept.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "")
            }
        } else {
            adapter.notifyDataSetChanged()
        }

        cachedFlag = DarkModeManager.isSystemDarkMode(context)
        lastSnapshot = Pair(list.size, digest)
    }
}
