/*
 * Loads pages of catalog entries from one of two API endpoints, chosen by mIsCategoryV2, and
 * flattens each page into display rows for a list. setupParams links listLiveData to idList, so
 * every list update rebuilds the full row list. Entries of the topic type also have their game
 * list region-filtered and tagged with this catalog's container data. The tracking methods build
 * event labels from mCatalogTitle and the given names, then send them to the V2 or the older
 * reporter according to the same flag. The nested factory builds the model with these arguments
 * and the application instance.
 */
package app.catalog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics3.EventReporter
import app.paging.ListViewModel
import app.region.RegionFilter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SpecialCatalogEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single

class SpecialCatalogViewModel(
        application: Application,
        private val mCatalogId: String,
        private val mCatalogTitle: String,
        private val mIsCategoryV2: Boolean,
        private val mExposureSourceList: List<ExposureSource>?
) : ListViewModel<SpecialCatalogEntity, CatalogItemData>(application) {

    private val mApi = RetrofitManager.getInstance().api
    /**
     * Read by every V2 report and by the older content reports, but not by the older banner
     * report; it stays empty unless a caller sets it before tracking.
     */
    var trackingPage: String = ""

    /**
     * The same flag also picks the container type and the reporter calls below, so a catalog's
     * fetch, tags and events always follow one scheme.
     */
    override fun pageFlowable(page: Int): Single<List<SpecialCatalogEntity>> {
        return if (mIsCategoryV2) {
            mApi.getCategoryChoiceness(mCatalogId, page)
        } else {
            mApi.getSpecialCatalogs(mCatalogId, page)
        }
    }

    override fun pageObservable(page: Int): Observable<List<SpecialCatalogEntity>>? = null

    override fun setupParams() {
        // Each emission rebuilds the rows from scratch, and every row gets its entry's index. For
        // example, a topic entry at index 2 yields a header row and a body row, both with position
        // 2. An entry whose type matches no branch adds no row.
        idList.addSource(listLiveData) { list ->
            val result = ArrayList<CatalogItemData>()
            list.forEachIndexed { index, item ->
                when (item.type) {
                    "专题" -> {
                        result.add(CatalogItemData(header = item).apply { position = index })
                        result.add(CatalogItemData(subject = item).apply { position = index })
                        // Filtering replaces the entry's list in place before tagging, so only
                        // games that pass the filter get subjectId and container fields.
                        item.link.data = RegionFilter.filterGameEntities(item.link.data)
                        item.link.data.forEach {
                            it.subjectId = item.link.id
                            it.containerType = if (mIsCategoryV2) "category_v2_id" else "category_id"
                            it.containerId = mCatalogId
                        }
                    }
                    "图片" -> {
                        result.add(CatalogItemData(bigImage = item).apply { position = index })
                    }
                    "轮播图" -> {
                        result.add(CatalogItemData(banner = item).apply { position = index })
                    }
                    "专题合集" -> {
                        result.add(CatalogItemData(header = item).apply { position = index })
                        result.add(CatalogItemData(subjectCollection = item).apply { position = index })
                    }
                }
            }
            // postValue hands the result to the main thread, so the rows reach observers after
            // this callback returns.
            idList.postValue(result)
        }
    }

    /**
     * Computed on first access and then kept. Caller sources come first and the catalog's own
     * source is appended last, so a null or empty list yields exactly one element.
     */
    val exposureSources by lazy {
        val result = ArrayList<ExposureSource>()
        if (!mExposureSourceList.isNullOrEmpty()) {
            result.addAll(mExposureSourceList)
        }
        result.add(ExposureSource("分类", mCatalogTitle))
        result
    }


    /**
     * Only the V2 label swaps a blank banner title for a placeholder. The older label joins the
     * parts with underscores, so title "A", banner "B" and content "C" give "A_B_C".
     */
    fun trackBannerClick(bannerTitle: String, contentName: String, position: Int) {
        if (mIsCategoryV2) {
            EventReporter.reportCategoryLunboClickV2(trackingPage, mCatalogTitle, "${if (bannerTitle.isBlank()) "空" else bannerTitle}_$contentName", position)
        } else {
            EventReporter.reportCategoryLunboClick("${mCatalogTitle}_${bannerTitle}_$contentName", position)
        }
    }

    /**
     * The V2 label swaps a blank content name for a placeholder. The older call gets the raw name
     * and a fixed 0.
     */
    fun trackContentClick(contentType: String, contentName: String, position: Int) {
        if (mIsCategoryV2) {
            EventReporter.reportClickContentV2(trackingPage, mCatalogTitle, "${contentType}_${if (contentName.isBlank()) "图片" else contentName}", position)
        } else {
            EventReporter.reportClickContentSimple(trackingPage, "${mCatalogTitle}_${contentType}_${contentName}", 0, position)
        }
    }

    /**
     * contentPos is the parent content's position and position is the clicked target's index.
     */
    fun trackTargetClick(contentType: String, contentName: String, targetName: String, contentPos: Int, position: Int) {
        if (mIsCategoryV2) {
            EventReporter.reportClickContentListV2(trackingPage, mCatalogTitle, "${contentType}_${contentName}_$targetName", contentPos, position)
        } else {
            EventReporter.reportClickContentList(trackingPage, "${mCatalogTitle}_${contentType}_${contentName}_$targetName", 0, contentPos, position)
        }
    }


    /**
     * Lets ViewModelProvider create the model with a catalog id, title, flag and source list.
     */
    class SpecialCatalogViewModelFactory(
            private val mCatalogId: String,
            private val mCatalogTitle: String,
            private val mIsCategoryV2: Boolean,
            private val mExposureSourceList: List<ExposureSource>?
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SpecialCatalogViewModel(HaloApp.getInstance().application, mCatalogId, mCatalogTitle, mIsCategoryV2, mExposureSourceList) as T
        }
    }
}
