/*
 * A panel-style activity for picking a forum. The panel slides up from the bottom while a mask
 * fades in, and slides back down before it actually finishes. Two tabs ("我的关注" and "热门论坛") sit in
 * a view pager. A non-empty search keyword hides them and shows a search-result fragment that is
 * created on the first keyword and reused after that. The picked forum goes back to the caller as
 * RESULT_OK with a "communityData" extra, for a launch made through start() with REQUEST_CODE.
 */
package com.gh.gamecenter.qa.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.adapter2.TabPagerAdapter
import app.analytics.addOnPageSelectedListener
import app.analytics3.EventTracker2
import app.util2.doOnAnimationEnd
import app.util2.ScreenUtil
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.databinding.DialogChooseForumBinding
import com.gh.gamecenter.feature.R
import app.activitypicker.ChooseForumContainerFragment
import app.activitypicker.ChooseForumContainerFragment.ForumListType

class ChooseForumActivity : BaseActivity() {

    /**
     * Assigned in onCreate. setSearchMode, setCurrentTab and finish all use it, so it must be set
     * before any of them run.
     */
    private lateinit var binding: DialogChooseForumBinding

    /**
     * The order matches initTabs: index 0 is the followed-forums tab and index 1 is the hot tab,
     * and the page-selected tracking depends on that.
     */
    private val tabTitles = arrayListOf<String>("我的关注", "热门论坛")
    private val tabFragments = arrayListOf<Fragment>()

    /**
     * Stays null until the first non-empty keyword, and is then kept for later searches.
     */
    private var searchFragment: ChooseForumContainerFragment? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 除 Android 8.0 外锁定竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        ScreenUtil.setTranslucentStatusBar(this)

        binding = DialogChooseForumBinding.bind(contentView)

        intent.getStringExtra("source_entrance")

        initTabs()

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // An empty keyword switches back to the tabs. Each change to a non-empty keyword runs
            // the search again, after setSearchMode(true) has made sure the search fragment
            // exists.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val keyword = binding.searchEt.text?.toString()
                if (keyword.isNullOrEmpty()) {
                    setSearchMode(false)
                } else {
                    setSearchMode(true)
                    searchFragment?.applySearch(keyword, SearchType.MANUAL.value)
                }
            }
        })

        // Returns false so the EditText still handles the touch (focus, cursor). The entrance
        // events fire on every finger lift.
        binding.searchEt.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                EventTracker2.trackEntranceEvent("选择论坛面板搜索栏")
                EventTracker2.trackEntranceBbsEvent("view_select_forum_panel_search_box", "选择论坛面板搜索栏", "", "")
            }
            return@setOnTouchListener false
        }

        binding.closeIv.setOnClickListener {
            EventTracker2.trackEntranceBbsEvent("click_select_forum_panel_close", "", "", "")
            finish()
        }

        // 界面出现的动画
        binding.maskView.alpha = 0F
        binding.maskView.animate().alpha(1F).setDuration(300).start()
        // The mask routes through the close button, so tapping outside also sends the close event
        // and runs the animated finish.
        binding.maskView.setOnClickListener {
            binding.closeIv.performClick()
        }

        // The panel starts one screen height below its place and slides up over the same 300 ms as
        // the mask fade.
        binding.forumContainer.translationY = ScreenUtil.getScreenHeight().toFloat()
        binding.forumContainer.animate().translationY(0F).setDuration(300).start()
    }

    /**
     * Position 0 selects the followed tab and 1 the hot tab.
     */
    fun setCurrentTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    fun setSearchMode(isSearchMode: Boolean) {
        if (isSearchMode) {
            binding.tabContainer.isVisible = false
            binding.line.isVisible = false
            binding.viewPager.isVisible = false

            binding.searchResultContainer.isVisible = true
            // 搜索结果子面板
            if (searchFragment?.isAdded != true) {
                // Looking the fragment up by tag reuses one the FragmentManager already holds, for
                // example after the activity is recreated, instead of adding a second copy.
                val existingFragment = supportFragmentManager.findFragmentByTag(ChooseForumContainerFragment::class.java.name) as? ChooseForumContainerFragment
                val searchFragment = existingFragment
                    ?: ChooseForumContainerFragment.newInstance(ForumListType.SEARCH) as ChooseForumContainerFragment
                this.searchFragment = searchFragment

                // commitNow attaches the fragment synchronously, so the applySearch call that
                // follows in the text watcher reaches an added fragment.
                if (existingFragment == null) {
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            binding.searchResultContainer.id,
                            searchFragment,
                            ChooseForumContainerFragment::class.java.name
                        )
                        .commitNow()
                }
            }
        } else {
            binding.tabContainer.isVisible = true
            binding.line.isVisible = true
            binding.viewPager.isVisible = true

            binding.searchResultContainer.isVisible = false
        }
    }

    private fun initTabs() {
        // Clearing first keeps the list at exactly two fragments if initTabs runs again.
        tabFragments.clear()
        tabFragments.add(ChooseForumContainerFragment.newInstance(ForumListType.ATTENTION))
        tabFragments.add(ChooseForumContainerFragment.newInstance(ForumListType.HOT))

        // With a limit of 2, both tab pages stay alive while the user switches between them.
        binding.viewPager.offscreenPageLimit = tabFragments.size
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, tabFragments, tabTitles)

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabIndicator.setupWithTabLayout(binding.tabLayout)
        binding.tabIndicator.setupWithViewPager(binding.viewPager)
        binding.tabIndicator.setIndicatorWidth(20)

        binding.viewPager.addOnPageSelectedListener {
            EventTracker2.trackEntranceBbsEvent(if (it == 0) "click_my_follow_tab" else "click_hot_tab", "", "", "")
        }
    }

    /**
     * Every exit path (close button, mask tap, finishWithCommunity) comes through here. The system
     * transition is turned off, the mask fades out and the panel slides down, and super.finish
     * runs only when the slide ends, about 300 ms later.
     */
    override fun finish() {
        // 界面消失的动画
        overridePendingTransition(0, 0)
        binding.maskView.animate().alpha(0F).setDuration(300).start()
        val animator = binding.forumContainer.animate().translationY(
            ScreenUtil.getScreenHeight().toFloat()
        ).setDuration(300)
        animator.doOnAnimationEnd {
            super.finish()
        }.start()
    }

    /**
     * The result is set before the animated finish, so it is in place when super.finish runs at
     * the end of the slide.
     */
    fun finishWithCommunity(community: CommunityEntity) {
        val resultIntent = Intent()
        resultIntent.putExtra("communityData", community)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun getLayoutId() = R.layout.dialog_choose_forum

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        /**
         * Callers compare this value in onActivityResult to recognize the forum choice.
         */
        const val REQUEST_CODE = 10

        /**
         * Requires an Activity because the result comes back through startActivityForResult.
         */
        fun start(context: Activity, sourceEntrance: String) {
            val chooseForumIntent = Intent(context, ChooseForumActivity::class.java).apply {
                putExtra("source_entrance", sourceEntrance)
            }
            context.overridePendingTransition(0, 0)
            context.startActivityForResult(chooseForumIntent, REQUEST_CODE)
        }
    }
}
