/*
 * Feeds an endlessly looping home-page carousel from a finite slide list. Once there are two or
 * more slides, getItemCount reports Int.MAX_VALUE, and every adapter position is folded back to a
 * slide index by getRealPosition, so startPosition, getItem and onBindViewHolder agree on which
 * slide a position shows. The attached RecyclerView and the PagerSnapHelper locate the centred
 * page, which refreshByGame, scrollToNext and submitList use to limit rebinding to the visible
 * area. Clicks and exposure events are built here and handed to the OnSlideActionListener.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.HomeSlideListItemCustomBinding
import com.gh.gamecenter.databinding.HomeSubSlideListItemCustomBinding
import com.gh.gamecenter.entity.HomeSlide
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import event.EventType
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import app.analytics3.GameNavigator
import app.analytics.HomeStatistics
import app.analytics.getLayoutInflater
import app.analytics.setGone
import home.custom.holder.HomeSlideViewHolder
import home.custom.holder.HomeSlideViewHolder2
import app.util2.PageParamHolder
import app.download2.GameDownloadViews

class HomeSlideAdapter(
    context: Context,
    val snapHelper: PagerSnapHelper,
    private val layoutManager: LinearLayoutManager,
    private val hasCards: Boolean = false,
    private val listener: OnSlideActionListener
) : AbstractGameListAdapter<HomeSlide, RecyclerView.ViewHolder>(context) {

    /**
     * Held only between attach and detach; while it is null, refreshByGame and scrollToNext return
     * without effect.
     */
    private var recyclerView: RecyclerView? = null
    
    /**
     * 获取轮播图总数
     */
    val slideCount: Int get() = visibleItems.size

    /**
     * Folds the looping position into the list; for example, position 100004 with 3 slides gives
     * slide 2.
     */
    override fun getItem(position: Int): HomeSlide = visibleItems[getRealPosition(position)]

    /**
     * 获取数据总数
     */
    val dataCount: Int get() = visibleItems.size
    
    /**
     * 获取无限轮播的起始滚动位置
     */
    val startPosition: Int
        get() {
            // Starts far from zero so the user can scroll backwards, and at a multiple of the
            // slide count so the first page shows slide 0. With 3 slides, 100000 - 100000 % 3 =
            // 99999, and 99999 % 3 = 0. With one or zero slides the count itself is returned.
            return if (dataCount > 1) {
                val num = 100000
                num - num % dataCount
            } else {
                dataCount
            }
        }
    
    /**
     * 获取相邻的位置（包括当前位置）
     */
    fun getAdjacentPositions(actualPosition: Int): List<Int> {
        // Can return -1 or dataCount at the ends, so callers must range-check the result, as
        // refreshByGame does.
        return listOf(actualPosition - 1, actualPosition, actualPosition + 1)
    }
    
    /**
     * 获取真实的轮播图位置
     */
    fun getRealPosition(position: Int): Int {
        // With no slides the position is returned unchanged, which keeps the modulo from dividing
        // by zero.
        return if (dataCount > 0) {
            position % dataCount
        } else {
            position
        }
    }
    
    override fun getItemCount(): Int {
        return if (dataCount <= 1) dataCount else Int.MAX_VALUE
    }
    
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
    
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // hasCards chooses the layout and holder type; onBindViewHolder tells the two apart with
        // safe casts, so only one of its two branches runs for a given holder.
        return if (hasCards) {
            val binding = HomeSubSlideListItemCustomBinding.inflate(parent.getLayoutInflater(), parent, false)
            HomeSlideViewHolder(binding)
        } else {
            val binding = HomeSlideListItemCustomBinding.inflate(parent.getLayoutInflater(), parent, false)
            HomeSlideViewHolder2(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val realPosition = getRealPosition(position)
        // When the folded index lies beyond the current list, binding is skipped and a change
        // notification is posted, so the row is bound again later.
        if(realPosition > visibleItems.size) {
            holder.itemView.post { notifyItemChanged(position) }
            return
        }
        val item = visibleItems[realPosition]
        val gameEntity = item.linkGame

        // Both kinds of slide ask the listener for an exposure event; non-game slides also label
        // the payload as a carousel control with the slide's title and link. Nothing is stored
        // when there is no linked game, so the click handlers then receive a null event.
        if (item.linkType == "game") {
            // 游戏类型的轮播图
            gameEntity?.exposureEvent = listener.createExposureEvent(realPosition, gameEntity)
        } else {
            // 非游戏类型的轮播图
            gameEntity?.exposureEvent = listener.createExposureEvent(realPosition, gameEntity)?.apply {
                payload.controlType = "轮播图"
                payload.controlName = item.title
                payload.controlLinkName = item.linkText
                payload.controlLinkType = item.linkType
            }
        }

        (holder as? HomeSlideViewHolder2)?.let {
            it.bind(item)
            val clickContainer = it.binding.root
            val gameContainer = it.binding.includeGame.root
            setupClickListeners(clickContainer, gameContainer, item, realPosition, gameEntity?.exposureEvent)
            GameDownloadViews.setStyledTags(it.binding.includeGame.gameTags, item.linkGame?.tagStyle, 3)
            // The fallback background is shown only for link types that GameNavigator does not
            // support.
            it.binding.unknownBackground.setGone(item.linkType in GameNavigator.supportedLinkTypes())
        }

        (holder as? HomeSlideViewHolder)?.let {
            it.bindSlide(item)
            val clickContainer = it.binding.root
            val gameContainer = it.binding.gameGroup
            setupClickListeners(clickContainer, gameContainer, item, realPosition, gameEntity?.exposureEvent)
        }
    }

    /**
     * 支持刷新游戏状态
     */
    fun refreshByGame(download: DownloadEntity?) {
        if (download == null) {
            notifyDataSetChanged()
            return
        }
        val rv = recyclerView ?: return
        val lm = rv.layoutManager
        if (lm is LinearLayoutManager) {
            val snapView = snapHelper.findSnapView(lm)
            if (snapView != null) {
                val centralPosition = lm.getPosition(snapView)
                if (centralPosition != RecyclerView.NO_POSITION) {
                    val actualPosition = getRealPosition(centralPosition)
                    // Checks the centred slide and its two neighbours against the download's game
                    // id. Each match notifies only the centred adapter position.
                    for (position in getAdjacentPositions(actualPosition)) {
                        if (position >= 0 && position < visibleItems.size) {
                            val linkGame = visibleItems[position].linkGame
                            if (linkGame != null && linkGame.gameId == download.gameId) {
                                // 刷新包含该游戏的轮播图
                                notifyItemChanged(centralPosition)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 滚动到下一个
     */
    fun scrollToNext() {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager ?: return
        if (lm !is LinearLayoutManager) return
        val snapView = snapHelper.findSnapView(lm) ?: return
        val currentPosition = lm.getPosition(snapView)
        // Still works on the last slide, because the count is effectively unbounded and
        // getRealPosition wraps the next position back to slide 0.
        rv.smoothScrollToPosition(currentPosition + 1)
    }

    fun submitList(list: List<HomeSlide>?) {
        // The new size is compared with the current visible count before items is replaced.
        val isSame = list != null && list.size == visibleItems.size
        items.clear()
        list?.let { items.addAll(it) }
        if (isSame) {
            // 数量不变时只刷新当前位置附近的条目
            val newPos = snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return
            val reBindPos = if (newPos > 0) newPos - 1 else newPos
            notifyItemRangeChanged(reBindPos, 3)
        } else {
            notifyDataSetChanged()
        }
    }

    fun setupClickListeners(
        clickContainer: View,
        gameContainer: View,
        item: HomeSlide,
        position: Int,
        eventHolder: ExposureEvent?
    ) {
        // 轮播图点击事件
        clickContainer.setOnClickListener {
            // One-based slide index used in the statistics; for example, slide 0 is logged as "1".
            val controlLinkText = (position + 1).toString()
            if (item.linkType == "video") {
                "${controlLinkText}_视频详情"
            } else if (item.linkType == "game") {
                "${controlLinkText}_游戏详情"
            }
            // 保存业务参数
            PageParamHolder.savePendingParams(
                linkedMapOf("page_business_type" to "首页轮播图")
            )
            HomeStatistics.logSlideClick(
                context,
                item.linkType, item.linkText, item.title,
                controlLinkText, "新首页"
            )
            // The click copy keeps the payload and source, gets a split trace, and is tracked here
            // only for non-game links.
            if (eventHolder != null) {
                val clickEvent = ExposureEvent(
                    eventHolder.payload,
                    eventHolder.source,
                    EventTraceSplitter.splitTrace(eventHolder),
                    EventType.CLICK
                )
                if (item.toLinkEntity().type != "game") {
                    ExposureManager.trackEvent(clickEvent)
                }
            }
            // 回调轮播图点击
            listener.onSlideClick(item.toLinkEntity(), "轮播图", eventHolder)
        }

        // 游戏内容点击事件
        gameContainer.setOnClickListener {
            val controlLinkText = (position + 1).toString()
            val linkGame = item.linkGame
            HomeStatistics.logSlideClick(
                context,
                item.linkType, item.linkText, item.title,
                controlLinkText, "新首页"
            )

            // Statistics are logged either way, but the game click is forwarded only when the
            // slide links a game.
            linkGame?.let {
                // 游戏点击
                listener.onGameClick(position, linkGame, "轮播图", item.toLinkEntity())
            }
        }
    }

    /**
     * 轮播图监听接口
     */
    interface OnSlideActionListener {
        // 点击轮播图
        fun onSlideClick(link: LinkEntity, controlName: String, eventHolder: ExposureEvent?)

        // 点击轮播图中的游戏
        fun onGameClick(position: Int, game: GameEntity, controlName: String, link: LinkEntity?)

        // 创建曝光事件
        fun createExposureEvent(actualPosition: Int, game: GameEntity?): ExposureEvent?
    }
}
