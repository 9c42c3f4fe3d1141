/*
 * Loads one hot game-collection list for the given collection id and turns each collection into a
 * list row. pageObservable ignores the page number, so every page request fetches the same list.
 * setupParams feeds each listLiveData value into idList: it filters each collection's games by
 * region, gives each row a running outerSequence, and then sets status to INIT_OVER. The nested
 * factory passes the collection id into the constructor.
 */
package gamecollection

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.collection.GameCollectionListItemData
import app.paging.ListViewModel
import app.paging.LoadState
import app.region.RegionFilter
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class GameCollectionHotListViewModel (application: Application, private val collectionId:String)
    : ListViewModel<GamesCollectionEntity, GameCollectionListItemData>(application){
        private val api = RetrofitManager.getInstance().api

        /**
         * The page argument is not used; every call requests the same collection.
         */
        override fun pageObservable(page: Int): Observable<List<GamesCollectionEntity>> {
            return api.getHotGameCollection(collectionId)
        }

        override fun setupParams() {
            idList.addSource(listLiveData) { originalList ->
                val list = arrayListOf<GameCollectionListItemData>()
                // Running offset for each row: collections with game counts 5, 2 and 1 (games not
                // empty) get sequences 0, 3 and 5.
                var outerSequence = 0
                originalList.forEach { item ->
                    item.games = RegionFilter.filterSimpleGames(item.games)
                    list.add(GameCollectionListItemData(gamesCollection = item, outerSequence = outerSequence, isGameCollectionItem = true))
                    // Adds at most 3 per collection; the count check comes first, so a count above
                    // 2 still adds 3 even if filtering emptied games.
                    outerSequence += when {
                        (item.count?.game ?: 0) > 2 -> 3
                        item.games?.isEmpty() == true -> 0
                        else -> item.count?.game ?: 0
                    }
                }
                idList.value = list
                status.value = LoadState.INIT_OVER
            }
        }

        class GameCollectionHotListViewModelFactory(private val collectionId:String) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always builds this view model with the application taken
                // from HaloApp.
                return GameCollectionHotListViewModel(HaloApp.getInstance().application, collectionId) as T
            }
        }
    }
