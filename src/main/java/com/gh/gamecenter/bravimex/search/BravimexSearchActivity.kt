/*
 * Adapts the shared SearchActivity for Bravimex: keywords go to BravimexKeywordStore, queries run
 * through BravimexSearchViewModel, and results show in BravimexSearchFragment. search dispatches
 * by SearchType and keeps handlingSearch true only during the dispatch. Each path sets searchKey
 * before querying the view model. The view model is assigned in onCreate, so no search can run
 * before it.
 */
package com.gh.gamecenter.bravimex.search

import bravimex.search.BravimexKeywordStore
import bravimex.search.BravimexSearchDefaultFragment
import bravimex.search.BravimexSearchFragment
import bravimex.search.BravimexSearchViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.DisplayType
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import history.HistoryDao
import search.SearchDefaultFragment

class BravimexSearchActivity : SearchActivity() {

    private lateinit var mViewModel: BravimexSearchViewModel

    override fun createPresenter(): HistoryDao {
        return BravimexKeywordStore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this, null).get(BravimexSearchViewModel::class.java)
    }

    override fun searchAuto(searchKey: String?) {
        this.searchKey = searchKey
        // Auto searches show GAME_DIGEST, while history and typed searches show GAME_DETAIL.
        showDisplayType(DisplayType.GAME_DIGEST)
        // A null key makes !! throw, so callers must pass a non-null key.
        mViewModel.search(this.searchKey!!)
    }

    override fun searchHistory(searchKey: String?) {
        this.searchKey = searchKey
        // Copies the history keyword into the input and puts the cursor at its end.
        searchEt.setText(searchKey)
        searchEt.setSelection(searchEt.text.length)
        mViewModel.search(this.searchKey!!)
        showDisplayType(DisplayType.GAME_DETAIL)
    }

    override fun search(searchType: SearchType, searchKey: String?) {
        this.searchType = searchType
        handlingSearch = true
        when (searchType) {
            SearchType.AUTO -> searchAuto(searchKey)
            SearchType.HISTORY -> searchHistory(searchKey)
            else -> searchFromInput()
        }
        handlingSearch = false
    }

    override fun showDisplayType(type: DisplayType) {
        var tag: String
        // Every type except DEFAULT shares BravimexSearchFragment; the default page is tagged with
        // the base SearchDefaultFragment class name.
        val fragmentTransaction = when (type) {
            DisplayType.DEFAULT -> {
                tag = SearchDefaultFragment::class.java.name
                showFragment(tag, { BravimexSearchDefaultFragment() })
            }

            else -> {
                tag = BravimexSearchFragment::class.java.name
                showFragment(tag, { BravimexSearchFragment() })
            }
        }
        displayType = type
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun searchFromInput() {
        val rawKeyword = searchEt.text.toString()
        // Trims characters <= ' ' from both ends: for "  abc " start moves to 2 and end from 5 to
        // 4, giving "abc"; an all-space input leaves start past end and yields "".
        var start = 0
        var end = rawKeyword.length - 1
        var startFound = false
        while (start <= end) {
            var isSpace = rawKeyword[if (!startFound) start else end] <= ' '
            if (!startFound) {
                if (!isSpace) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (!isSpace) {
                    break
                }
                end--
            }
        }
        val keyword = rawKeyword.subSequence(start, end + 1).toString()

        // Repeating the same keyword while details are already shown does nothing; a new keyword,
        // or the same one from another display, runs again.
        if (keyword != searchKey || displayType != DisplayType.GAME_DETAIL) {
            this.searchKey = keyword
            // An empty keyword is still stored as searchKey, but no query or history entry is
            // made.
            if (TextUtils.isEmpty(searchKey)) {
                showToast("请先输入游戏名再搜索~")
                return
            }
            mViewModel.search(searchKey!!)
            // Only typed searches add their keyword to history here.
            presenter.addKeyword(searchKey!!)
            showDisplayType(DisplayType.GAME_DETAIL)
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, BravimexSearchActivity::class.java)
        }
    }
}
