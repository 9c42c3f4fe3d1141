/*
 * Shows one bottom-tab page per tab in the list that the shared view model publishes. Each
 * non-empty list binds the tab views, fills the adapter, then moves the pager without animation to
 * the view model's tab index, clamped into range. Page selection writes the selected tab back to
 * the view model. Tab pages' dialog chains are forwarded to the launch dialog manager.
 */
package app.home.tab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gamecenter.listing.TabContainer
import app.launch.LaunchDialogManager
import app.launch.PriorityChain
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.PieceBottomTabBinding
import com.gh.gamecenter.entity.BottomTab

/**
 * The main screen's bottom tabs: one page per BottomTab that MainWrapperRepository loads (or the
 * saved/default tabs of BottomTabConfig), built by BottomTabFragmentAdapter.
 */
class MainWrapperFragment : BaseBottomTabFragment<PieceBottomTabBinding>(), TabContainer {

    /**
     * Scoped to the activity, so fragments of the same activity share this view model instance.
     */
    private val viewModel: MainWrapperViewModel by lazy {
        ViewModelProviders.of(requireActivity(), MainWrapperViewModel.MainWrapperViewModelFactory(HaloApp.getInstance()))
            .get(MainWrapperViewModel::class.java)
    }

    private val tabAdapter by lazy { BottomTabFragmentAdapter(this) }

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun createAdapter(): FragmentStateAdapter = tabAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bottomTabs.observe(viewLifecycleOwner) { tabs ->
            if (tabs.isNullOrEmpty()) return@observe
            bindTabs(tabs)
            tabAdapter.setDataList(tabs)
            // With 5 tabs, a tabCount of 7 gives 4 and -1 gives 0.
            val index = viewModel.tabCount.coerceIn(0, tabs.size - 1)
            viewPager?.setCurrentItem(index, false)
            selectTab(index)
        }
    }

    override fun onTabPageSelected(position: Int) {
        super.onTabPageSelected(position)
        getSelectedTab()?.let {
            viewModel.selectedTab.value = it
            viewModel.onBottomTabSelected(it)
        }
    }

    /**
     * An out-of-range checkedIndex gives null instead of throwing.
     */
    fun getSelectedTab(): BottomTab? = tabAdapter.getDataList().getOrNull(checkedIndex)

    // A tab page's own chain (its guides) runs through the startup dialog chain.
    override fun onItemInserted(chain: PriorityChain) = LaunchDialogManager.onItemInserted(chain)

    override fun onItemDeleted(chain: PriorityChain) = LaunchDialogManager.onItemDeleted(chain)
}
