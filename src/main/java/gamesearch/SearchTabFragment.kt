/*
 * Shows search results either as one embedded result fragment or as one tab per navigation
 * channel, and picks between them each time the activity-scoped navigation list is emitted. The
 * activity's selection is copied into tabKey and tabValue and passed on to the fragment-scoped
 * tracking view model, and tabValue is also handed to the pager adapter when tabs are built. The
 * binding is assigned in getContentView, and both the tab setup and the single-container path use
 * it. newInstance stores the location argument that onCreate reads back.
 */
package gamesearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.setGone
import app.search.SearchPagerAdapter
import app.ui3.BaseSyncFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentSearchTabBinding
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.google.android.material.tabs.TabLayout
import search.SearchResultFragment
import search.viewmodel.SearchNavigationViewModel
import search.viewmodel.SearchTrackViewModel

class SearchTabFragment : BaseSyncFragment<Any?>() {

    lateinit var binding: FragmentSearchTabBinding

    lateinit var adapter: SearchPagerAdapter

    private var location = ""

    private var tabKey: String? = null
    private var tabValue: String? = null

    private val searchViewModel: SearchNavigationViewModel by activityViewModels()
    private val tabViewModel: SearchTrackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or bundle leaves location as an empty string.
        location = arguments?.getString("location") ?: ""
        searchViewModel.selection.observe(this) {
            // A selection with a null key is ignored, so the previous key and value stay in place.
            if (it.first != null) {
                tabKey = it.first!!
                tabValue = it.second
                tabViewModel.setSearchKey(tabKey!!, tabValue ?: "")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because this observer runs on each new list, the screen can switch between tab mode and
        // single-container mode.
        searchViewModel.navigations.observe(viewLifecycleOwner) { navigations ->
            if (navigations.size > 1) { // 多频道
                setupTabs(navigations)
            } else { // 单频道
                showFragmentContainer()
            }
        }
    }

    private fun showFragmentContainer() {
        setGone(binding.gTabs, true)
        setGone(binding.flContainer, false)
        childFragmentManager.beginTransaction().run {
            // A result fragment already registered under the class-name tag is reused, so a
            // repeated call does not create a second instance; a new one is created with auto-load
            // switched off.
            var fragment = childFragmentManager.findFragmentByTag(SearchResultFragment::class.java.name)
            if (fragment == null) {
                fragment = SearchResultFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("key_is_auto_load", false)
                    }
                }
            }
            replace(R.id.fl_container, fragment, SearchResultFragment::class.java.name)
            commit()
        }
    }

    private fun setupTabs(navigations: List<SettingsEntity.Search.Navigation>) {
        setGone(binding.gTabs, false)
        setGone(binding.flContainer, true)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each selected tab reports the location, the tab's title and its index to the
                // tracking view model.
                tabViewModel.trackSearchClick(location,tab.text?.toString(), tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        // Six or more channels use a scrollable strip, while up to five share the width in fixed
        // mode.
        binding.tabLayout.tabMode = if (navigations.size > 5) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        adapter = SearchPagerAdapter(location, tabValue, navigations, this)
        binding.viewPager.adapter = adapter
        // Tabs are generated from the pager adapter's pages and kept in sync with swipes on the
        // ViewPager.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun getContentView(): ConstraintLayout {
        binding = FragmentSearchTabBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    // The layout comes from the binding in getContentView
    override fun getLayoutId(): Int = 0

    override fun bindClickListeners(view: View?) {
        super.bindClickListeners(view)
    }

    companion object {
        /**
         * Puts location in the arguments bundle, where onCreate reads it back under the same key.
         */
        fun newInstance(location: String): SearchTabFragment {
            val fragment = SearchTabFragment()
            val args = Bundle()
            args.putString("location", location)
            fragment.arguments = args
            return fragment
        }
    }
}
