package app.callback2

/**
 * A tab that can scroll its content back to the top on demand.
 */
interface RefreshableTab {

    fun scrollToTop()

}
