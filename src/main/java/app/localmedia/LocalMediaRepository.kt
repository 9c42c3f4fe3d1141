/*
 * Holds media rows read from a Cursor and the user's selection, each as a StateFlow. setCursor
 * must come before loadItems, which walks the cursor and publishes the whole list. addSelected and
 * removeSelected publish fresh copies of the selection. closeCursor releases the cursor and leaves
 * both flows as they are.
 */
package app.localmedia

import android.database.Cursor
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocalMediaRepository {

    private var cursor: Cursor? = null
    private val mutableItems = MutableStateFlow<List<Item>>(arrayListOf<Item>())
    val items: StateFlow<List<Item>> = mutableItems

    private val mutableSelected = MutableStateFlow<List<Item>>(arrayListOf<Item>())
    val selectedItems: StateFlow<List<Item>> = mutableSelected

    fun addSelected(item: Item){
        // Duplicates are detected by contentUri, so an item with an equal contentUri is added only once.
        if (mutableSelected.value.any { it.contentUri == item.contentUri }) return
        // A new list is assigned because StateFlow skips values equal to the current one, so
        // changing the list in place would emit nothing.
        mutableSelected.value = arrayListOf<Item>().apply {
            addAll(mutableSelected.value)
            add(item)
        }
    }

    fun closeCursor() {
        cursor?.close()
    }

    fun removeSelected(item: Item) {
        val newItems = ArrayList(mutableSelected.value)
        // Removal uses equals, unlike addSelected, which matches on contentUri.
        newItems.remove(item)
        mutableSelected.value = newItems
    }

    fun setCursor(cursor: Cursor?) {
        this.cursor = cursor
    }

    suspend fun loadItems(){
        val localItems = ArrayList<Item>()
        cursor?.moveToFirst()
        var index = 0
        // moveToPosition returns false past the last row and ends the loop. A null cursor emits an
        // empty list. Rows 0, 1 and 2 give items with positions 0, 1 and 2.
        while (cursor?.moveToPosition(index++) == true) {
            localItems.add(Item.valueOf(cursor)
                    .apply { position = cursor!!.position })
        }
        mutableItems.emit(localItems)
    }
}
