package banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.analytics3.GameNavigator
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import item.HomeItemData

/**
 * The carousel pages of a block's banner header: one image per link of the row's carouselList. With
 * loop on, the pages repeat without end (page p shows link p % realCount); a tap opens the link.
 */
class BannerPagerAdapter(
    private val context: Context,
    private var itemData: HomeItemData,
    private val loop: Boolean,
    private val basicExposureSource: ArrayList<ExposureSource>,
    private val blockData: SubjectRecommendEntity?
) : PagerAdapter() {

    private val links: List<LinkEntity>
        get() = itemData.carouselList ?: emptyList()

    /** The number of carousel images, whatever the page count. */
    val realCount: Int
        get() = links.size

    fun updateData(itemData: HomeItemData) {
        this.itemData = itemData
        notifyDataSetChanged()
    }

    override fun getCount(): Int = if (loop && realCount > 0) Int.MAX_VALUE else realCount

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = position % realCount
        val linkEntity = links[index]
        val imageView = SimpleDraweeView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ImageUtils.loadImage(imageView, linkEntity.image)
        imageView.setOnClickListener {
            val gameEntity = GameEntity(sourceId = blockData?.link ?: "", sourceIdType = "block_id")
            gameEntity.sequence = index
            val exposureEvent = ExposureEvent.createEvent(gameEntity, basicExposureSource, listOf(ExposureSource("轮播图")))
            GameNavigator.openLink(context, linkEntity, "(轮播图)", blockData?.text ?: "", exposureEvent)
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /** Pages are rebuilt on notifyDataSetChanged, so an update shows the new images at once. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
