/*
 * Builds one image page per banner for a view pager, reuses recycled page views, and opens the
 * banner's link on tap. The infinite flag is recomputed whenever the list is replaced. Both
 * getCount and toRealPosition depend on it, so they switch between looping and plain paging
 * together.
 */
package forum3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics3.GameNavigator
import app.article.RecyclingPagerAdapter
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ForumBannerItemBinding
import com.gh.gamecenter.entity.ForumBannerEntity

/**
 * Banner pages of the forum home. More than one banner loops endlessly; toRealPosition folds a
 * pager position back onto the list.
 */
class ForumBannerAdapter(
    private val context: Context,
    private var banners: List<ForumBannerEntity>
) : RecyclingPagerAdapter() {

    private var infinite = banners.size > 1

    /**
     * With 3 banners, pager position 7 maps to 7 % 3 = 1. With zero or one banner the position is
     * returned unchanged.
     */
    fun toRealPosition(position: Int) = if (infinite) position % banners.size else position

    fun updateBanners(list: List<ForumBannerEntity>) {
        banners = list
        infinite = banners.size > 1
        notifyDataSetChanged()
    }

    /**
     * When looping, Int.MAX_VALUE pages make the pager practically endless. Otherwise one banner
     * gives 1 page and none gives 0.
     */
    override fun getCount() = if (infinite) Int.MAX_VALUE else banners.size

    override fun getView(position: Int, convertView: View?, container: ViewGroup): View {
        val binding = convertView?.let { ForumBannerItemBinding.bind(it) }
            ?: ForumBannerItemBinding.inflate(LayoutInflater.from(context), container, false)
        val realPosition = toRealPosition(position)
        // A position past a shortened list is returned unbound.
        if (realPosition >= banners.size) {
            return binding.root
        }
        val banner = banners[realPosition]
        ImageUtils.loadImageSimple(binding.image, banner.image)
        binding.root.setOnClickListener {
            GameNavigator.openLink(context, banner, "社区-论坛-轮播图", "", "社区-论坛")
        }
        return binding.root
    }
}
