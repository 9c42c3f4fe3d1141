/*
 * Hosts the "my games" screen, a three-tab pager (played, followed, reserved) whose toolbar
 * buttons react to a shared ViewStateModel state. The tabs are built in setupTabs, and each page
 * switch resets that state to empty. The batch-download popup and the cancel button move the state
 * between empty and non-empty. onStateChanged then shows either the collection/more buttons or the
 * cancel text, and a one-time guide popup is posted shortly after startup.
 */
package com.gh.gamecenter.mygame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import app.adapter2.TabPagerAdapter
import app.analytics.addSimplePageListener
import app.analytics.dpToPx
import app.analytics.getStringRes
import app.analytics.setGone
import app.analytics.setStatusBarStyle
import app.analytics.showRegulationTestDialogIfNeeded
import app.analytics3.AnalyticsEvents
import app.config.AppExecutors
import app.popup.BatchDownloadPopup
import app.ui.BasePopupWindow
import app.ui3.BaseTabsFragment
import app.util2.SettingsStore
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.view.TabIndicatorView
import com.gh.gamecenter.databinding.PopupMyGameGuideBinding
import com.gh.gamecenter.gamecollection.publish.GameCollectionEditActivity
import com.google.android.material.tabs.TabLayout
import reservation.FollowedGameFragment
import reservation.MyGameFragment
import reservation.ReuseListFragment
import reservation.ReuseListFragment.ReuseState
import reservation.ViewStateModel

/**
 * Toolbar visibility is driven by the ReuseState held in viewModel, not set directly by the click
 * handlers.
 */
class MyGameActivity : BaseActivity() {

    companion object {
        /**
         * These constants match the order of the fragments list and tabTitles in setupTabs, so
         * they double as pager positions.
         */
        const val TAB_PLAYED = 0
        const val TAB_FOLLOW = 1
        const val TAB_RESERVE = 2
        private const val PAGE_INDEX = "PAGE_INDEX"

        @JvmStatic
        fun createIntent(context: Context, defaultFragmentPosition: Int): Intent {
            val intent = Intent(context, MyGameActivity::class.java)
            intent.putExtra(PAGE_INDEX, defaultFragmentPosition)
            return intent
        }
    }

    /**
     * The ViewStateModel is scoped to this activity, so the pager fragments can share the same
     * instance.
     */
    private val viewModel by viewModels<ViewStateModel>()

    private var pageIndex = 0

    private lateinit var backView: View
    private lateinit var gameCollectionView: View
    private lateinit var gameCollectionGroup: Group
    private lateinit var moreView: View
    private lateinit var cancelTextView: TextView
    private lateinit var moreGroup: Group
    private lateinit var viewPager: ViewPager
    /**
     * Titles follow the same order as the tab constants and are used both as tab labels and as
     * analytics names.
     */
    private val tabTitles by lazy { listOf(getStringRes(R.string.played), getStringRes(R.string.follow), getStringRes(R.string.reserve)) }

    /**
     * Both popup actions move the state away from empty, which on the reserve tab hides the
     * collection and more buttons and shows the cancel text.
     */
    private val guidePopup by lazy { BatchDownloadPopup.create(this, object : BatchDownloadPopup.Listener{
        override fun enableBatchAutoDownload() { viewModel.setState(ReuseState.ReuseStateLoading) }
        override fun openBatchManagement() { viewModel.setState(ReuseState.ReuseStateError) }
    }) }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_game
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)

        // A missing extra falls back to the played tab.
        pageIndex = intent.getIntExtra(PAGE_INDEX, 0)

        backView = findViewById(R.id.v_back)
        gameCollectionView = findViewById(R.id.v_game_collection)
        gameCollectionGroup = findViewById(R.id.g_game_collection)
        moreView = findViewById(R.id.v_more)
        cancelTextView = findViewById(R.id.tv_cancel)
        moreGroup = findViewById(R.id.g_more)
        viewPager = findViewById(R.id.activity_view_pager)

        backView.setOnClickListener ( ::onBackClick )
        gameCollectionView.setOnClickListener ( ::onGameCollectionClick )
        moreView.setOnClickListener ( ::onMoreClick )
        cancelTextView.setOnClickListener ( ::onCancelClick )

        // The views must be bound before this call, because onPageSelected runs inside it and
        // touches moreGroup.
        setupTabs()

        // Every state change re-evaluates toolbar visibility against the tab that is currently
        // selected.
        viewModel.getState().observe(this) {
            onStateChanged(it)
        }
    }

    override fun refreshNightMode() {
        super.refreshNightMode()

        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    // region views
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onGameCollectionClick(view: View) {
        this.showRegulationTestDialogIfNeeded {
            startActivity(GameCollectionEditActivity.createCreateIntent(this, entrance, "我的游戏"))
        }
    }

    private fun onMoreClick(view: View) {
        showMoreMenu()
    }

    private fun onCancelClick(view: View) {
        viewModel.setState(ReuseState.ReuseStateEmpty)
    }
    // endregion

    // region handle state changes
    private fun onStateChanged(state: ReuseState) {
        // On the reserve tab, a non-empty state swaps the normal buttons for the cancel text. The
        // other tabs always show the collection button and hide both the more menu and the cancel
        // text.
        if (viewPager.currentItem == TAB_RESERVE) {
            // fragment of reserve
            if (state is ReuseState.ReuseStateEmpty) {  // state empty
                setViewsVisible(true, gameCollectionGroup, moreGroup)
                setViewsVisible(false, cancelTextView)
            } else {
                setViewsVisible(false, gameCollectionGroup, moreGroup)
                setViewsVisible(true, cancelTextView)
            }
        } else {
            // fragment of played or follow
            setViewsVisible(true, gameCollectionGroup)
            setViewsVisible(false, moreGroup, cancelTextView)
        }
    }
    // endregion

    private fun setupTabs() {
        val tabLayout = findViewById<TabLayout>(R.id.activity_tab_layout)
        val indicator = findViewById<TabIndicatorView>(R.id.activity_tab_indicator)
        val fragments = listOf(MyGameFragment(), FollowedGameFragment(), ReuseListFragment())
        val adapter = TabPagerAdapter(supportFragmentManager, fragments, tabTitles)
        // A limit equal to the fragment count keeps all three pages alive, so their state survives
        // tab switches.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = adapter
        viewPager.currentItem = pageIndex
        tabLayout.setupWithViewPager(viewPager)
        indicator.setupWithTabLayout(tabLayout)
        indicator.setupWithViewPager(viewPager)
        indicator.setIndicatorWidth(20)

        // Each tab gets a custom view built from its own text, with an empty string when the text
        // is null.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val view = BaseTabsFragment.createTabView(this, tab.text?.toString() ?: "")
            tab.customView = view
        }
        BaseTabsFragment.setupTabs(tabLayout, pageIndex)

        viewPager.addSimplePageListener(this::onPageSelected)
        // The listener fires only on later page changes, so the initial page is handled by calling
        // it here directly.
        onPageSelected(pageIndex)

        postShowGuide(pageIndex)
    }

    /**
     * For example, setViewsVisible(false, a, b) calls setGone(true) on both a and b.
     */
    private fun setViewsVisible(isVisible: Boolean, vararg views: View) {
        for (view in views) {
            view.setGone(!isVisible)
        }
    }

    override fun handleBackPress(): Boolean {
        // Back first returns a non-empty state to empty and consumes the press. Only a second
        // press, made while the state is empty, reaches the default handling. A null state value
        // is not equal to ReuseStateEmpty, so it also takes the reset branch.
        return if (viewModel.getState().value == ReuseState.ReuseStateEmpty) {
            super.handleBackPress()
        }   else {
            viewModel.setState(ReuseState.ReuseStateEmpty)
            true
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    private fun showGuide(index: Int) {
        try {
            // The flag is written only in dismissGuide, so the guide keeps appearing on later
            // visits until the user taps it away.
            if (SettingsStore.contains("my_game_guide")) {
                return
            }

            val inflater = layoutInflater
            val binding = PopupMyGameGuideBinding.inflate(inflater, null, false)
            val popup = BasePopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            binding.root.setOnClickListener { dismissGuide(popup, it) }

            // When opened on the reserve tab, 48dp of right padding is added to the guide content.
            binding.guideContainer.setPadding(0, 0, if (index == TAB_RESERVE) 48F.dpToPx() else 0, 0)

            popup.isTouchable = true
            popup.isFocusable = true
            // Because the guide is posted with a delay, the activity may already be finishing by
            // the time this runs.
            if (!isFinishing)
                popup.showAtLocation(gameCollectionView, Gravity.TOP, 0, 0)
        } catch (ex: Throwable) { }
    }

    private fun dismissGuide(popupWindow: BasePopupWindow, view: View) {
        SettingsStore.putBoolean("my_game_guide", true)
        popupWindow.dismiss()
    }

    private fun onPageSelected(position: Int) {
        val title = tabTitles[position] + "Tab"
        val entrance = tabTitles[position] + "Tab"
        AnalyticsEvents.trackSelfTabClick(tabTitles[position])

        // Only the reserve tab shows the more menu.
        if (position == TAB_RESERVE) {
            moreGroup.setGone(false)
        } else {
            moreGroup.setGone(true)
        }

        // Switching pages always returns to the empty state, so any cancel mode from the previous
        // tab is dropped.
        viewModel.setState(ReuseState.ReuseStateEmpty)
    }

    private fun showMoreMenu() {
        // The guard stops a second tap from showing the lazily created popup again while it is
        // already visible.
        if (!guidePopup.isShowing) {
            guidePopup.showAsDropDown(moreView, 0, (-4f).dpToPx())
        }
    }

    private fun postShowGuide(pageIndex: Int) {
        // The 500ms delay runs showGuide after setupTabs, using the starting page index rather
        // than the page that is current when it fires.
        AppExecutors.uiExecutor.executeWithDelay({ showGuide(pageIndex) }, 500L)
    }
}
