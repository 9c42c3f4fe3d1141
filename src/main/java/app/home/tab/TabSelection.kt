/*
 * A sealed state with a single case, in which both tab indexes default to -1.
 */
package app.home.tab

sealed class TabSelection {
    data class SelectedTab(
        val bottomTabIndex: Int = -1,
        val navTabId: String = "",
        val topTabIndex: Int = -1,
        val topTabId: String = ""
    ) : TabSelection()
}
