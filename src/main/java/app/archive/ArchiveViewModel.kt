/*
 * Loads pages of archive entries for one game through the newApi getGameArchives call, sending a
 * sort query built from the current SortType and an optional keyword. updateFilter changes either
 * the sort or the keyword and posts refreshSignal so observers can reload. pageFlowable reads the
 * current state on every call, so a reload uses the newest filter. setupParams stamps each loaded
 * list with the game id before publishing it to idList. The nested factory supplies the
 * application from HaloApp when building instances.
 */
package app.archive

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.fenrirex.ArchiveConfigLoader
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single

class ArchiveViewModel(application: Application, val mGameId: String, private var mKeyWord: String, configUrl: String) : ArchiveConfigLoader(application, configUrl) {
    val refreshSignal = MutableLiveData<Boolean>()

    private var sortType: SortType = SortType.HOTTEST


    /**
     * HOTTEST orders by usage count and breaks ties by share time, while NEWEST uses share time
     * alone.
     */
    private fun buildSortQuery(): String {
        return when (sortType) {
            SortType.NEWEST -> "time.share:-1"
            SortType.HOTTEST -> "count.usage:-1,time.share:-1"
        }
    }

    fun getSortValue(): String {
        return sortType.value
    }

    /**
     * Only one change applies per call: a new sort wins and the keyword is then ignored, so
     * updateFilter(NEWEST, "abc") while on HOTTEST changes only the sort. A null or blank keyword
     * never replaces the current one, so this cannot clear the keyword.
     */
    fun updateFilter(sortType: SortType? = null, keyWord: String? = null) {
        if (sortType != null && sortType != this.sortType) {
            this.sortType = sortType
            refreshSignal.postValue(true)
        } else if (!keyWord.isNullOrBlank() && keyWord != mKeyWord) {
            mKeyWord = keyWord
            refreshSignal.postValue(true)
        }
    }


    override fun pageFlowable(page: Int): Single<List<ArchiveEntity>> {
        val query = mutableMapOf<String, Any>("sort" to buildSortQuery())
        // A blank keyword is left out of the query rather than sent empty.
        if (mKeyWord.isNotBlank()) {
            query["keyword"] = mKeyWord
        }
        return RetrofitManager.getInstance().newApi.getGameArchives(mGameId, page, query)
    }

    // Pages come from pageFlowable only
    override fun pageObservable(page: Int): Observable<List<ArchiveEntity>>? = null

    override fun setupParams() {
        // Every page is stamped with this view model's game id before being published to
        // idList.
        idList.addSource(listLiveData) { list ->
            list.forEach {
                it.gameId = mGameId
            }
            idList.postValue(list)
        }
    }


    /**
     * Each created view model receives the game id, keyword and config URL captured by this
     * factory.
     */
    class ArchiveViewModelFactory(private val mGameId: String, private val mKeyWord: String, private val mConfigUrl: String) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ArchiveViewModel(HaloApp.getInstance().application, mGameId, mKeyWord, mConfigUrl) as T
        }
    }


    enum class SortType(val value: String) {
        NEWEST("最新"), HOTTEST("最热")
    }
}
