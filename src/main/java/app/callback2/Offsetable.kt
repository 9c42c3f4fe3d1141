package app.callback2

/**
 * Remembers the horizontal scroll offset of each row of a list, so a row bound again scrolls back
 * to where the player left it.
 */
interface Offsetable {

    fun getOffset(position: Int): Int

    fun saveOffset(position: Int, offset: Int)
}
