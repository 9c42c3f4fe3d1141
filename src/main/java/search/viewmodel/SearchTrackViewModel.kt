/*
 * Keeps the current search key and type and logs result clicks against them. Until setSearchKey
 * has run, trackSearchClick logs the search key and type as empty strings.
 */
package search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ForumTracker
import app.ui2.PageTracker
import com.gh.gamecenter.SearchActivity

class SearchTrackViewModel : ViewModel() {

    private val mutableSearchKey = MutableLiveData<Pair<String, String>>()
    val searchKey: LiveData<Pair<String, String>>
        get() = mutableSearchKey

    fun setSearchKey(key: String, type: String) {
        mutableSearchKey.value = key to type
    }

    fun trackSearchClick(location: String, key: String?, position: Int) {
        // The stored type is converted to its label through getSearchLabel, and a null result key
        // is logged as an empty string.
        ForumTracker.logSearchResultClick(
            pageName = PageTracker.getCurrentPage().pageName,
            page = PageTracker.getCurrentPage().pageId,
            location = location,
            searchKey = searchKey.value?.first ?: "",
            searchType = searchKey.value?.second?.let { SearchActivity.getSearchLabel(it) } ?: "",
            resultKey = key ?: "",
            position = position
        )
    }
}
