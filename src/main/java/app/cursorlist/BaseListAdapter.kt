package app.cursorlist

import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a Cursor: each row binds the cursor moved to its position. Items are
 * identified by the media _ID column, so swapCursor keeps stable ids across a requery.
 */
abstract class BaseListAdapter<VH : RecyclerView.ViewHolder>(cursor: Cursor?) : RecyclerView.Adapter<VH>() {

    var cursor: Cursor? = null
        private set

    init {
        setHasStableIds(true)
        swapCursor(cursor)
    }

    abstract fun onBindViewHolder(holder: VH, cursor: Cursor?, position: Int)

    abstract fun getItemViewType(position: Int, cursor: Cursor?): Int

    override fun onBindViewHolder(holder: VH, position: Int) {
        check(isDataValid(cursor)) { "Cannot bind view holder when cursor is in invalid state." }
        check(cursor!!.moveToPosition(position)) { "Could not move cursor to position $position when trying to bind view holder" }
        onBindViewHolder(holder, cursor, position)
    }

    override fun getItemViewType(position: Int): Int {
        check(cursor?.moveToPosition(position) == true) { "Could not move cursor to position $position when trying to get item view type." }
        return getItemViewType(position, cursor)
    }

    override fun getItemCount(): Int = if (isDataValid(cursor)) cursor!!.count else 0

    override fun getItemId(position: Int): Long {
        check(isDataValid(cursor)) { "Cannot lookup item id when cursor is in invalid state." }
        check(cursor!!.moveToPosition(position)) { "Could not move cursor to position $position when trying to get an item id" }
        return cursor!!.getLong(cursor!!.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
    }

    /**
     * Replaces the cursor (null clears the list) and redraws; the old cursor is not closed here.
     */
    fun swapCursor(newCursor: Cursor?) {
        if (newCursor === cursor) return
        if (newCursor != null) {
            cursor = newCursor
            notifyDataSetChanged()
        } else {
            notifyItemRangeRemoved(0, itemCount)
            cursor = null
        }
    }

    private fun isDataValid(cursor: Cursor?): Boolean = cursor != null && !cursor.isClosed
}
