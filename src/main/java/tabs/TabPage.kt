package tabs

/**
 * A page shown in a tab, as the fragment holding the tabs drives it.
 */
interface TabPage {
    fun scrollToTop()
    fun setVerticalScrollEnabled(enable: Boolean)
    fun setRefreshEnabled(enable: Boolean)
    fun dismissDialog()
    fun onRefresh()
}
