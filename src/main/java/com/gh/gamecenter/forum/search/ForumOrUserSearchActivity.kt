/*
 * Drives a search screen for forum content and users, built on SearchActivity. A query arrives
 * through search, which records the search type and dispatches it to auto, history or typed input.
 * Each of these paths sets searchKey and calls showDisplayType, which swaps the visible fragment
 * in one transaction and records the new display type. The entrance extra selects community-wide
 * or single-forum behaviour: the hint text, the analytics events and which results fragment is
 * shown. createIntent builds the launching Intent; onCreate reads its extras back, and the
 * fragments receive them as arguments.
 */
package com.gh.gamecenter.forum.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.gh.gamecenter.DisplayType
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.resources.R
import app.analytics.getColor
import app.analytics.showKeyboard
import app.followers.ForumContentSearchListFragment
import app.followers.SearchHistoryFragment
import app.followers.SearchTabsFragment
import app.followers.SearchHistoryStore
import history.HistoryDao
import app.analytics3.EventTracker
import app.analytics3.AnalyticsEvents.trackBbsSearchReturnClick
import app.analytics3.AnalyticsEvents.trackSearchReturnClick
import app.analytics3.AnalyticsEvents.trackViewBbsSearchList
import app.analytics3.AnalyticsEvents.trackViewSearchList
import search.SearchDefaultFragment
import app.util.KeyboardUtils

class ForumOrUserSearchActivity : SearchActivity() {

    override fun searchAuto(keyword: String?) {
        searchKey = keyword
        showDisplayType(DisplayType.FORUM_OR_USER)
    }

    /**
     * Fills the field with the chosen history keyword and moves the cursor to its end, so the
     * field and searchKey match before the results are shown.
     */
    override fun searchHistory(keyword: String?) {
        searchKey = keyword
        searchEt.setText(keyword)
        searchEt.setSelection(searchEt.text.length)
        showDisplayType(DisplayType.FORUM_OR_USER)
    }

    override fun setupListeners() {
        super.setupListeners()
        // Sends a return-click event with the trimmed field text, where trim drops spaces and
        // control characters. Only the forum-detail entrance adds bbsId. Then the screen navigates
        // back.
        backBtn.setOnClickListener {
            val keyword = searchEt.text.toString().trim { it <= ' ' }
            if (entrance != "论坛详情") {
                trackSearchReturnClick(keyword)
            } else {
                trackBbsSearchReturnClick(keyword, bbsId)
            }
            onBackPressed()
        }
    }

    /**
     * Supplies the keyword history store; searchInput saves each non-empty keyword through
     * presenter.addKeyword.
     */
    override fun createPresenter(): HistoryDao {
        return SearchHistoryStore()
    }

    override fun search(type: SearchType, keyword: String?) {
        searchType = type
        // 开始搜索标志位
        handlingSearch = true
        // handlingSearch stays true only while the chosen branch runs, because each branch
        // completes synchronously before the flag is cleared.
        when (type) {
            SearchType.AUTO -> searchAuto(keyword)
            SearchType.HISTORY -> searchHistory(keyword)
            else -> searchInput(type)
        }
        // 完成搜索标志位
        handlingSearch = false
    }


    fun searchInput(type: SearchType) {
        val originKey = searchEt.text.toString().trim { it <= ' ' }
        // Work is skipped only when the trimmed text equals searchKey and the display is already
        // GAME_DETAIL. Otherwise an input of "  abc " becomes searchKey "abc", is saved to history
        // and shown.
        if (originKey != searchKey || displayType != DisplayType.GAME_DETAIL) {
            searchKey = originKey
            if (!TextUtils.isEmpty(searchKey)) {
                presenter.addKeyword(searchKey!!)
            } else {
                // An empty trimmed input shows a toast and returns before the display changes, so
                // nothing is saved or shown.
                showToast("请先输入搜索内容再搜索~")
                return
            }
            showDisplayType(DisplayType.FORUM_OR_USER)
        }
    }

    override fun showDisplayType(type: DisplayType) {
        val transaction = when (type) {
            DisplayType.DEFAULT -> {
                val t = showFragment(SearchDefaultFragment::class.java.name, {
                    SearchHistoryFragment()
                }) { fragment -> fragment.arguments = intent.extras }
                val keyword = searchEt.text.toString().trim { it <= ' ' }
                if (keyword.isNotEmpty()) {
                    // Whole seconds since resumeTime was last set, using integer division, so 5500
                    // ms gives 5. The event is sent only when the field holds a keyword.
                    val resultTime = (System.currentTimeMillis() - resumeTime) / 1000
                    if (entrance != "论坛详情") {
                        trackViewSearchList(resultTime, keyword)
                    } else {
                        trackViewBbsSearchList(resultTime, keyword, bbsId)
                    }
                }
                t
            }
            else -> {
                // Both branches use the SearchTabsFragment name as the tag, so the
                // forum-detail entrance swaps in ForumContentSearchListFragment under that same
                // tag.
                val t = if (entrance != "论坛详情") {
                    showFragment(SearchTabsFragment::class.java.name, {
                        SearchTabsFragment()
                    }) { fragment -> fragment.setSearchParams(searchKey ?: "", searchType.value) }
                } else {
                    showFragment(SearchTabsFragment::class.java.name, {
                         ForumContentSearchListFragment()
                    }) { fragment ->
                        fragment.setSearchParams(searchKey ?: "", searchType.value)
                        fragment.arguments = intent.extras
                    }
                }

                // Restarts the timer each time results are shown, so a later return to DEFAULT
                // measures the time spent on those results.
                resumeTime = System.currentTimeMillis()
                t
            }
        }

        displayType = type
        // commitAllowingStateLoss lets the swap go through even after the activity state was
        // saved, though the change may then be missing after a restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 重写此方法，切换本页面的Theme
     */
    override fun applyThemeToView(view: View?) {
        BaseActivity.applyThemeToViews(view, listOf(R.id.tab_title))
    }

    private var bbsId = ""
    private var location = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate; a missing extra becomes an empty string.
        bbsId = intent.getStringExtra("bbs_id") ?: ""

        location = intent.getStringExtra("location") ?: ""
        sourceEntrance = intent.getStringExtra("source_entrance") ?: ""

        searchEt.hint = if (entrance != "论坛详情") "搜索论坛内容、用户" else "搜索此论坛中的内容"

        showKeyboard(searchEt)
        searchBtn.setTextColor(getColor(R.color.text_theme, this))
        searchBtn.setOnClickListener {
            val keyword = searchEt.text.toString().trim { it <= ' ' }
            EventTracker.trackKeyEntrance(keyword, if(entrance != "论坛详情") "社区搜索" else "论坛详情页搜索")
            KeyboardUtils.hideSoftInput(this)

            // Passes a null keyword because MANUAL falls through to searchInput, which reads the
            // text from searchEt itself.
            search(SearchType.MANUAL, null)
        }
    }

    companion object {
        const val FORUM_TAB_LABEL = "社区"

        fun createIntent(
                context: Context,
                bbsId: String,
                mEntrance: String,
                sourceEntrance: String,
                location: String,
                bottomTab: String = "",
                multiTabId: String = "",
                multiTabName: String = "",
                customPageId: String = "",
                customPageName: String = "",
                searchBoxPattern: String = ""): Intent {
            // These keys must match the ones read in onCreate. All of the extras also reach the
            // fragments as arguments through intent.extras in showDisplayType.
            val intent = Intent(context, ForumOrUserSearchActivity::class.java)
            intent.putExtra("bbs_id", bbsId)
            intent.putExtra("entrance", mEntrance)
            intent.putExtra("source_entrance", sourceEntrance)
            intent.putExtra("location", location)
            intent.putExtra("bottom_tab_name", bottomTab)
            intent.putExtra("multi_tab_nav_id", multiTabId)
            intent.putExtra("multi_tab_nav_name", multiTabName)
            intent.putExtra("custom_page_id", customPageId)
            intent.putExtra("custom_page_name", customPageName)
            intent.putExtra("search_box_pattern", searchBoxPattern)
            return intent
        }
    }

}
