/*
 * Fetches the hot-list tabs as soon as the view model is constructed and publishes them through
 * collectionListLiveData. Before publishing, it numbers each entity's position from 1 in response
 * order. A failed request publishes null, so observers must handle a null list. loadCollections
 * can be called again to reload the tabs.
 */
package gamecollection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.ioToMainTransformer
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.GameCollectionListEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import retrofit2.HttpException

class GameCollectionListViewModel(application: Application):
        AndroidViewModel(application) {
    private val api = RetrofitManager.getInstance().api
    val collectionListLiveData = MutableLiveData<List<GameCollectionListEntity>>()

    init {
        loadCollections()
    }

    fun loadCollections() {
        api.hotListTabs.compose(ioToMainTransformer())
            .subscribe(object : Response<List<GameCollectionListEntity>>() {
                override fun onResponse(response: List<GameCollectionListEntity>?) {
                    super.onResponse(response)
                    // A null response leaves the LiveData unchanged.
                    response?.apply {
                        val list = arrayListOf<GameCollectionListEntity>()
                        // Three tabs get positions 1, 2 and 3.
                        this.forEachIndexed { index, bookList ->
                            bookList.position = index + 1
                            list.add(bookList)
                        }
                        collectionListLiveData.value = list
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    // Null marks the failure for observers, unlike a null response, which
                    // publishes nothing.
                    collectionListLiveData.value = null
                }
            })
    }


}
