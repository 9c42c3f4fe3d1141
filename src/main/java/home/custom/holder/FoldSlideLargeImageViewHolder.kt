/*
 * Shows a subject card whose entries form a stacked, folding deck laid out by StackLayoutManagerV2
 * and styled by StackPageTransformer. Each bind refreshes the title, rebuilds the item's exposure
 * events and pushes the item into the nested adapter. Selection goes through selectItem, which is
 * fed by two sources: the stack listener when the deck settles on an index, and a scroll listener
 * on the enclosing list that is registered between onAttached and onDetached. The previously
 * selected card is reset before a different one starts its animation.
 */
package home.custom.holder

import android.animation.TimeInterpolator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.custom.item.CustomSubjectItem
import app.custom.item.CardItem
import app.detail.action.SubjectActionPresenter
import app.exposure.CustomAdapter
import app.ui.stack.StackItemTransformer
import com.gh.gamecenter.common.view.stacklayoutmanager2.StackLayoutManagerV2
import com.gh.gamecenter.databinding.RecyclerFoldSlideLargeImageCustomBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.CustomFoldSlideLargeImageItemAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import com.gh.gamecenter.res.R

class FoldSlideLargeImageViewHolder(viewModel: CustomPageViewModel, val binding: RecyclerFoldSlideLargeImageCustomBinding) : SubjectTitleViewHolder(viewModel, binding.root) {

    override val busListener: CustomAdapter get() {
        return foldAdapter
    }

    override val eventHelper: SubjectActionPresenter get() {
        return foldViewModel
    }

    /**
     * Card whose animation was last started, kept so it can be reset on the next selection change
     * or on detach.
     */
    private var selectedHolder: CustomFoldSlideLargeImageItemAdapter.ViewHolder? = null

    private val foldViewModel by lazy(LazyThreadSafetyMode.NONE) { SubjectActionPresenter(viewModel) }

    private val layoutManager by lazy {
        StackLayoutManagerV2(214, 310, StackPageTransformer())
    }

    private val foldAdapter by lazy { CustomFoldSlideLargeImageItemAdapter(itemView.context, foldViewModel) }

    init {
        binding.recyclerView.isNestedScrollingEnabled = false
        layoutManager.setStackListener(object : StackLayoutManagerV2.StackListener {
            override fun onItemSelected(i: Int) {
                selectItem(i)
            }

            override fun onScrollingChanged(scrolling: Boolean) {
            }
        })
    }

    /**
     * Maps the stack's scroll progress p onto each visible card. The current card fades as 1 - p^4
     * while it leaves. A card n places behind gets alpha 1 - n/visibleCount + p/visibleCount and
     * scale 1 - 0.1n + 0.1p. With visibleCount 3 and p 0.5, the current card has alpha 0.9375, and
     * the next card has alpha about 0.83 and scale 0.95.
     */
    class StackPageTransformer : StackItemTransformer {
        private val interpolator = TimeInterpolator { v -> v * v * v * v }
        override fun transform(child: View, i: Int, layoutManager: StackLayoutManagerV2) {

            val alpha: Float
            var scale = 1.0f

            val maxVisibleCount = layoutManager.visibleCount
            val thresholdPrecent = 1.0f / maxVisibleCount
            if (i == layoutManager.currentItemIndex) {
                alpha = 1 - interpolator.getInterpolation(layoutManager.stackProgress)
            } else {
                alpha = 1 - thresholdPrecent * (i - layoutManager.currentItemIndex) + thresholdPrecent * (layoutManager.stackProgress)
                scale = 1 - 0.1f * (i - layoutManager.currentItemIndex) + 0.1f * (layoutManager.stackProgress)
            }
            val container = child.findViewById<View?>(R.id.cl_container)
            if (container != null) {
                container.alpha = alpha
            }
            // 设置view的缩放中心
            child.pivotY = child.measuredHeight / 2.toFloat()
            // A right-edge pivot makes cards further back shrink toward their right side.
            child.pivotX = child.width.toFloat()
            child.scaleX = scale
            child.scaleY = scale


        }
    }

    /**
     * Reselects the current card when the outer list goes idle, or when it reports a scroll with
     * no vertical movement, such as the 0,0 callback RecyclerView sends after a layout pass.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动静止时
                selectItem(layoutManager.currentItemIndex)
            }

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy == 0) {
                selectItem(layoutManager.currentItemIndex)
            }
        }
    }


    /**
     * The lookup returns null when the position is not laid out; the old card is then still reset
     * but stays stored in selectedHolder.
     */
    private fun selectItem(position: Int) {
        val snapHolder = binding.recyclerView.findViewHolderForAdapterPosition(position)

        if (selectedHolder != snapHolder) {
            selectedHolder?.reset()
        }
        if (snapHolder is CustomFoldSlideLargeImageItemAdapter.ViewHolder) {
            selectedHolder = snapHolder
            snapHolder.tryStartAnimation()
        }
    }

    override fun onDetached(recyclerView: RecyclerView?) {
        recyclerView?.removeOnScrollListener(scrollListener)
        selectedHolder?.reset()
    }

    override fun onAttached(recyclerView: RecyclerView?) {
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Cleared on the first subject bind, so only that bind jumps to the adapter's start position;
     * later binds leave the scroll position alone.
     */
    private var firstBind = true

    /**
     * Adds one event per filteredData entry, indexed by its place in that list; a null
     * filteredData stores an empty list on the item.
     */
    private fun collectExposures(item: CustomSubjectItem) {
        val exposureEventList = arrayListOf<ExposureEvent>()
        item.data.filteredData?.forEachIndexed { index, gameEntity ->
            exposureEventList.add(ExposureEventFactory.createExposureEvent(
                    gameEntity,
                    item.exposureSources,
                    pageInfo.exposureSourceList,
                    index,
                    item.componentPosition,
                    buildTrackData(item)))
        }
        item.exposureEvents = exposureEventList
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)

        if (item is CustomSubjectItem) {
            bindSubjectTitle(binding.layoutTitle, item, eventHelper)

            collectExposures(item)
            // The layout manager and adapter are attached once; later binds only push new data
            // into the same adapter.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = foldAdapter
            }
            foldAdapter.setData(item)
            if (firstBind) {
                firstBind = false
                binding.recyclerView.scrollToPosition(foldAdapter.startPosition)
            }
        }
    }

}
