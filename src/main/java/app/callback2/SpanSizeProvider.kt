package app.callback2

/**
 * Keeps the grid span of each list position, as a block page's view model records them for its
 * layout manager.
 */
interface SpanSizeProvider {

    fun setSpanSize(position: Int, spanSize: Int)

    fun clearSpanSizes()

    fun getSpanSize(position: Int): Int
}
