/*
 * Renders a SubjectCollectionItem as a horizontal strip of game collections. bindItem drops any
 * other card type, sets up exposure tracking and the title, then passes the item to a slide
 * adapter. That adapter is created lazily and attached to the RecyclerView only on the first bind,
 * so a recycled holder just receives new data. The same adapter is offered as the bus listener
 * only for big slides.
 */
package home.custom.holder

import androidx.recyclerview.widget.RecyclerView
import app.custom.item.CardItem
import app.custom.item.SubjectCollectionItem
import app.detail.action.GameItemPresenter
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.HomeGameCollectionSlideItemCustomBinding
import com.gh.gamecenter.home.custom.adapter.CustomHomeGameCollectionSlideAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

class GameCollectionSlideViewHolder(
    private val isBigSlide: Boolean,
    viewModel: CustomPageViewModel,
    val binding: HomeGameCollectionSlideItemCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    override val eventHelper: GameItemPresenter by lazy(LazyThreadSafetyMode.NONE) { GameItemPresenter(viewModel) }

    val adapter by lazy {
        CustomHomeGameCollectionSlideAdapter(binding.root.context, isBigSlide, pageInfo.entrance, eventHelper)
    }

    /**
     * Read on every access; for small slides it returns null without creating the adapter.
     */
    override val busListener: CustomAdapter? get() {
        return if (isBigSlide) {
            adapter
        } else {
            null
        }
    }

    override fun bindItem(item: CardItem) {
        if (item !is SubjectCollectionItem) {
            return
        }

        super.bindItem(item)

        ExposureEventFactory.setupExposure(item, pageInfo.exposureSourceList, buildTrackData(item))

        bindSubjectCollectionTitle(item, binding.layoutTitle, eventHelper)

        // A null adapter marks the holder's first bind, the only time the horizontal layout
        // manager and adapter are installed.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = FixLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = adapter
        }
        adapter.bindData(item)
    }
}
