/*
 * On the first layout change it unregisters itself, so later layouts don't repeat the jump, then
 * moves the view pager to the selected top tab without animation.
 */
package app.home.tab

import android.view.View

internal class ScrollToTabOnLayoutListener(
    private val homeFragment: HomeFragment,
    private val selectedTab: TabSelection.SelectedTab
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        homeFragment.viewPager?.setCurrentItem(selectedTab.topTabIndex, false)
    }

}
