/*
 * Loads a collection's contents page by page. Page 1 fetches the full collection record, publishes
 * it through collectionLiveData and emits its item list. Later pages fetch only contents by page
 * number. The factory passes the collection id from the fragment.
 */
package collection

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.CommonCollectionEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class CollectionDetailViewModel(application: Application, private val collectionId: String) : ListViewModel<CommonCollectionContentEntity, CommonCollectionContentEntity>(application) {

    val collectionLiveData = MutableLiveData<CommonCollectionEntity>()

    override fun pageObservable(page: Int): Observable<List<CommonCollectionContentEntity>>? {
        return if (page == 1) {
            RetrofitManager.getInstance().api.getCommonCollection(collectionId) // 合集详情
                    .map {
                        // postValue rather than setValue lets this map run off the main thread;
                        // observers get the record asynchronously.
                        collectionLiveData.postValue(it)
                        it.collectionList
                    }
        } else {
            RetrofitManager.getInstance().api.getCommonCollectionContents(collectionId, page) // 合集内容
        }
    }

    override fun setupParams() {
        // Mirrors every list update into idList.
        idList.addSource(listLiveData) { idList.postValue(it) }
    }

    class CollectionViewModelFactory(private val collectionId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every ViewModel class requested gets a CollectionDetailViewModel, and it is cast
            // unchecked to T.
            return CollectionDetailViewModel(HaloApp.getInstance().application, collectionId) as T
        }
    }
}
