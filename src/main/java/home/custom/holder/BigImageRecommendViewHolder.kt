/*
 * Binds a CustomContentCardItem to a poster with a recommend tag and two text lines, and turns a
 * tap on the card into a link click through DetailActionPresenter.
 */
package home.custom.holder

import app.detail.action.DetailActionPresenter
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.BigImageRecommendItemCustomBinding
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.exposure.CustomPageViewModel
import app.custom.item.CardItem
import app.custom.item.CustomContentCardItem
import app.analytics.setGone

internal class BigImageRecommendViewHolder(
        viewModel: CustomPageViewModel,
        val binding: BigImageRecommendItemCustomBinding)
    : SubjectTitleViewHolder(viewModel, binding.root) {


    /**
     * Created unsynchronised on first access, which relies on the holder being used from a single
     * thread.
     */
    private val exposureHelper: DetailActionPresenter by lazy(LazyThreadSafetyMode.NONE) {
        DetailActionPresenter(viewModel)
    }

    override val eventHelper: DetailActionPresenter get() {
        return exposureHelper
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        // Only CustomContentCardItem is rendered; other items leave the views as they were last bound.
        if (item is CustomContentCardItem) {
            val content = item.data
            ImageUtils.loadImageSimple(binding.poster, content.imgOrEmpty)
            // The tag and the second line are hidden when their text is empty. The first line
            // stays visible even if it is empty.
            binding.recommendTag.setGone(content.recommendTagOrEmpty.isEmpty())
            binding.recommendTextTwo.setGone(content.secondLineRecommendOrEmpty.isEmpty())
            binding.recommendTag.text = content.recommendTagOrEmpty
            binding.recommendTextOne.text = content.firstLineRecommendOrEmpty
            binding.recommendTextTwo.text = content.secondLineRecommendOrEmpty
            // The listener is replaced on each bind, so it always captures the latest item.
            binding.root.setOnClickListener {
                // A new LinkEntity is built on each tap from the item's link, type and text.
                val linkEntity = LinkEntity(link = item.link.link, type = item.link.type, text = item.link.text)
                eventHelper.onLinkClick(linkEntity)
            }
        }
    }
}
