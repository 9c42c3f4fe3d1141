/*
 * Binds a subject card that has a title row and a horizontally scrolling game list, then builds
 * one exposure event per game before passing the list to the adapter. The RecyclerView is set up
 * only on the first bind, while it has no adapter, so the layout manager and scroll listener are
 * not added again when the holder is reused. When scrolling stops, the listener saves the pixel
 * offset into whichever item is bound at that moment, and a later bind of that item scrolls by
 * that offset.
 */
package home.custom.holder

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.custom.item.CardItem
import app.custom.item.CustomSubjectItem
import app.detail.action.SubjectActionPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.RecyclerHorizontalSlideListCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.HomeGameAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

class HorizontalSlideViewHolder(viewModel: CustomPageViewModel, val binding: RecyclerHorizontalSlideListCustomBinding) : SubjectTitleViewHolder(viewModel, binding.root) {

    override val eventHelper by lazy(LazyThreadSafetyMode.NONE) { SubjectActionPresenter(viewModel) }

    /**
     * This is created on first use and holds eventHelper, so the list and the title row share one
     * presenter for the life of the holder.
     */
    override val busListener by lazy { HomeGameAdapter(itemView.context, eventHelper) }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item !is CustomSubjectItem) return
        bindSubjectTitle(binding.titleLayout, item, eventHelper)
        val subject = item.data
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = FixLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            binding.recyclerView.isNestedScrollingEnabled = false

            binding.recyclerView.adapter = busListener
            // The listener writes to currentItem rather than the item passed to this bind, because
            // it outlives any single bind.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 记录滚动距离作为恢复滚动的依据
                        (currentItem as? CustomSubjectItem)?.exposureIndex = recyclerView.computeHorizontalScrollOffset()
                    }
                }
            })

        }
        // 恢复之前滚动位置
        if (item.exposureIndex == 0 && item.initialIndex != -1) {
            // A saved offset takes priority, and initialIndex is used only while no offset has
            // been recorded. For example, offset 0 with initialIndex 4 jumps to position 4, while
            // a saved offset of 300 scrolls 300 px to the right.
            binding.recyclerView.scrollToPosition(item.initialIndex)
        } else if (item.exposureIndex != 0) {
            binding.recyclerView.scrollBy(item.exposureIndex, 0)
        }

        // 构建曝光埋点数据
        val exposureEvents = arrayListOf<ExposureEvent>()
        // Each entry is cast to GameEntity, so any other type in filteredData throws. sequence
        // records the entry's index in the list.
        run {
            // 自算游戏列表每一项曝光埋点
            subject.filteredData?.forEachIndexed { index, data ->
                (data as GameEntity).apply {
                    isAdIconActive = subject.adIconActive
                    sequence = index
                    exposureEvents.add(ExposureEventFactory.createExposureEvent(this, item.exposureSources, pageInfo.exposureSourceList, index, item.componentPosition, buildTrackData(item)))
                }
            }
        }
        item.exposureEvents = exposureEvents
        busListener.bindData(item, item.exposureEvents)
    }

    // 查找 id 为 lineContainer 的容器相对 group 的顶部位置
    fun getLineContainerTop(group: ViewGroup): Int {
        // Recurses into the first child group that holds lineContainer anywhere below it, adding
        // that child's top, so the result is relative to group. Example: a child at top 40 that
        // holds the container at top 12 gives 52. Returns 0 when no child holds it.
        var top = 0

        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            if (child is ConstraintLayout && child.id == R.id.lineContainer) {
                return child.top
            }
            if (child is ViewGroup && child.findViewById<View>(R.id.lineContainer) != null) {
                return getLineContainerTop(child) + child.top
            }
        }

        return top
    }

}
