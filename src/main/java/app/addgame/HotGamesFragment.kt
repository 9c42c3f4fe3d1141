/*
 * Shows hot-game subjects as a row of tabs above a swipeable pager, with one HotGameListFragment
 * page per subject. SubjectListViewModel starts loading the subject list as soon as it is created.
 * The observer copies each non-null result into the shared subjects list, then builds the pager
 * first and the tabs second, because the tab mediator needs the pager's adapter already in place.
 * A null result shows the no-connection view instead; its reload button hides that view and asks
 * the view model to load again.
 */
package app.addgame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.FragmentHotGamesBinding
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectEntity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.lifecycle.ViewModelProviders
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.ui3.BaseSyncFragment

class HotGamesFragment : BaseSyncFragment<Any>() {
    
    private val binding by lazy { FragmentHotGamesBinding.inflate(layoutInflater, null, false) }
    /**
     * Because this is lazy, the view model and its first load are created when onViewCreated first
     * reads viewModel.subjects.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, null).get(SubjectListViewModel::class.java) }
    
    /**
     * Both the pager adapter and the tab mediator read from this list. It is refilled in place, so
     * both see the same count and order.
     */
    private val subjects = ArrayList<SubjectEntity>()
    
    private var pagerAdapter: FragmentStateAdapter? = null

    override fun getContentView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().run {
            binding.tabContainer.setBackgroundColor(R.color.ui_surface.getColor(this))
        }

        binding.reuseNoConnection.connectionReloadTv.setOnClickListener {
            binding.reuseNoConnection.root.visibility = View.GONE
            viewModel.loadSubjects()
        }

        viewModel.subjects.observe(viewLifecycleOwner) {
            if (it != null) {
                subjects.clear()
                subjects.addAll(it)

                setupPager()
                setupTabs()
            } else {
                binding.reuseNoConnection.root.visibility = View.VISIBLE
            }
        }
    }

    private fun setupTabs() {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i ->
            val subject = subjects.getOrNullSafe(i)
            
            val tabView = LayoutInflater.from(binding.tabLayout.context).inflate(R.layout.game_collection_hot_list_tab_item, null)
            tabView.findViewById<TextView>(R.id.tab_title)?.text = subject?.name
            tab.customView = tabView

            // The tabs are created after the pager exists, so the tab matching the pager's current
            // item gets the selected style from the start. Later changes go through the listener
            // added below.
            updateTabStyle(tab, i == binding.viewPager.currentItem)
        }.attach()

        // 设置首尾 Tab 的外边距
        val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
        tabStrip.getChildAt(0)?.apply {
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 16f.dpToPx()
            this.layoutParams = layoutParams
        }
        // With an empty list the index is -1 and getChildAt returns null, so nothing is changed.
        // With one subject, the same tab gets both the left and the right margin.
        tabStrip.getChildAt(subjects.size - 1)?.apply {
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = 8f.dpToPx()
            this.layoutParams = layoutParams
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }
        })
    }

    private fun setupPager() {
        pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return subjects.size
            }

            override fun createFragment(position: Int): Fragment {
                // getOrNull with empty-string fallbacks means a position with no subject still
                // produces a page instead of throwing.
                val subject = subjects.getOrNull(position)
                val subjectData = SubjectData(
                    subjectId = subject?.id ?: "",
                    subjectName = subject?.name ?: "",
                    false,
                )

                return HotGameListFragment().withArguments(bundleOf("subjectData" to subjectData))
            }
        }
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // subjects does not rebuild their lists.
        binding.viewPager.offscreenPageLimit = 3
    }

    /**
     * Swaps both the background and the title colour. It relies on the custom view inflated in
     * setupTabs containing a tab_title TextView.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        tab.customView?.background = if (selected) {
            R.drawable.bg_game_collection_hot_list_tab_selected.getDrawable(requireContext())
        } else {
            R.drawable.bg_game_collection_hot_list_tab_unselected.getDrawable(requireContext())
        }
        tab.customView?.findViewById<TextView>(R.id.tab_title)?.setTextColor(
            if (selected) {
                R.color.text_theme.getColor(requireContext())
            } else {
                R.color.text_tertiary.getColor(requireContext())
            })
    }
}
