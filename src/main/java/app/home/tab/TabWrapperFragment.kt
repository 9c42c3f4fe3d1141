/*
 * Hosts a tab bar and pager whose tab list, title and selection come from a TabWrapperViewModel
 * built for multiTabNavId, and gives the base page class its views from one lazily inflated
 * binding. Most TabParent callbacks go straight up to the parent fragment when that parent is
 * itself a TabParent, and are dropped otherwise. Tab guide popups go through MultiTabGuideHandler,
 * queued either in the parent's PriorityChain or in this fragment's own tabChain, depending on
 * isViewPagerFragmentPlain.
 */
package app.home.tab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.analytics.dpToPx
import app.launch.ContentHandler
import app.launch.MultiTabGuideHandler
import app.launch.PriorityChain
import app.analytics.Analytics
import app.ui3.BaseSyncFragment
import app.gamecenter.listing.TabContainer
import callback.TabParent
import com.gh.gamecenter.databinding.FragmentTabWrapperBinding
import com.gh.gamecenter.entity.BottomTab
import com.gh.gamecenter.entity.MultiTabNav
import com.gh.gamecenter.entity.PullDownPush
import com.gh.gamecenter.resources.R
import kotlin.math.roundToInt

open class TabWrapperFragment : MultiTabPageFragment(), TabParent, TabContainer {

    /**
     * Chain most recently handed over by onItemInserted; onItemDeleted clears it only when that
     * same chain is deleted.
     */
    private var currentChain: PriorityChain? = null

    protected val binding by lazy {
        FragmentTabWrapperBinding.inflate(layoutInflater)
    }

    /**
     * Renamed for the JVM so this property's getter does not clash with the getViewModel()
     * override below, which returns this same instance.
     */
    @get:JvmName("tabWrapperViewModel")
    protected val viewModel: TabWrapperViewModel by lazy {
        ViewModelProviders.of(this,
            TabWrapperViewModel.ViewModelFactory(multiTabNavId)
        )[(TabWrapperViewModel::class.java)]
    }

    /**
     * Own chain, used for the guide when the pager is not plain; the lambda given to it advances
     * currentChain, if any, with startNext.
     */
    private val tabChain by lazy {
        PriorityChain {
            currentChain?.startNext()
        }
    }

    private val tabHelper by lazy { MultiTabGuideHandler(24) }

    /**
     * 是否启用tab缩放效果
     */
    override fun useTabScale() = false

    override fun getUnselectedTextColorRes() = R.color.text_secondary

    override fun getSelectedTextColorRes() = R.color.text_theme

    override fun getTitleTextSize() = 14f

    override fun getLayoutId() = 0

    override fun getIndicatorWidth() = 20

    override fun getIndicatorView() = binding.indicatorView

    override fun getContentView() = binding.root

    override fun getTabLayoutView() = binding.tabLayout

    override fun getViewModel(): TabWrapperViewModel {
        return viewModel
    }

    override fun getViewPagerView() = binding.viewPager

    /**
     * 导航标题
     */
    private fun onNavigationTitleChanged(navTitle: String) {
        setSubtitle(navTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle(arguments?.getString("navigationTitle", "") ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.title.observe(viewLifecycleOwner) {
            onNavigationTitleChanged(it)
        }
    }

    override fun getTabMarginStart(): Int {
        return 4F.dpToPx()
    }

    override fun getTabMarginEnd(): Int {
        return 4F.dpToPx()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Repaints the tab titles at the last selected tab with zero scroll offset, so the colors
        // follow the new theme.
        updateTabColors(lastSelectedPosition, 0.0f, selectedTextColor,
            unselectedTextColor)
    }

    override fun changeItem(position: Int) {
        super.changeItem(position)
        // Tells the parent whether the newly current tab wants the pull-down push shown, using the
        // flag that onTabVisibilityChanged last wrote.
        getCurrentTabNav()?.let { onPullDownVisibilityChanged(it.isShowPullDownPush) }
        onActionRequested("跳转收起")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, entityList: ArrayList<MultiTabNav.LinkMultiTabNav>) {
        // Rounds to the tab nearest the scroll point; roundToInt throws on NaN, in which case the
        // raw position is kept and the sum is reported as an event.
        var leftPosition = position
        try {
            leftPosition = (position + positionOffset).roundToInt()
        } catch (ignore: IllegalArgumentException) {
            Analytics.trackEvent("HOME_NAN_POSITION", "value", "$position+$positionOffset=(${position + positionOffset})")
        }
        // Offset becomes the signed distance from that nearest tab: position 2 at 0.7 gives tab 3
        // and -0.3, while 0.3 gives tab 2 and 0.3.
        val offset = if (positionOffset >= 0.5) {
            positionOffset - 1
        } else {
            positionOffset
        }
        updateTabColors(leftPosition, offset, selectedTextColor,
            unselectedTextColor)
    }

    override fun onItemInserted(chain: PriorityChain) {
        this.currentChain = chain
        // The new chain's head is processed at once only when tabChain has nothing queued;
        // otherwise the chain is only stored in currentChain.
        if (tabChain.isQueueEmpty()) {
            currentChain?.processHead()
        }
    }

    override fun onItemDeleted(chain: PriorityChain) {
        if (currentChain == chain) {
            currentChain = null
        }
    }

    override fun onFinishRequested(callback: () -> Unit) {
        (parentFragment as? TabParent)?.onFinishRequested(callback)
    }

    override fun onChainIntercept(parentChain: PriorityChain) {
        // In the plain layout the guide handler joins the parent's chain here instead of tabChain,
        // the other branch of the choice made in showTabGuide.
        if (isViewPagerFragmentPlain()) {
            parentChain.addHandler(tabHelper)
        }
    }

    override fun onActionRequested(type: String) {
        (parentFragment as? TabParent)?.onActionRequested(type)
    }

    override fun onTabLoadingChanged(show: Boolean) {
        (parentFragment as? TabParent)?.onTabLoadingChanged(show)
    }

    override fun onTabRefresh() {
        (parentFragment as? TabParent)?.onTabRefresh()
    }

    override fun onTabLeave() {
        (parentFragment as? TabParent)?.onTabLeave()
    }

    override fun onPullDownVisibilityChanged(visible: Boolean) {
        (parentFragment as? TabParent)?.onPullDownVisibilityChanged(visible)
    }

    override fun onPullDownPush(data: PullDownPush?, handler: ContentHandler?) {
        (parentFragment as? TabParent)?.onPullDownPush(data, handler)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        inflateMenu(R.menu.menu_download)
    }

    override fun onTabVisibilityChanged(visible: Boolean) {
        (parentFragment as? TabParent)?.onTabVisibilityChanged(visible)
        // Stores the inverse of visibility on the current tab, which changeItem later reports as
        // its pull-down visibility.
        getCurrentTabNav()?.isShowPullDownPush = !visible
    }

    override fun onSingleTab() {
        binding.tabContainer.visibility = View.GONE
    }

    override fun showTabGuide(show: Boolean, guide: BottomTab.Guide?, position: Int) {
        // Outside the plain layout the guide handler is queued in tabChain and the chain is
        // started before the guide is shown or hidden.
        if (!isViewPagerFragmentPlain()) {
            tabChain.addHandler(tabHelper)
            tabChain.startNext()
        }
        // A hide request, a missing guide or position -1 all end in hiding the guide through
        // tabHelper.
        if (!show || guide == null || position == -1) {
            tabHelper.update(false)
        } else {
            tabLayout?.post {
                showGuideOnTab(position, guide)
            }
        }
    }

    private fun showGuideOnTab(index: Int, guide: BottomTab.Guide) {
        val view = tabLayout?.getTabAt(index)?.view
        if (view != null) {
            // Goes through tabHelper in the plain layout or while tabChain still has queued
            // handlers; with an empty tabChain the static helper shows the guide directly.
            if (isViewPagerFragmentPlain() || !tabChain.isQueueEmpty()) {
                tabHelper.update(true, requireActivity(), handler, guide, tabLayout, view, false)
            } else {
                MultiTabGuideHandler.showGuideIfNeeded(true, requireActivity(), handler, guide,
                    tabLayout!!, view, false)
            }
        } else {
            tabHelper.update(false)
        }
    }
}
