/*
 * Shows a two-page server list, with publish at position 0 and test at position 1, switched by two
 * checkable tabs over a sliding indicator. Swiping stays off until the view model's loadFinished
 * reports true, but tab clicks always set the pager's current item. Page-change callbacks keep the
 * tab checked states in step and move the indicator by the scroll offset. They also pass scroll
 * states on to the nested fragments of the visible page.
 */
package com.gh.gamecenter.servers

import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.adapter2.TabPagerAdapter
import app.analytics.setStatusBarStyle
import app.config.dispatch
import app.vellevan.GameServersFragment
import app.vellevan.ServerTestViewModel
import app.vellevan.ServersContentFragment
import app.vellevan.ServersPublishFragment
import app.ui.DrawableFactory
import com.gh.base.DownloadToolbarActivity
import com.gh.gamecenter.a1.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.view.NoScrollableViewPager

class GameServersActivity : DownloadToolbarActivity() {

    private var serverTestTab: CheckedTextView? = null

    private var serverPublishTab: CheckedTextView? = null

    private var viewPager: NoScrollableViewPager? = null

    private var tabIndicator: View? = null
    private var tabContainer: View? = null
    private var toolbarTitle: View? = null
    private lateinit var mIndicatorParams: RelativeLayout.LayoutParams

    /**
     * Page indices must match the order fragments are added in onCreate, with publish first and
     * test second.
     */
    private val publishPosition = 0

    private val testPosition = 1

    private var viewModel: ServerTestViewModel? = null

    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_game_servers
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)

        // The checked/unchecked colour lists are rebuilt so the tab text picks up the night mode
        // colours.
        serverTestTab?.setTextColor(DrawableFactory.createCheckColorStateList(R.color.text_black, R.color.text_theme, this))
        serverPublishTab?.setTextColor(DrawableFactory.createCheckColorStateList(R.color.text_black, R.color.text_theme, this))
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        serverTestTab = findViewById<CheckedTextView>(R.id.server_test)
        serverPublishTab = findViewById<CheckedTextView>(R.id.server_publish)
        viewPager = findViewById<NoScrollableViewPager>(R.id.viewpager)
        tabIndicator = findViewById<View>(R.id.tab_indicator)
        tabContainer = findViewById<View>(R.id.tab_container)
        toolbarTitle = findViewById<View>(R.id.toolbarTitleTv)
        // When the activity is recreated on the test tab, the indicator moves only after the
        // container is laid out, because moveIndicator needs measured widths. The value 0.999 is
        // used since moveIndicator ignores offsets of 0 and 1.
        if (savedInstanceState != null && savedInstanceState.getInt("last_selected_position") == testPosition) {
            tabContainer?.post {
                moveIndicator(0.999f)
            }

        }
        inflateMenu(R.menu.menu_download)
        // The view model is created with the "general" argument and asked for test entities before
        // the pages are set up.
        viewModel = ViewModelProviders.of(this, ServerTestViewModel.ViewModelFactory(HaloApp.getInstance(), "general")).get(ServerTestViewModel::class.java)
        viewModel?.requestTestEntities()
        viewModel?.loadFinished?.observe(this) {
            // On false, swiping is turned off again, but a title hidden by an earlier true stays
            // hidden.
            if (it) {
                viewPager?.setScrollable(true)
                toolbarTitle?.visibility = View.GONE
            } else {
                viewPager?.setScrollable(false)
            }
        }
        findViewById<Toolbar>(R.id.normal_toolbar)?.setNavigationOnClickListener { finish() }
        serverPublishTab?.isChecked = true
        serverTestTab?.setTextColor(DrawableFactory.createCheckColorStateList(R.color.text_black, R.color.text_theme, this))
        serverPublishTab?.setTextColor(DrawableFactory.createCheckColorStateList(R.color.text_black, R.color.text_theme, this))
        serverTestTab?.setOnClickListener {
            viewPager?.currentItem = testPosition
        }
        serverPublishTab?.setOnClickListener {
            viewPager?.currentItem = publishPosition
        }
        // The indicator must sit in a RelativeLayout. The cast throws if its params are another
        // type or the view is missing.
        mIndicatorParams = tabIndicator?.layoutParams as RelativeLayout.LayoutParams
        val b = {
            serverTestTab?.isChecked
        }
        fragments.add(ServersPublishFragment().withArguments(intent.extras))
        fragments.add(GameServersFragment().withArguments(intent.extras))
        viewPager?.setScrollable(false)
        // With only two pages, a limit of 1 keeps the unselected page alive.
        viewPager?.offscreenPageLimit = 1
        viewPager?.adapter = TabPagerAdapter(supportFragmentManager, fragments)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // With only pages 0 and 1, positionOffset runs from 0 at publish toward 1 at test
                // while dragging, so it maps straight onto the indicator's travel.
                moveIndicator(positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // The two checked states are kept exclusive. If the test tab is missing, publish
                // stays checked.
                serverTestTab?.isChecked = position == testPosition
                serverPublishTab?.isChecked = serverTestTab?.isChecked?.not() ?: true
                b()
            }

            override fun onPageScrollStateChanged(state: Int) {
                dispatchFragmentState(state)
            }
        })
        b()
    }

    /**
     * Applies only to page fragments that are visible and attached. Their ServersContentFragment
     * children get updateState, and their GameServersFragment children get updateCanRefresh, each
     * with the pager's scroll state.
     */
    private fun dispatchFragmentState(state: Int) {
        dispatch {
            fragments.forEach { fragment ->
                if (fragment.userVisibleHint && fragment.host != null) {
                    val fragmentList = fragment.childFragmentManager.fragments
                    fragmentList.forEach { fragment1 ->
                        if (fragment1 is ServersContentFragment) {
                            fragment1.updateState(state)
                        } else if (fragment1 is GameServersFragment) {
                            fragment1.updateCanRefresh(state)
                        }
                    }
                }
            }
        }
    }

    // Slides the tab indicator between the two tabs while the pager scrolls
    private fun moveIndicator(positionOffset: Float) {
        val serverTestTab = serverTestTab
        val tabIndicator = tabIndicator
        val tabContainer = tabContainer
        if (serverTestTab == null || tabIndicator == null || tabContainer == null)
            return

        // Example: a 200 px tab, a 40 px indicator and a 400 px container give padding 80 and rest
        // 200. An offset of 0.5 then puts the left margin at 80 + 100 = 180.
        val tabWidth = serverTestTab.width
        val workWidth = tabWidth - tabIndicator.width
        val paddingWidth = workWidth / 2
        val restWidth = tabContainer.width - tabIndicator.width - workWidth
        // Offsets of exactly 0 or 1 leave the margin where it last was, as do unmeasured or too
        // narrow containers.
        if (restWidth <= 0 || positionOffset <= 0 || positionOffset >= 1)
            return

        mIndicatorParams.leftMargin = paddingWidth + (restWidth * positionOffset).toInt()
        tabIndicator.layoutParams = mIndicatorParams
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Falls back to the publish position if the pager was not found.
        outState.putInt("last_selected_position", viewPager?.currentItem ?: publishPosition)
        super.onSaveInstanceState(outState)
    }

    override fun shouldShowDownload(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "开服表"
    }
}
