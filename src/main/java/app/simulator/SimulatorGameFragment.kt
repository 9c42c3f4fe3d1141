/*
 * Shows a simulator game screen: a toolbar with a management menu item, plus either a tab bar and
 * pager with one list page per simulator or an empty state when there are none. The
 * activity-scoped SimulatorViewModel is asked to load simulators on every resume. Its
 * simulatorLiveData observer rebuilds the parallel tab-name and page lists, then refreshes the
 * existing adapter or builds it once. The loadingLiveData observer schedules one-time guides 500
 * ms later: first a full-screen popup, then a dialog showing a snapshot of the current page's
 * first item, each remembered by a SettingsStore flag.
 */
package app.simulator

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.addOnPageSelectedListener
import app.analytics.captureViewBitmap
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.analytics3.AdSettingsHelper
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.config.AppExecutors
import app.ui.BasePopupWindow
import app.ui3.BaseTabsFragment
import app.ui3.ToolbarFragment
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.gh.gamecenter.main.R
import com.gh.gamecenter.databinding.DialogSimulaorGameGuideBinding
import com.gh.gamecenter.databinding.FragmentSimulatorGameBinding
import com.gh.gamecenter.databinding.PopupSimulatorGuideBinding
import com.gh.gamecenter.simulatorgame.SimulatorManagementActivity

class SimulatorGameFragment : ToolbarFragment() {

    /**
     * The content view comes from this lazily inflated binding through getContentView, not from a
     * layout id.
     */
    private val binding by lazy { FragmentSimulatorGameBinding.inflate(layoutInflater) }

    /**
     * Index of the selected page; reset to 0 on every data change and used by showHighlightGuide
     * to pick the page to snapshot.
     */
    private var currentPosition = 0

    private lateinit var viewModel: SimulatorViewModel

    /**
     * Parallel to fragmentsList, index for index; the adapter reads both lists directly, so they
     * must be refilled before notifyDataSetChanged.
     */
    private val typeNames = arrayListOf<String>()

    private val fragmentsList = arrayListOf<Fragment>()

    override fun getContentView(): RelativeLayout {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflateMenu(R.menu.menu_simulator_manager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the hosting activity, so other fragments of the same activity share this
        // instance and its LiveData.
        viewModel = ViewModelProviders.of(requireActivity(), null).get(SimulatorViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, such as after returning from the management screen, which makes
        // the simulatorLiveData observer rebuild the pages.
        viewModel.loadSimulators()
    }

    override fun onMenuItemClick(item: MenuItem) {
        super.onMenuItemClick(item)
        if (item.itemId == R.id.menu_simulator_manager) {
            startActivity(SimulatorManagementActivity.newIntent(requireContext()))
            AnalyticsEvents.trackSimulatorGameManagementClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.simulatorLiveData.observe(viewLifecycleOwner) {
            currentPosition = 0
            typeNames.clear()
            fragmentsList.clear()
            // The lists were just cleared, so notifying the adapter removes any existing pages.
            if (it.isEmpty()) {
                binding.fragmentViewPager.adapter?.notifyDataSetChanged()
                // With no data on the first load, loading is marked finished here so the guide
                // check still runs, with highlighting off.
                if (viewModel.firstLoad) {
                     viewModel.loadingLiveData.postValue(false)
                     viewModel.firstLoad = false
                }
                binding.reuseNoneData.reuseNoneData.visibility = View.VISIBLE
                binding.reuseNoneData.reuseNoneData.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
                binding.reuseNoneData.reuseResetLoadTv.text = "下载模拟器游戏"
                val layoutParam = binding.reuseNoneData.reuseResetLoadTv.layoutParams
                layoutParam.width = ScreenUtil.dpToPx(180f)
                binding.reuseNoneData.reuseResetLoadTv.layoutParams = layoutParam

                // When an ad exists for this location, the button shows the ad title and opens the
                // ad link; otherwise it keeps the fixed label and gets no click listener here.
                val ad = AdSettingsHelper.findFirstAdByLocation("simulator_game")
                if (ad != null) {
                    val nodaLogin = binding.reuseNoneData.reuseResetLoadTv
                    nodaLogin.setVisibility(View.VISIBLE)
                    nodaLogin.setText(ad.title)
                    nodaLogin.getPaint().setAntiAlias(true)
                    nodaLogin.setOnClickListener {
                        GameNavigator.openLink(requireContext(), ad.toLinkEntity(), "(模拟器游戏-广告位)", "")
                    }
                }
            } else {
                binding.reuseNoneData.reuseNoneData.visibility = View.GONE
                it.forEachIndexed  { index, simulatorEntity ->
                    binding.fragmentTabContainer.setGone(it.size == 1)
                    typeNames.add(simulatorEntity.typeAlias)
                    // FragmentPagerAdapter tags its pages as "android:switcher:<pager
                    // id>:<position>", so a page already held by childFragmentManager, as after
                    // recreation, is reused instead of duplicated; only new pages get the entity
                    // as the "simulator" argument.
                    fragmentsList.add(childFragmentManager.findFragmentByTag("android:switcher:${binding.fragmentViewPager.id}:$index") ?: SimulatorGameListFragment().apply {
                        arguments = bundleOf("simulator" to simulatorEntity)
                    })

                }

                // Tabs that TabLayout repopulates from the adapter lose their custom views, so
                // customizeTabViews runs again after the notify.
                if (binding.fragmentViewPager.adapter != null) {
                    binding.fragmentViewPager.adapter?.notifyDataSetChanged()
                    customizeTabViews()
                } else {
                    setupViewPager()
                }
            }
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            postGuideCheck(it)
        }
    }

    private fun postGuideCheck(isShowHighlight: Boolean) {
        // The delay lets the list pages lay out first; any exception is swallowed, including
        // requireContext throwing if the fragment was detached in the meantime.
        AppExecutors.uiExecutor.executeWithDelay({
            try {
                showGuide(isShowHighlight)
            } catch (ignored: Throwable) {

            }
        }, 500)
    }

    private fun setupViewPager() {
        val vp = binding.fragmentViewPager
        // Uses the page count at first setup, so every page built then stays alive when off
        // screen.
        vp.offscreenPageLimit = fragmentsList.size

        // Behavior 1 resumes only the current page; the others stay started.
        val adapter = object : androidx.fragment.app.FragmentPagerAdapter(childFragmentManager, 1) {
            override fun getCount() = fragmentsList.size
            override fun getItem(position: Int): Fragment = fragmentsList[position]
            override fun getPageTitle(position: Int): CharSequence? = if (typeNames.size > position) typeNames[position] else super.getPageTitle(position)
            // POSITION_NONE makes the pager re-fetch every page on each notifyDataSetChanged, so
            // pages swapped in the lists are picked up.
            override fun getItemPosition(`object`: Any): Int = POSITION_NONE
        }
        vp.adapter = adapter

        // Add page selection listener via addOnPageSelectedListener
        vp.addOnPageSelectedListener {
            AnalyticsEvents.trackSimulatorGameTagShow(typeNames[it])
            if (currentPosition == it) {
                // Same tab clicked
            } else {
                // On a page change, the previous page's list is refreshed and the new index
                // recorded; both steps run only while the old index is still inside the list.
                if (currentPosition < fragmentsList.size) {
                    (fragmentsList.getOrNullSafe(currentPosition) as? SimulatorGameListFragment)?.refreshAdapter()
                    currentPosition = it
                }
            }
        }

        // TabLayout setup
        binding.fragmentTabLayout.setupWithViewPager(binding.fragmentViewPager)

        // TabIndicatorView setup
        val indicator = binding.fragmentTabIndicator
        indicator.setupWithTabLayout(binding.fragmentTabLayout)
        indicator.setupWithViewPager(binding.fragmentViewPager)

        // Customize tab views
        customizeTabViews()

        // Set initial tab states
        BaseTabsFragment.setupTabs(binding.fragmentTabLayout, binding.fragmentViewPager.currentItem)
    }

    private fun customizeTabViews() {
        // Each tab gets a custom view built from its title; a tab with no title gets an empty
        // string.
        for (i in 0 until binding.fragmentTabLayout.tabCount) {
            val tab = binding.fragmentTabLayout.getTabAt(i)
            if (tab != null) {
                val titleText = tab.text?.toString() ?: ""
                tab.customView = BaseTabsFragment.createTabView(requireContext(), titleText)
            }
        }
    }

    private fun showGuide(isShowGuideHighlight: Boolean = false) {
        val isGuideShownBefore = SettingsStore.getBoolean("simulator_guide", false)
        val isGameGuideShownBefore = SettingsStore.getBoolean("simulator_game_guide", false)
        // The popup guide comes first; the highlight guide is shown only once the popup flag is
        // set.
        if (!isGuideShownBefore) {
            val bind = PopupSimulatorGuideBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            val pw = BasePopupWindow(bind.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            pw.setTouchable(true)
            pw.setFocusable(true)
            // The guide content is pushed 50 dp down from the top of the full-screen popup.
            val layoutParam = bind.simulatorGuideView.layoutParams as RelativeLayout.LayoutParams
            layoutParam.topMargin = dpToPx(50f)
            bind.simulatorGuideView.layoutParams = layoutParam
            pw.showAtLocation(requireActivity().window.decorView, Gravity.TOP, 0, 0)
            bind.guideCloseIv.setOnClickListener {
                SettingsStore.putBoolean("simulator_guide", true)
                pw.dismiss()
                if (isShowGuideHighlight) {
                    showHighlightGuide()
                }
            }
            // Tapping anywhere goes through the close button, so the flag is saved and the
            // highlight chained on every close.
            bind.root.setOnClickListener {
                bind.guideCloseIv.performClick()
            }
        } else if (!isGameGuideShownBefore) {
            // When the popup was already seen, the highlight is shown whatever
            // isShowGuideHighlight says.
            showHighlightGuide()
        }
    }

    private fun showHighlightGuide() {
        if (fragmentsList.isEmpty()) return
        // If the current page has no first item view yet, nothing is shown and no flag is written,
        // so the guide is tried again on a later load.
        val current = (fragmentsList[currentPosition] as SimulatorGameListFragment).getFirstItemView() ?: return
        val location = IntArray(2)
        current.getLocationInWindow(location)
        val gameGuideDialog = Dialog(requireContext(), R.style.DialogWindowTransparent)
        val binding = DialogSimulaorGameGuideBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        gameGuideDialog.setContentView(binding.root)
        val bitmap = captureViewBitmap(current)
        binding.simulatorGameSnapshot.setImageBitmap(bitmap)
        val params = binding.snapshotContainer.layoutParams as RelativeLayout.LayoutParams
        // The snapshot is placed at the item's on-screen height: an item at window y 400 px with a
        // 60 px status bar gives a top margin of 340 px.
        params.topMargin = location[1] - ScreenUtil.getStatusBarHeight(requireContext().resources)
        binding.snapshotContainer.layoutParams = params
        gameGuideDialog.show()
        gameGuideDialog.window?.let {
            val layoutParams = it.attributes
            // Width is set after show so the transparent dialog spans the whole screen width.
            layoutParams.width = requireContext().resources.displayMetrics.widthPixels
            it.attributes = layoutParams
            it.setGravity(Gravity.TOP)
        }
        binding.root.setOnClickListener {
            gameGuideDialog.dismiss()
        }
        // The flag is written on any dismissal, including tapping the root or pressing back.
        gameGuideDialog.setOnDismissListener {
            SettingsStore.putBoolean("simulator_game_guide", true)
        }
    }

    /**
     * Public entry point that triggers the same reload as onResume.
     */
    fun reloadData() {
        viewModel.loadSimulators()
    }
}
