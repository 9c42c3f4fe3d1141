/*
 * An ARouter service contract that yields a ViewModel for a Fragment and, from that ViewModel or
 * null, a nullable LiveData of String pairs.
 */
package com.gh.gamecenter.core.provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.template.IProvider

interface ISearchTabUtilsProvider : IProvider {
    fun getSearchTabViewModel(fragment: Fragment): ViewModel
    fun observeSearchTab(viewModel: ViewModel?): LiveData<Pair<String, String>>?
}
