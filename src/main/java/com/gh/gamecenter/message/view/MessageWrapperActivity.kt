package com.gh.gamecenter.message.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout
import com.gh.gamecenter.feature.entity.MessageUnreadCount
import com.gh.gamecenter.message.databinding.ActivityMessageWrapperBinding
import com.gh.gamecenter.message.databinding.MessageTabItemBinding
import com.google.android.material.tabs.TabLayout

import app.analytics.checkLoginThen
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics.setStatusBarStyle
import app.badge.R
import app.concern2.ConcernFragment
import app.message.ui.SortedMessageListFragment
import app.message.ui.SortedMessageViewModel

@Route(path = "/message/messageWrapperActivity")
class MessageWrapperActivity : BaseActivity_TabLayout() {

    companion object {
        const val TAB_CONCERN = 0
        const val TAB_MESSAGE = 1

        const val TITLE_CONCERN = "动态"
        const val TITLE_MESSAGE = "消息"
    }

    private lateinit var binding: ActivityMessageWrapperBinding
    private lateinit var viewModel: SortedMessageViewModel
    private var unreadCount: MessageUnreadCount? = null
    private var hasConcernUpdate = false
    private var concernFragment: ConcernFragment? = null
    private var sortedMessageFragment: SortedMessageListFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_message_wrapper
    }

    override fun populateFragments(fragments: MutableList<Fragment>) {
        fragments.add(ConcernFragment().apply { concernFragment = this }.withArguments(bundleOf("entrance" to "消息中心-动态tab")))
        fragments.add(SortedMessageListFragment().apply { sortedMessageFragment = this }.withArguments(bundleOf("entrance" to "消息中心-消息tab")))
    }

    override fun setupTabLayout() {
        if (tabLayout.tabCount > 0) {
            tabLayout.getTabAt(initialPageIndex)?.let {
                updateTabSelection(it, true)
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabSelection(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabSelection(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabSelection(tab, true)
            }
        })
    }

    override fun populateTitles(titles: MutableList<String>) {
        titles.add(TITLE_CONCERN)
        titles.add(TITLE_MESSAGE)
    }

    override fun createPagerAdapter(): PagerAdapter {
        // 1: only the current fragment is resumed
        return object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getPageTitle(position: Int): CharSequence? {
                return tabTitles.getOrNullSafe(position)
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
    }

    override fun createCustomTabView(position: Int, tabTitle: String?): View {
        val binding = MessageTabItemBinding.inflate(LayoutInflater.from(this))
        binding.badge.typeface = Typeface.createFromAsset(assets, "fonts/d_din_bold_only_number.ttf")
        binding.label.text = tabTitle
        return binding.root
    }

    override fun updateTabSelection(tab: TabLayout.Tab, select: Boolean) {
        val customView = (tab.customView)
        val tab = customView?.findViewById<TextView>(R.id.name_text)
        val tabBadge = customView?.findViewById<TextView>(R.id.sub_text)
        val tabIndicator = customView?.findViewById<View>(R.id.dot_view)
        tab?.typeface = if (select) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tab?.setTextColor(getColor(if (select) R.color.text_tab_selected else R.color.text_tab_normal, this))
        tabBadge?.background = getDrawable(R.drawable.bg_tab_badge, this)
        tabIndicator?.background = getDrawable(R.drawable.bg_tab_indicator, this)
        if (tab?.text == TITLE_CONCERN) {
            tabIndicator?.isVisible = hasConcernUpdate
            tabBadge?.isGone = true
            return
        }
        if (tab?.text == TITLE_MESSAGE) {
            tabIndicator?.isVisible = unreadCount?.messageCount == -1
            tabBadge?.isVisible = (unreadCount?.messageCount ?: 0) > 0
            tabBadge?.text = (if ((unreadCount?.messageCount ?: 0) < 100) "${unreadCount?.messageCount}" else "99+")
        }
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(R.color.ui_background, R.color.ui_background)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        var handled = true
        when (viewPager.currentItem) {
            TAB_CONCERN -> concernFragment?.onMenuItemClick(item)
            TAB_MESSAGE -> sortedMessageFragment?.onMenuItemClick(item)
            else -> handled = false
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(R.color.ui_background, R.color.ui_background)
        viewModel = ViewModelProviders.of(this, null).get(SortedMessageViewModel::class.java)
        binding = ActivityMessageWrapperBinding.bind(contentView)
        viewModel.getUnreadCountLiveData()?.observeNonNull(this) {
            unreadCount = it
            updateTabs()
        }
        viewModel.getHasUnreadLiveData()?.observeNonNull(this) {
            hasConcernUpdate = it
            updateTabs()
        }
        checkLoginThen("") { }
    }

    private fun updateTabs() {
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.let {
                updateTabSelection(it, it.isSelected)
            }
        }
    }
}
