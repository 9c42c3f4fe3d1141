/*
 * Hosts a ViewPager2 whose pages come from a subclass adapter, with a row of equal-width tab views
 * that follow the selected page. onCreate looks up the pager and the tab container and wires the
 * pager; bindTabs later fills the container, and createTabView stores each tab's binding in
 * bindingList in display order. A tab click turns the clicked view's child index into a pager
 * item, and the pager's page-selected callback then calls selectTab, which checks the new tab and
 * unchecks the one tracked by checkedIndex. Container child index, bindingList index and pager
 * position are all assumed to be the same number.
 */
package app.home.tab

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.dpToPx
import app.analytics.Analytics
import app.ui3.ToolbarFragment
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.PieceBottomTabBinding
import com.gh.gamecenter.entity.BottomTab

/**
 * 底部导航Fragment根基类
 */
abstract class BaseBottomTabFragment<T : ViewBinding> : ToolbarFragment() {
    var viewPager: ViewPager2? = null
    var tabContainer: LinearLayout? = null
    /**
     * Position in bindingList of the tab that is currently checked; it starts at 0 and only
     * selectTab changes it.
     */
    var checkedIndex: Int = 0
    /**
     * One binding per tab, in the same order as the container's children; createTabView fills it
     * and bindTabs clears it.
     */
    val bindingList: ArrayList<T> = arrayListOf()

    abstract fun createAdapter(): FragmentStateAdapter

    /**
     * The result is passed as the smoothScroll flag of setCurrentItem, so true animates a
     * tab-click page change and false jumps straight to the page.
     */
    open fun interceptTabClick(): Boolean {
        return false
    }

    open fun onPageSelected(position: Int) {
    }

    open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewPager = findViewPager()
        tabContainer = findTabContainer()
        setupViewPager()
    }

    open fun findViewPager(): ViewPager2? = rootView.findViewById(R.id.viewPager)

    open fun findTabContainer(): LinearLayout? = rootView.findViewById(R.id.bottomTabContainer)

    /**
     * bindingList is cleared even when there is no container; each tab gets width 0 and weight 1,
     * so the tabs share the row equally (4 tabs take a quarter each), with a 2dp top margin.
     */
    fun bindTabs(bottomTabList: List<BottomTab>) {
        bindingList.clear()
        tabContainer?.let {
            it.visibility = View.VISIBLE
            it.removeAllViews()
            bottomTabList.forEachIndexed { index, bottomTab ->
                val item = createTabView(index, bottomTab)
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                    setMargins(0, 2F.dpToPx(), 0, 0)
                }
                it.addView(item, params)
            }
        }
    }

    open fun createTabView(index: Int, bottomTab: BottomTab): View {
        // It is inflated without a parent, so its layout params come from the addView call in
        // bindTabs.
        val inflateView = LayoutInflater.from(requireContext()).inflate(R.layout.piece_bottom_tab, null)
        val binding = PieceBottomTabBinding.bind(inflateView)

        binding.tabTv.text = bottomTab.name
        // jsCode is loaded as a Lottie URL only when it is non-empty; the cache key joins id and
        // name, so id "3" with name "Home" gives "3Home", and load failures are logged by
        // onLottieLoadFailed.
        if (!TextUtils.isEmpty(bottomTab.jsCode)) {
            binding.tabLottie.setFailureListener {
                onLottieLoadFailed(bottomTab, it)
            }
            binding.tabLottie.setAnimationFromUrl(bottomTab.jsCode, "${bottomTab.id}${bottomTab.name}")
        }
        // A non-zero local resource wins; otherwise Picasso loads the selected icon URL for the
        // default tab and the unselected one for the others, with a placeholder shown while it
        // loads.
        if (bottomTab.iconSelector != 0) {
            binding.tabIv.setImageResource(bottomTab.iconSelector)
        } else {
            ImageUtils.picasso.load(Uri.parse(if (bottomTab.isDefault)
                bottomTab.iconSelect
            else
                bottomTab.iconUnselect)).placeholder(R.drawable.occupy).into(binding.tabIv)
        }
        // The default tab starts out checked, but checkedIndex is not updated here.
        binding.root.isChecked = bottomTab.isDefault
        bindingList.add(binding as T)
        // The fragment itself is registered as the click listener of every tab.
        binding.root.setOnClickListener(this)
        return binding.root
    }

    fun setupViewPager() {
        viewPager?.apply {
            // Swiping is off, so pages change only through setCurrentItem, for example from a tab
            // click.
            isUserInputEnabled = false
            // Every page has its translationX reset to 0 and its alpha reset to 1, so pages show
            // no slide or fade effect.
            setPageTransformer { page, position ->
                resetPageTransform(page, position)
            }
            adapter = createAdapter()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The tab check state is updated before the subclass hook onPageSelected runs.
                    this@BaseBottomTabFragment.onTabPageSelected(position)
                    this@BaseBottomTabFragment.onPageSelected(position)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    this@BaseBottomTabFragment.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // The scroll state (idle, dragging, settling) is not a page position, so
                    // onPageSelected is notified from the page-selected callback instead.
                }
            })
        }
    }

    open fun onTabPageSelected(position: Int) {
        selectTab(position)
    }

    /**
     * This only acts when both index and checkedIndex fall inside bindingList; with 3 tabs and 0
     * checked, selectTab(2) checks tab 2, unchecks tab 0 and sets checkedIndex to 2, while
     * selectTab(5) changes nothing.
     */
    open fun selectTab(index: Int) {
        if (index < bindingList.size) {
            if (checkedIndex < bindingList.size) {
                (bindingList[index].root as? Checkable)?.isChecked = true
                if (index != checkedIndex) {
                    (bindingList[checkedIndex].root as? Checkable)?.isChecked = false
                }
                checkedIndex = index
            }
        }
    }

    override fun onViewClicked(v: View?): Boolean {
        // A view that is not a child of the container gives -1 and falls through to the superclass
        // handler.
        val index = tabContainer?.indexOfChild(v) ?: -1
        if (index != -1) {
            viewPager?.setCurrentItem(index, interceptTabClick())
            return true
        }
        return super.onViewClicked(v)
    }

    companion object {
        const val KEY_TAB_ID = "bottom_tab_id"
        const val KEY_TAB_NAME = "bottom_tab_name"
        const val LOTTIE_LOAD_FAILED_EVENT = "bottom_tab_lottie_load_failed"

        /**
         * The position argument is ignored.
         */
        private fun resetPageTransform(page: View, position: Float) {
            page.translationX = 0f
            page.alpha = 1f
        }

        private fun onLottieLoadFailed(bottomTab: BottomTab, error: Throwable) {
            Analytics.logEvent(LOTTIE_LOAD_FAILED_EVENT, KEY_TAB_ID, bottomTab.id, KEY_TAB_NAME, bottomTab.name)
        }
    }
}
