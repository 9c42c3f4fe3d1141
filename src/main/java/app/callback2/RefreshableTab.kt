package app.callback2

/**
 * A tab that can reload its content on demand.
 */
interface RefreshableTab {

    fun refresh()

}
