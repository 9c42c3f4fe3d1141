/*
 * Loads a collection page by page and turns each entry into a list item. Page 1 fetches the whole
 * collection entity, posts it to collectionLiveData and records its layout in cachedLayout. Later
 * pages pick their endpoint and item type from that cached layout, so page 1 must load first for
 * the item types to match.
 */
package collection

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.entity.CommonCollectionEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import item.CollectionItem
import item.CommonContentCollectionDetailOldItem
import item.CommonContentCollectionDetailRecommendCardItem
import io.reactivex.Observable
import app.paging.ListViewModel

/**
 * cachedLayout starts from the factory's value and is overwritten by each page-1 response whose
 * layout is not -1.
 */
class CollectionViewModel(application: Application, private val mCollectionId: String, var cachedLayout: Int) : ListViewModel<CollectionItem, CollectionItem>(application) {

    val collectionLiveData = MutableLiveData<CommonCollectionEntity>()

    /**
     * Ignores modelClass and always builds a CollectionViewModel, using the application from
     * HaloApp.
     */
    class CollectionViewModelFactory(private val collectionId: String, private val layout: Int): ViewModelProvider.NewInstanceFactory() {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            val application = HaloApp.getInstance().application
            @Suppress("UNCHECKED_CAST")
            return CollectionViewModel(application, collectionId, layout) as T
        }
    }

    override fun pageObservable(page: Int): Observable<List<CollectionItem>>? {

        return if (page == 1) {
            RetrofitManager.getInstance().api.getCommonCollection(mCollectionId).map {
                // A layout of -1 keeps the earlier value, for example the fragment's default 3.
                if (it.layout != -1) cachedLayout = it.layout
                // Uses postValue because this can run off the main thread inside the stream's map.
                collectionLiveData.postValue(it)

                // 样式 12 使用推荐卡片数据
                if (it.layout == 12) {
                    // Layout 12 lists the entity's recommend cards instead of its collectionList
                    // entries.
                    it.getRecommendCards().map {
                        CommonContentCollectionDetailRecommendCardItem(it)
                    }
                } else {
                    it.collectionList.map {
                        CommonContentCollectionDetailOldItem(it)
                    }
                }

            }
        } else {
            // Mirrors page 1's choice: layout 12 pages come from getCommonCollectionItems as
            // recommend cards, and all others come from getCommonCollectionContents.
            if (cachedLayout == 12) {
                RetrofitManager.getInstance().api.getCommonCollectionItems(mCollectionId, page).map {
                    val result = it.map {
                        CommonContentCollectionDetailRecommendCardItem(it)
                    }
                    result.toMutableList()
                }
            } else {
                RetrofitManager.getInstance().api.getCommonCollectionContents(mCollectionId, page).map {
                    val result = it.map {
                        CommonContentCollectionDetailOldItem(it)
                    }
                    result.toMutableList()
                }
            }
        }
    }

    override fun setupParams() {
        // Copies every listLiveData update into idList.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    /**
     * The fragment reads this to choose 12dp spacing for layout 12.
     */
    fun getLayout(): Int {
        return cachedLayout
    }
}
