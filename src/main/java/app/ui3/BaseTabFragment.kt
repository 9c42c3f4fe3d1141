/*
 * Base for a lazily loaded tab screen: a pager of child fragments with a TabLayout and an
 * indicator view. onCreate reads the start page from the arguments, and onViewCreated binds the
 * three views. onLazyLoad needs those views: it fills titles and pages, builds the adapter, and
 * wires the tabs and the indicator to the pager. Subclasses supply titles and pages and may
 * replace the adapter or the tab views, and child fragments get activity results forwarded to
 * them.
 */
package app.ui3

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.adapter2.TabPagerAdapter
import com.gh.gamecenter.common.view.TabIndicatorView
import com.google.android.material.tabs.TabLayout
import com.fenvifen.view.NoScrollableViewPager
import com.gh.gamecenter.R

abstract class BaseTabFragment : LazyFragment(), ViewPager.OnPageChangeListener {

    protected var fragments: MutableList<Fragment> = mutableListOf()
    protected var titles: MutableList<String> = mutableListOf()
    protected var pageIndex = 0

    protected lateinit var mViewPager: NoScrollableViewPager
    protected lateinit var mTabLayout: TabLayout
    protected lateinit var mTabIndicatorView: TabIndicatorView

    companion object {
        const val PAGE_INDEX_KEY = "PAGE_INDEX"
    }

    override fun getLayoutId(): Int = R.layout.fragment_base_tab

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Restyles every tab by its selected state after a night mode switch; tabs are only
        // touched when the container view is found.
        requireView().findViewById<View>(R.id.fragment_tab_container)?.apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tab_background))
            for (i in 0 until mTabLayout.tabCount) {
                mTabLayout.getTabAt(i)?.apply {
                    BaseTabsFragment.updateTabStyle(this, isSelected)
                }
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // Both lists are cleared first because onLazyLoad runs again once the view is destroyed
        // and recreated.
        titles.clear()
        fragments.clear()

        // Titles must be filled before collectTabFragments, which uses their count to build the
        // tags it looks up.
        populateTitles(titles)

        fragments.addAll(collectTabFragments())
        // Restored pages are kept only when one exists for every title. With 3 titles and 2 pages
        // found, the found pages are dropped and populateFragments builds a fresh set.
        if (fragments.isEmpty() || fragments.size != titles.size) { // fallback
            fragments.clear()
            populateFragments(fragments)
        }

        // Allowing as many offscreen pages as there are tabs keeps every page attached once it has
        // been created.
        mViewPager.offscreenPageLimit = fragments.size
        mViewPager.addOnPageChangeListener(this)
        mViewPager.adapter = createPagerAdapter() ?: TabPagerAdapter(childFragmentManager, fragments, titles)
        // The page is selected before setupWithViewPager, so the tab layout starts on pageIndex.
        mViewPager.currentItem = pageIndex
        mTabLayout.setupWithViewPager(mViewPager)
        mTabIndicatorView.setupWithTabLayout(mTabLayout)
        mTabIndicatorView.setupWithViewPager(mViewPager)
        mTabIndicatorView.setIndicatorWidth(getIndicatorWidth())
        for (i in 0 until mTabLayout.tabCount) {
            mTabLayout.getTabAt(i)?.apply {
                val title = text?.toString() ?: ""
                // A view from the subclass wins; a null result falls back to the shared tab view
                // built from the tab text, which is empty when the tab has none.
                customView = createCustomTabView(i, title) ?: BaseTabsFragment.createTabView(requireContext(), title)
            }
        }
        BaseTabsFragment.setupTabs(mTabLayout, pageIndex)
    }

    /**
     * 覆写此方法来自定义 TabView
     */
    protected open fun createCustomTabView(position: Int, tabTitle: String?): View? {
        return null
    }

    protected open fun createPagerAdapter(): PagerAdapter? {
        return null
    }

    /**
     * 收集已经在 fragmentManager 中的 fragment，避免产生重复 fragment
     */
    protected fun collectTabFragments(): ArrayList<Fragment> {
        // Matches the tag format androidx FragmentPagerAdapter gives its pages, so pages restored
        // after recreation are found by pager id and position; positions with no fragment are
        // skipped.
        val pagePrefix = "android:switcher:${mViewPager.id}:"
        val temp = ArrayList<Fragment>()
        for (index in titles.indices) {
            val fragment = childFragmentManager.findFragmentByTag("$pagePrefix$index") ?: continue
            onTabFragmentReady(fragment)
            temp.add(fragment)
        }
        return temp
    }

    protected open fun onTabFragmentReady(fragment: Fragment) {

    }

    protected open fun getIndicatorWidth(): Int = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key falls back to page 0.
            pageIndex = requireArguments().getInt(PAGE_INDEX_KEY, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTabLayout = view.findViewById(R.id.fragment_tab_layout)
        mViewPager = view.findViewById(R.id.fragment_view_pager)
        mTabIndicatorView = view.findViewById(R.id.fragment_tab_indicator)
    }

    protected abstract fun populateFragments(target: MutableList<Fragment>)
    protected abstract fun populateTitles(target: MutableList<String>)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
