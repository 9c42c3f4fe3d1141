/*
 * Binds a CustomSubjectItem into a horizontal, center-snapping video list whose adapter reports
 * exposures back through a callback. Scroll events from this inner list are forwarded to the
 * shared AutoPlayManager. On each bind the manager is released and then told the lists are idle on
 * the next frame, but only while neither the outer list nor this list is scrolling.
 */
package home.custom.holder

import app.detail.action.SubjectActionPresenter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.HomeHorizontalSlideVideoListCustomBinding
import com.gh.gamecenter.home.custom.adapter.VideoSlideAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.custom.item.CardItem
import app.custom.item.CustomSubjectItem
import app.analytics.SnapToCenterHelper
import app.video.autoplay.AutoPlayManager

internal class HorizontalVideoListViewHolder(
        viewModel: CustomPageViewModel,
        private val scrollHelper: AutoPlayManager,
        val binding: HomeHorizontalSlideVideoListCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {


    /**
     * Bus events for this card are handled by the video adapter.
     */
    override val busListener: CustomAdapter get() {
        return adapter
    }

    private val adapter: VideoSlideAdapter by lazy {
        // The adapter calls this for each game it exposes. The event is built from the item's
        // sources and the page's source list, stored on the game, added to the card's event list
        // and returned to the adapter.
        VideoSlideAdapter(itemView.context, pageInfo, eventHelper) { gameEntity, testInPage ->
            val videoItem = currentItem as CustomSubjectItem
            val sources = videoItem.exposureSources
            val exposureEvent = ExposureEventFactory.createExposureEvent(gameEntity, sources,
                    viewModel.pageConfigure.exposureSourceList, testInPage, currentItem.componentPosition,
                    buildTrackData(videoItem))
            gameEntity.exposureEvent = exposureEvent
            currentItem.exposureEvents.add(exposureEvent)
            exposureEvent
        }
    }

    private val videoHelper by lazy(LazyThreadSafetyMode.NONE) {
        SubjectActionPresenter(viewModel)
    }

    override val eventHelper: SubjectActionPresenter get() {
        return videoHelper
    }

    private fun isAutoPlayListScrolling(): Boolean {
        // The manager's own RecyclerView is the outer list. Anything other than idle counts as
        // scrolling.
        return scrollHelper.mRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
    }

    private fun isVideoListScrolling(): Boolean {
        return binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item is CustomSubjectItem) {
            // Cleared before setItem so that the adapter's callback rebuilds the exposures for the
            // new item.
            item.exposureEvents.clear()
            bindSubjectTitle(binding.layoutTitle, item, eventHelper)

            // Layout manager, adapter, snap helper and scroll listener are set up once per view.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.layoutManager = FixLinearLayoutManager(itemView.context,
                        LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.adapter = adapter
                SnapToCenterHelper().attachToRecyclerView(binding.recyclerView)
                binding.recyclerView.apply {
                    itemAnimator = null
                    // Removes earlier listeners so only the one added below forwards events to the
                    // manager.
                    clearOnScrollListeners()
                }
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        scrollHelper.onScrollStateChanged(newState)

                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Every scroll step makes the manager refresh its playback target.
                        scrollHelper.refresh()
                    }
                })
            }
            adapter.setItem(item)
            // If the outer list is still scrolling, playback is left untouched and the manager is
            // expected to react when that scroll settles.
            if (!isAutoPlayListScrolling()) {
                scrollHelper.release()
                itemView.postOnAnimation {
                    // 下一帧两个列表都未滚动时，再通知自动播放
                    if (!isAutoPlayListScrolling() && !isVideoListScrolling()) {
                        // Sends a synthetic idle state so the manager can choose a video to play
                        // after the rebind.
                        scrollHelper.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
                    }
                }
            }
        }
    }
}
