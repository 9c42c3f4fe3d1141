/*
 * Reuses SearchActivity for a game search. Each search screen gets a fresh SearchHistoryRepository
 * as its history presenter. The screen switches between a default fragment and a result fragment
 * according to the DisplayType it receives. The default fragment is marked as a game search
 * through its arguments. The result fragment is fed the current search key and search type. Each
 * switch records displayType and commits the fragment transaction.
 */
package com.gh.gamecenter.minigame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.DisplayType
import com.gh.gamecenter.SearchActivity
import history.HistoryDao
import search.SearchDefaultFragment
import search.SearchResultFragment
import app.search2.SearchHistoryRepository

class MiniGameSearchActivity : SearchActivity() {

    companion object {

        @JvmStatic
        fun newIntent(context: Context, hint: String, sourceEntrance: String, bottomTab: String = "", multiTabId: String = "", multiTabName: String = "", customPageId: String = "", customPageName: String = "", searchBoxPattern: String = ""): Intent {
            return Intent(context, MiniGameSearchActivity::class.java).apply {
                putExtra("hint", hint)
                putExtra("source_entrance", sourceEntrance)
                putExtra("bottom_tab_name", bottomTab)
                putExtra("multi_tab_nav_id", multiTabId)
                putExtra("multi_tab_nav_name", multiTabName)
                putExtra("custom_page_id", customPageId)
                putExtra("custom_page_name", customPageName)
                putExtra("search_box_pattern", searchBoxPattern)
            }
        }
    }

    override fun createPresenter(): HistoryDao = SearchHistoryRepository()

    override fun showDisplayType(type: DisplayType) {
        // showFragment takes a tag, a factory for a new fragment and a setup block, and returns
        // the transaction committed below.
        val transaction = when (type) {
            DisplayType.DEFAULT -> {
                // The tag comes from search.SearchDefaultFragment's class name, while the factory
                // creates app.search2.SearchDefaultFragment.
                showFragment(SearchDefaultFragment::class.java.name, { app.search2.SearchDefaultFragment() }) {
                    val bundle = Bundle()
                    bundle.putBoolean("key_is_game_search", true)
                    it.arguments = bundle
                }
            }

            else -> {
                showFragment(SearchResultFragment::class.java.name, { app.search2.SearchFragment() }) {
                    // A null searchKey is passed as "", so the fragment always receives a non-null
                    // key.
                    it.updateSearch(searchKey ?: "", searchType.value)
                }
            }
        }
        // The display type is recorded before the transaction is committed.
        displayType = type
        // Unlike commit(), this does not throw if the activity's state has already been saved. In
        // that case the change can be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }
}
