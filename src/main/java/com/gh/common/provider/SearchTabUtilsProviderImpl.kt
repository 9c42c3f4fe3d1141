package com.gh.common.provider

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ISearchTabUtilsProvider
import search.viewmodel.SearchNavigationViewModel

/**
 * The search of the enclosing search-tab screen, for pages shown in its tabs.
 */
@Route(path = "/services/SearchTabUtils", name = "SearchTabUtils暴露服务")
class SearchTabUtilsProviderImpl : ISearchTabUtilsProvider {

    override fun init(context: Context?) {
    }

    /** The search-tab screen's view model, shared by its tabs through the activity. */
    override fun getSearchTabViewModel(fragment: Fragment): ViewModel =
        ViewModelProvider(fragment.requireActivity()).get(SearchNavigationViewModel::class.java)

    /** The searched keyword and search type, each time the search-tab screen runs a search. */
    override fun observeSearchTab(viewModel: ViewModel?): LiveData<Pair<String, String>>? =
        (viewModel as? SearchNavigationViewModel)?.selection?.map { Pair(it.first ?: "", it.second) }
}
