package app.analytics3

/**
 * 相当于 List<T> 外面套个壳, 获取子 item 时只需要传入子 item 在子列表里的 position 就行，不需要考虑所在的外层 list 的 position
 */
interface PositionedItems<T> {
    /**
     * Receives the outer list position of this wrapper.
     */
    fun setPosition(position: Int)
    /**
     * dataPosition is relative to the inner list; null means there is no item there.
     */
    fun getItem(dataPosition: Int): T?
}
