/*
 * Supplies pages for a banner carousel built from the item's banner list, mapping pager positions
 * back to banner indices so that several banners loop. Each page loads the banner image and title
 * and, for game links, records an exposure event into the item's exposureEventList. On a click, a
 * page tracks the tap through the view model before opening the link with that event.
 * updateItemData swaps in a new item and banner list and forces every page to be rebuilt.
 */
package app.catalog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics3.GameNavigator
import app.article.RecyclingPagerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class SpecialCatalogBannerAdapter(
    private val mContext: Context,
    private val mCatalogViewModel: SpecialCatalogViewModel,
    private var mItemData: CatalogItemData,
    mExposureSource: List<ExposureSource>,
    private val mLastPageDataMap: HashMap<String, String>?
) : RecyclingPagerAdapter() {
    private val exposureSources = ArrayList<ExposureSource>()
    /**
     * Throws if the item has no banner. It is declared before infinite, which reads its size
     * during construction.
     */
    private var banners = mItemData.banner!!.data
    // Pages loop endlessly unless there is exactly one banner
    private var infinite = getBannerCount() != 1

    init {
        // Each adapter starts a fresh exposure list on its item, which getView then fills.
        mItemData.exposureEventList = arrayListOf()
        exposureSources.addAll(mExposureSource)
        // The carousel's own source goes last, after the ones passed in.
        exposureSources.add(ExposureSource("精选页轮播图"))
    }

    fun getBannerCount() = banners.size

    /**
     * With 3 banners in looping mode, pager position 7 maps to banner 1.
     */
    fun toRealPosition(position: Int) = if (infinite) position % getBannerCount() else position

    /**
     * Looping mode reports Int.MAX_VALUE pages, which toRealPosition folds back onto the banners.
     */
    override fun getCount() = if (infinite) Int.MAX_VALUE else getBannerCount()

    override fun getView(position: Int, convertView: View?, container: ViewGroup?): View {
        val view = convertView ?: View.inflate(mContext, R.layout.banner_viewpager_item, null)
        val realPosition = toRealPosition(position)
        // Returns the view unfilled when the index lies beyond the current banners.
        if (realPosition >= getBannerCount()) {
            return view
        }
        val banner = banners[realPosition]
        val imageView = view.findViewById<SimpleDraweeView>(R.id.image)
        val tv = view.findViewById<TextView>(R.id.title)
        ImageUtils.loadImageSimple(imageView, banner.image)
        tv.text = banner.title

        var exposureEvent: ExposureEvent? = null
        // Only game links get an exposure event. For other links it stays null, and openLink
        // receives null.
        if ("game" == banner.link.type) {
            val gameEntity = GameEntity(id = banner.link.link, name = banner.link.name)
            // sequence records the banner's index, not the pager position.
            gameEntity.sequence = realPosition
            exposureEvent = ExposureEvent.createEvent(gameEntity, exposureSources)
            // The source-page fields are copied from the previous page's data when the fragment
            // passed any.
            mLastPageDataMap?.let { map ->
                exposureEvent.payload.sourcePage = map["page_business_type"]
                exposureEvent.payload.sourcePageId = map["page_business_id"]
                exposureEvent.payload.sourcePageName = map["page_business_name"]
            }
            mItemData.exposureEventList?.add(exposureEvent)
        }

        view.setOnClickListener {
            mCatalogViewModel.trackBannerClick(banner.title, banner.link.name ?: "", realPosition)
            GameNavigator.openLink(
                mContext,
                banner.link,
                "新分类-精选分类",
                "轮播图",
                exposureEvent
            )
        }
        return view
    }

    fun updateItemData(itemData: CatalogItemData) {
        val newList = itemData.banner!!.data
        if (banners != newList) {
            banners = newList
        }
        // The item is swapped only when the old one's exposure list is non-null. The old list is
        // cleared, and the new item gets an empty list for getView to fill.
        if (this.mItemData.exposureEventList != null) {
            this.mItemData.exposureEventList?.clear()
            this.mItemData = itemData
            itemData.exposureEventList = arrayListOf()
        }
        notifyDataSetChanged()
    }

    /**
     * POSITION_NONE makes the pager treat every page as gone, so notifyDataSetChanged rebuilds all
     * of them.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
