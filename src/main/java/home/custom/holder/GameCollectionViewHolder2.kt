/*
 * Shows a SubjectCollectionItem as a stacked carousel that advances by itself. A
 * BannerInRecyclerController is registered with the lifecycle owner in init and attached to or
 * detached from the outer RecyclerView through onAttached and onDetached; its callback scrolls the
 * stack forward. bindItem wires the stack layout manager, adapter, spacing and a scroll listener
 * once, then swaps in the new data and restarts auto-slide. The scroll listener pauses auto-slide
 * while the list moves and resumes it when the list is idle.
 */
package home.custom.holder

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.custom.item.CardItem
import app.custom.item.SubjectCollectionItem
import app.detail.action.GameItemPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.util2.ScreenUtil
import com.gh.gamecenter.common.view.stacklayoutmanager.StackLayoutManager
import com.gh.gamecenter.databinding.HomeGameCollectionItemCustomBinding
import com.gh.gamecenter.home.custom.BannerInRecyclerController
import com.gh.gamecenter.home.custom.adapter.CustomHomeGameCollectionCarouselAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import com.gh.gamecenter.home.gamecollection.carousel.GameCollectionStackAnimation
import com.gh.gamecenter.home.gamecollection.carousel.GameCollectionStackLayout

class GameCollectionViewHolder2(
    viewModel: CustomPageViewModel,
    licOwner: LifecycleOwner,
    val binding: HomeGameCollectionItemCustomBinding,
) : SubjectTitleViewHolder(viewModel, binding.root) {

    // Auto-slide advances the carousel to the item after the current one
    private val bannerController: BannerInRecyclerController =
        BannerInRecyclerController {
            // Guarded so an empty carousel is never scrolled; otherwise, with item 2 first
            // visible, it scrolls to position 3.
            if (adapter.itemCount > 0) {
                binding.recyclerView.smoothScrollToPosition(layoutManager.getFirstVisibleItemPosition() + 1)
            }
        }

    override val eventHelper: GameItemPresenter by lazy(LazyThreadSafetyMode.NONE) { GameItemPresenter(viewModel) }

    private val adapter by lazy {
        CustomHomeGameCollectionCarouselAdapter(itemView.context, pageInfo, eventHelper)
    }
    private val layoutManager by lazy {
        StackLayoutManager(
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT,
            3,
            GameCollectionStackAnimation::class.java,
            GameCollectionStackLayout::class.java
        ).apply {
            // The item offset is half the screen width, e.g. 540 px on a 1080 px wide screen.
            setItemOffset(ScreenUtil.getScreenWidth() / 2)
        }
    }

    override fun onDetached(recyclerView: RecyclerView?) {
        bannerController.detachFromRecyclerView(recyclerView)
    }

    init {
        // Stops this inner list from passing its scrolls on to the enclosing scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false)
        licOwner.lifecycle.addObserver(bannerController)
    }

    override fun bindItem(item: CardItem) {
        // super.bindItem runs for every card type, before the type check.
        super.bindItem(item)
        if (item !is SubjectCollectionItem) {
            return
        }

        ExposureEventFactory.setupExposure(item, pageInfo.exposureSourceList, buildTrackData(item))

        bindSubjectCollectionTitle(item, binding.layoutTitle, eventHelper)

        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            // The spacing is 4 dp in pixels, e.g. 12 px at a density of 3.
            layoutManager.setItemSpacing(dpToPx(4f))
            binding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any drag or settle pauses the timer, including the smooth scroll the
                    // controller itself starts, and the timer restarts once the list is idle
                    // again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        bannerController.resumeAutoSlide()
                    } else {
                        bannerController.pauseAutoSlide()
                    }
                }
            })
        }

        adapter.setCarouselData(item)
        // Restarted on every bind so the carousel keeps sliding with the new data.
        bannerController.resumeAutoSlide()
    }

    override fun onAttached(recyclerView: RecyclerView?) {
        bannerController.attachToRecyclerView(recyclerView)
    }
}
