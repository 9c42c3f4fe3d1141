/*
 * Declares change notices for item ranges or all data, plus a per-position type lookup.
 */
package app.callback2

interface SectionAdapterCallback {

    fun onItemRangeChanged(position: Int, itemCount: Int)

    fun onDataChanged()

    fun getItemType(position: Int): Int
}
