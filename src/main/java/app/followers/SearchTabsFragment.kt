/*
 * Hosts three search result tabs (forums, content and users) in a pager and passes the current
 * keyword and search type to each one. setSearchParams stores both values, and once the fragment
 * list exists, refreshFragments sends them to each child according to its type; onViewCreated also
 * sends them after the base view is built. Selecting a page logs an analytics event with the tab
 * title, logs a forum search when the content tab is chosen, and asks the content list to check
 * its video state again.
 */
package app.followers

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.activitypicker.ChooseForumContainerFragment
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.addOnPageSelectedListener
import app.analytics.dpToPx
import app.analytics.getOrNullSafe
import app.analytics3.AnalyticsEvents
import app.ui3.BaseTabsFragment
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import com.google.android.material.tabs.TabLayout

class SearchTabsFragment : BaseTabsFragment() {
    private var searchKey = ""
    /**
     * Keeps the default type until setSearchParams is called.
     */
    private var searchType = SearchType.DEFAULT.value

    /**
     * The order here matches fillTitles, and the page listener relies on index 1 being the content
     * tab.
     */
    override fun fillFragments(fragments: MutableList<Fragment>) {
        fragments.add(ChooseForumContainerFragment.newInstance(ChooseForumContainerFragment.ForumListType.SEARCH))
        fragments.add(ForumContentSearchListFragment())
        fragments.add(FollowersOrFansFragment())
    }

    override fun fillTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add("论坛")
        tabTitleList.add("内容")
        tabTitleList.add("用户")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置tabLayout的TabMode
        tabLayout.tabMode = TabLayout.MODE_FIXED

        // The cast assumes the pager's parent is a LinearLayout, and it adds a half-dp gap above
        // the pager.
        viewPager.layoutParams = (viewPager.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = dpToPx(0.5f)
        }

        refreshFragments()

        viewPager.addOnPageSelectedListener { position ->
            // 统计tab选中事件
            val tabName = titles[position]
            AnalyticsEvents.trackSearchTabClick(searchKey, tabName)

            if (position == 1) {
                ForumTracker.trackForumSearch(searchKey, SearchActivity.getSearchLabel(searchType))
            }

            // 选中的是内容搜索列表时刷新
            if (position < fragments.size) {
                val fragment = fragments.getOrNullSafe(position)
                if (fragment is ForumContentSearchListFragment) {
                    fragment.postVideoStateCheck()
                }
            }
        }
    }

    fun setSearchParams(searchKey: String, searchType: String) {
        this.searchKey = searchKey
        this.searchType = searchType

        // Before the view is created, the values are only stored, and onViewCreated applies them
        // later.
        if (fragments != null) {
            refreshFragments()
        }
    }

    fun refreshFragments() {
        // Children of any other type are skipped.
        fragments.forEach {
            when (it) {
                is ChooseForumContainerFragment -> it.applySearch(searchKey, searchType)
                is ForumContentSearchListFragment -> it.setSearchParams(searchKey, searchType)
                is FollowersOrFansFragment -> it.updateSearch(searchKey, searchType)
            }
        }
    }
}
