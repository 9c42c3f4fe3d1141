/*
 * Pages the games of one category from the server and prepares each page for display. The filter
 * is built from the selected subcategory ids, a size range and a sort order. updateFilter stores a
 * changed value and signals needRefresh so that an observer can reload. pageFlowable reads the
 * current fields on every page request, so a reload picks up the new filter. setupParams decorates
 * each loaded list for exposure tracking and passes it on through idList.
 */
package app.category

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download.exposure.ExposureHelper
import app.paging.ListViewModel
import app.util2.PairJoiner
import com.gh.common.view.CategoryFilterView.SortType
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectSettingEntity.Size
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class CategoryGameViewModel(application: Application, val categoryId: String, var categoryIds: String, var exposureSourceList: List<ExposureSource>?) : ListViewModel<GameEntity, GameEntity>(application) {

    /**
     * Only updateFilter posts here, and it only ever posts true.
     */
    val needRefresh = MutableLiveData<Boolean>()

    var sortType = SortType.RECOMMENDED
    var size = Size()

    override fun setupParams() {
        // Each list that listLiveData emits is changed in place and then posted again through
        // idList.
        idList.addSource(listLiveData) { data ->
            ExposureHelper.decorateGameList(data, recommendId = categoryId, recommendType = "category_v2_id")
            data.forEach {
                it.isHideSizeInsideDes = true
            }
            idList.postValue(data)
        }
    }

    fun updateFilter(size: Size? = null, sortType: SortType? = null, categoryIds: String? = null) {
        // The when takes only the first branch that matches. So updateFilter(size = newSize,
        // sortType = NEWEST) stores only the size, and the sort type stays as it was.
        when {
            size != null && size != this.size -> {
                this.size = size
                needRefresh.postValue(true)
            }
            sortType != null && sortType != this.sortType -> {
                this.sortType = sortType
                needRefresh.postValue(true)
            }
            categoryIds != null && categoryIds != this.categoryIds -> {
                this.categoryIds = categoryIds
                needRefresh.postValue(true)
            }
        }
    }

    /**
     * The category id is fixed, while the filter and sort strings are rebuilt from the current
     * fields for each page.
     */
    override fun pageFlowable(page: Int) = RetrofitManager.getInstance().api.getCategoryGames(categoryId, getFilter(), getSortType(), page)

    override fun pageObservable(page: Int): Observable<List<GameEntity>>? = null

    /**
     * The when covers all three SortType values, so it needs no else; for example, NEWEST gives
     * "publish:-1".
     */
    fun getSortType(): String = when (sortType) {
        SortType.RECOMMENDED -> "download:-1"
        SortType.NEWEST -> "publish:-1"
        SortType.RATING -> "star:-1"
    }

    /**
     * The keys and values are passed in order, and the size bounds are turned into text with
     * toString.
     */
    fun getFilter() = PairJoiner.joinPairs(
            "category_ids", categoryIds,
            "min_size", size.min.toString(),
            "max_size", size.max.toString()
    )

    @Suppress("UNCHECKED_CAST")
    class Factory(
            val categoryId: String,
            val categoryIds: String,
            val exposureSourceList: List<ExposureSource>?
    ) : ViewModelProvider.NewInstanceFactory() {
        // The cast is unchecked and ignores modelClass.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CategoryGameViewModel(HaloApp.getInstance().application, categoryId, categoryIds, exposureSourceList) as T
        }
    }
}
