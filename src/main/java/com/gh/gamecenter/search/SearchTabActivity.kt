/*
 * Sends every non-default display type to a single SearchTabFragment and leaves the default type
 * to the parent activity. Each change first reports the current search key and type to the shared
 * navigation view model. That view model loads its navigations once the activity is created.
 */
package com.gh.gamecenter.search

import android.os.Bundle
import androidx.activity.viewModels
import com.gh.gamecenter.DisplayType
import com.gh.gamecenter.SearchActivity
import gamesearch.SearchTabFragment
import search.viewmodel.SearchNavigationViewModel

class SearchTabActivity : SearchActivity() {
    private val searchViewModel by viewModels<SearchNavigationViewModel>()

    override fun showDisplayType(type: DisplayType) {
        searchViewModel.selectSearch(searchKey, searchType.value)
        
        displayType = type
        val fragmentList = supportFragmentManager.fragments
        val topFragment = fragmentList.lastOrNull()

        // Returns early if the top fragment is already a SearchTabFragment, so repeated
        // non-default types do not re-show it.
        if (topFragment is SearchTabFragment && type != DisplayType.DEFAULT) return

        if (type == DisplayType.DEFAULT) {
            super.showDisplayType(type)
        } else {
            showFragment(SearchTabFragment::class.java.name, {
                // A null search key is passed to the fragment as an empty string.
                SearchTabFragment.newInstance(searchKey ?: "")
            }).commit()
        }
        displayType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        searchViewModel.loadNavigations()
    }
}
