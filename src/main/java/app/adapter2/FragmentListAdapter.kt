/*
 * Keeps ViewPager2 pages in step with a list that can be replaced, by giving each item a stable
 * id. setDataList diffs the old and new lists with the subclass's two checks, carries over the id
 * of an old item that matches in both, and hands out a fresh id otherwise; FragmentStateAdapter
 * keeps the fragment of a kept id and asks buildFragment for a new id.
 */
package app.adapter2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A FragmentStateAdapter over a list: an item that stays the same item with the same content keeps
 * its fragment when the list is replaced; a changed item gets a new fragment.
 */
abstract class FragmentListAdapter<T>(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var dataList: List<T> = emptyList()
    private var itemIds: List<Long> = emptyList()
    private var nextId = 0L

    abstract fun isSameItem(oldItem: T?, newItem: T?): Boolean

    abstract fun isSameContent(oldItem: T?, newItem: T?): Boolean

    abstract fun buildFragment(data: T?, position: Int): Fragment

    fun getDataList(): List<T> = dataList

    fun setDataList(list: List<T>) {
        val oldList = dataList
        val oldIds = itemIds
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = isSameItem(oldList[oldPosition], list[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = isSameContent(oldList[oldPosition], list[newPosition])
        })
        // Example: old [A, B] with ids [0, 1] and nextId 2, new [B, C] with B unchanged, gives ids
        // [1, 2]; id 0 is gone, so containsItem reports A's fragment as no longer needed.
        itemIds = list.map { item ->
            val oldIndex = oldList.indexOfFirst { isSameItem(it, item) && isSameContent(it, item) }
            if (oldIndex != -1) oldIds[oldIndex] else nextId++
        }
        // The new list and ids are set before dispatching, because the dispatched updates make the
        // pager read getItemCount and getItemId.
        dataList = ArrayList(list)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    override fun createFragment(position: Int): Fragment = buildFragment(dataList.getOrNull(position), position)
}
