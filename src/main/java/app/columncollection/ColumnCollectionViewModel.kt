/*
 * Loads a game column collection in two stages. loadCollection fetches the GameColumnCollection
 * header into collectionLiveData, and only on success does it call fetchData, which pages through
 * getCollectionContents. loadData enforces this order by sending every load through loadCollection
 * until a header exists. A header failure sets status to INIT_EXCEPTION for HTTP 404 and to
 * INIT_FAILED otherwise.
 */
package app.columncollection

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.GameColumnCollection
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ColumnCollectionViewModel(application: Application, val collectionId: String) : ListViewModel<LinkEntity, LinkEntity>(application) {
    private val api = RetrofitManager.getInstance().api
    var collectionName: String = ""
        private set

    val collectionLiveData = MutableLiveData<GameColumnCollection>()

    fun getLayoutSpanCount(): Int {
        val data = collectionLiveData.value
        // Style "1-2" gives 2 columns; any other style, or no header yet, gives 1.
        return if(data?.style == "1-2") 2 else 1
    }

    override fun loadData(loadType: LoadType) {
        // Until the header has loaded, every load type restarts from the header request instead of
        // fetching a page.
        if (collectionLiveData.value == null) {
            resetLoad()
            loadCollection()
        } else when (loadType) {
            LoadType.REFRESH -> {
                resetLoad()
                fetchData()
            }
            LoadType.RETRY -> {
                status.value = LoadState.LIST_LOADED
                fetchData()
            }
            else -> {
                fetchData()
            }
        }
    }

    override fun pageObservable(page: Int): Observable<MutableList<LinkEntity>> {
        // The page number is passed to the API unchanged.
        return api.getCollectionContents(collectionId, page)
    }

    override fun setupParams() {
        // idList simply mirrors every listLiveData value.
        idList.addSource(listLiveData) {
            idList.value = it
        }
    }

    @SuppressLint("CheckResult")
    fun loadCollection() {
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // allows collectionLiveData.value to be set directly.
        api.getGameColumnCollection(collectionId).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread())
            .subscribe(object : Response<GameColumnCollection>() {
                override fun onResponse(response: GameColumnCollection?) {
                    super.onResponse(response)
                    collectionLiveData.value = response
                    collectionName = response?.name ?: ""
                    // Content paging begins only after the header has arrived. This is called both
                    // from loadData and from the fragment's onLazyLoad.
                    fetchData()
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    // A null exception counts as a failure other than 404.
                    if (exception?.code() == 404) {
                        status.postValue(LoadState.INIT_EXCEPTION)
                    } else {
                        status.postValue(LoadState.INIT_FAILED)
                    }
                }
            })
    }

    class ViewModelFactory(private val collectionId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The Application handed in by ViewModelProvider is not used; the factory takes
            // HaloApp's application instead, and the result is cast to T without a check.
            return ColumnCollectionViewModel(HaloApp.getInstance().application, collectionId) as T
        }
    }
}
