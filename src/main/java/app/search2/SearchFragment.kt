/*
 * Plugs a SearchRepository into the shared search result screen by overriding how its view model
 * is built; the source entrance comes from the host activity's intent, or is an empty string when
 * the activity or extra is absent.
 */
package app.search2

import androidx.lifecycle.ViewModelProviders
import com.fenrovio.assistant.HaloApp
import search.SearchResultFragment
import search.SearchResultViewModel

class SearchFragment : SearchResultFragment() {

    override fun createViewModel(): SearchResultViewModel {
        val application = HaloApp.getInstance().application
        val repository = SearchRepository()
        val sourceEntrance = activity?.intent?.getStringExtra("source_entrance") ?: ""
        return ViewModelProviders.of(this, SearchResultViewModel.SearchViewModelFactory(application, searchKey, true, repository, "输入搜索", sourceEntrance)).get(SearchResultViewModel::class.java)
    }

}
