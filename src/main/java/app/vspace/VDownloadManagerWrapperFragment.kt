/*
 * Hosts two VDownloadManagerFragment tabs, one for downloaded and one for downloading entries, and
 * drives a shared manage mode through the optionLiveData of OptionManagerViewModel. A tap on the
 * manage menu item toggles the option between OPTION_MANAGER and OPTION_CANCEL_SELECT.
 * refreshChildFragments then pushes that value to the visible child, resets the tab being left,
 * and rewrites the menu label. Switching tabs first resets the option to OPTION_MANAGER, so a
 * selection mode never follows the user to another tab.
 */
package app.vspace

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.ui3.BaseTabFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentVdownloadManagerWrapperBinding
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.vspace.VHelper
import game.history.option.HistoryOption
import game.history.option.OptionReceiver

class VDownloadManagerWrapperFragment : BaseTabFragment() {

    /**
     * Index of the tab last handled. refreshChildFragments reads it to find the tab being left, so
     * it must be updated only after that refresh.
     */
    private var currentPosition = 0

    private var menuManage: MenuItem? = null
    private val viewModel: OptionManagerViewModel by lazy {
        ViewModelProviders.of(this).get(OptionManagerViewModel::class.java)
    }

    private val binding: FragmentVdownloadManagerWrapperBinding by lazy {
        FragmentVdownloadManagerWrapperBinding.inflate(layoutInflater)
    }

    /**
     * The view comes from the binding returned by getContentView rather than from a layout
     * resource id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Puts each attached VDownloadManagerFragment into its loading state. If an intent is given,
     * it then moves to the intent's "position" extra (default 0), posted so the pager is ready
     * first.
     */
    fun onNewIntent(intent: Intent?) {
        childFragmentManager.fragments.forEach {
            if (it.isAdded) {
                if (it is VDownloadManagerFragment) {
                    it.showLoading()
                }
            }
        }

        intent?.let {
            val position = it.getIntExtra("position", 0)
            mViewPager.post {
                scrollToTab(position)
            }
        }
    }

    /**
     * The parameter is the pager's scroll state; the tab index is read from the pager. Switching tabs
     * always resets the shared option to OPTION_MANAGER before the children are refreshed.
     */
    override fun onPageScrollStateChanged(position: Int) {
        super.onPageScrollStateChanged(position)
        val selected = mViewPager.currentItem
        // Scroll-state callbacks fire several times per swipe, and this check limits work to a
        // real change of tab. Moving from tab 0 to tab 1 gives selected 1 against currentPosition
        // 0, so the tab is tracked, the option reset and the children refreshed.
        if (selected == currentPosition) return
        Analytics.trackTabName(titles[selected])
        viewModel.optionLiveData.value = HistoryOption.OPTION_MANAGER
        refreshChildFragments()
        // Assigned last because refreshChildFragments needs the old index.
        currentPosition = selected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to an empty entrance and a default PageLocation.
        val entrance = arguments?.getString("entrance") ?: ""
        val pageLocation = arguments?.getParcelable<PageLocation>("custom_page_location") ?: PageLocation()
        Analytics.trackPageEntrance(entrance, pageLocation.bottomTabName, pageLocation.tabId, pageLocation.tabName, pageLocation.customPageId, pageLocation.customPageName, pageLocation.multiTabNavId, pageLocation.multiTabNavName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSubtitle("畅玩游戏管理")

        inflateMenu(R.menu.menu_manage)
        binding.bottomContainer.setOnClickListener {
            onHelpClick(it)
        }

        // This is null only when there is no arguments bundle. A bundle without "position" yields
        // 0, so tab 0 is selected.
        val position = arguments?.getInt("position")
        position?.let { p ->
            mViewPager.post {
                restoreTabPosition(p)
            }
        }

        menuManage = findMenuItem(R.id.layout_menu_manage)
        menuManage?.actionView?.setOnClickListener {
            onManageClick(it)
        }
        updateMenuText()
    }

    private fun restoreTabPosition(position: Int) {
        mViewPager.setCurrentItem(position)
    }

    override fun populateFragments(fragments: MutableList<Fragment>) {

        fragments.add(VDownloadManagerFragment().withArguments(Bundle().apply {
            putString("type", "type_downloaded")
            // Only the downloaded tab receives the is_from_home_recent flag.
            putBoolean("is_from_home_recent", arguments?.getBoolean("is_from_home_recent") ?: false)
        }))
        fragments.add(VDownloadManagerFragment().withArguments(Bundle().apply {
            putString("type", "type_downloading")
        }))
    }

    override fun populateTitles(tabTitleList: MutableList<String>) {
        // The order must match populateFragments, so "在玩" labels type_downloaded and "加载中" labels
        // type_downloading.
        tabTitleList.add("在玩")
        tabTitleList.add("加载中")
    }

    private fun scrollToTab(position: Int) {
        mViewPager.setCurrentItem(position)
    }

    private fun onHelpClick(view: View) {
        val context = requireContext()
        VHelper.launchVSpaceForGame(context, null)
    }

    private fun onManageClick(view: View) {
        // Any other value, including null, leaves the option unchanged, but the children are still
        // refreshed.
        when (viewModel.optionLiveData.value) {
            HistoryOption.OPTION_MANAGER -> {
                viewModel.optionLiveData.value = HistoryOption.OPTION_CANCEL_SELECT
            }

            HistoryOption.OPTION_CANCEL_SELECT -> {
                viewModel.optionLiveData.value = HistoryOption.OPTION_MANAGER
            }

            else -> {}
        }
        refreshChildFragments()
    }

    private fun updateMenuText() {
        // Any value besides the two handled ones, null included, blanks the label.
        menuManage?.actionView?.findViewById<TextView>(R.id.manageTv)?.text = when (viewModel.optionLiveData.value) {
            HistoryOption.OPTION_CANCEL_SELECT -> "取消"
            HistoryOption.OPTION_MANAGER -> "管理"
            else -> ""
        }
    }

    private fun refreshChildFragments() {
        try {
            childFragmentManager.fragments.forEachIndexed { index, fragment ->
                if (fragment is OptionReceiver) {
                    val value = viewModel.optionLiveData.value
                    if (value != null) {
                        // The position in childFragmentManager.fragments is treated as the tab
                        // index, and children that are not OptionReceiver are skipped. For
                        // example, with OPTION_CANCEL_SELECT on tab 1 and currentPosition 0, child
                        // 1 enters select mode and child 0 is forced back to OPTION_MANAGER.
                        if (index == mViewPager.currentItem) {
                            fragment.applyOption(value)
                        } else if (index == currentPosition) {
                            fragment.applyOption(HistoryOption.OPTION_MANAGER)
                        }
                    }
                }
            }
            // An IllegalStateException from the loop is swallowed, and the menu label is then left
            // as it was.
            updateMenuText()
        } catch (ignore: IllegalStateException) {
        }
    }
}
