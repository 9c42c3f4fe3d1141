package search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gh.gamecenter.feature.entity.SettingsEntity
import search.SearchNavigation

/**
 * Shares the search navigation entries and the chosen search between screens.
 */
class SearchNavigationViewModel : ViewModel() {

    private val repository = SearchNavigation.create()

    /**
     * The key may be null while the type is always given.
     */
    private val mutableSelection = MutableLiveData<Pair<String?, String>>()
    val selection: LiveData<Pair<String?, String>>
        get() = mutableSelection

    private val mutableNavigations = MutableLiveData<List<SettingsEntity.Search.Navigation>>()
    val navigations: LiveData<List<SettingsEntity.Search.Navigation>>
        get() = mutableNavigations

    fun loadNavigations() {
        // Navigations are read synchronously from the repository, so the value is set on the
        // calling thread.
        mutableNavigations.value = repository.getNavigationList()
    }

    fun selectSearch(key: String?, type: String) {
        mutableSelection.value = key to type
    }

}
