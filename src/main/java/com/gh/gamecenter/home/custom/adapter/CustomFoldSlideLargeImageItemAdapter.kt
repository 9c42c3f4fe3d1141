/*
 * Feeds a looping card carousel of games in which a non-empty list reports Int.MAX_VALUE positions
 * and every position wraps onto the list by modulo. setData must run first: it stores the subject
 * item the holders read and pads the game list before submitting it. Download, package and general
 * events refresh only the cards that StackLayoutManagerV2 currently shows. Each ViewHolder binds
 * one card, tints it with a gradient built from the game's placeholder color, and runs a bubble
 * that scales in, is held by a main-looper Handler, then fades out. Recycling a holder cancels any
 * pending bubble work.
 */
package com.gh.gamecenter.home.custom.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics3.GameDownloadHelper
import app.download2.GameDownloadViews
import app.custom.item.CustomSubjectItem
import app.detail.action.SubjectActionPresenter
import app.gameitem.GameItemViewHolder
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.common.view.stacklayoutmanager2.StackLayoutManagerV2
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.RecyclerFoldSlideLargeImageItemBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity
import game.action.MiniAppLauncher

class CustomFoldSlideLargeImageItemAdapter(
    context: Context,
    private val eventHelper: SubjectActionPresenter
) : AbstractGameListAdapter<GameEntity, CustomFoldSlideLargeImageItemAdapter.ViewHolder>(context) {

    /**
     * Read by every bind, so binding before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var _data: CustomSubjectItem

    /**
     * Picks a start index near the middle that is a multiple of the list size, so it maps to item
     * 0 with room to scroll both ways; with 6 items, 1073741823 - (1073741823 % 6 = 3) gives
     * 1073741820.
     */
    val startPosition: Int
        get() = if (visibleItems.isEmpty()) 0 else Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % visibleItems.size

    override fun keyOf(t: GameEntity): String = t.gameId

    private var recyclerView: RecyclerView? = null

    /**
     * An empty list reports zero so that getItem's modulo never divides by zero.
     */
    override fun getItemCount(): Int {
        return if (visibleItems.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * The reference is held only while attached, so forEachVisibleItem does nothing after detach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * 遍历所有可视的 viewHolder
     */
    fun forEachVisibleItem(action: (index: Int, item: GameEntity) -> Unit) {
        // Any other layout manager, or none, leaves the action uncalled.
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is StackLayoutManagerV2) {
            val firstIndex = layoutManager.currentItemIndex
            // Indexes are raw adapter positions that may be very large, and getItem wraps them
            // back onto the list.
            val lastIndex = firstIndex + layoutManager.visibleCount - 1
            for (index in firstIndex..lastIndex) {
                action(index, getItem(index))
            }
        }
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        notifyGameChanged(status.packageName)
    }

    override fun onPackageEvent(busFour: EBPackage) {
        notifyGameChanged(busFour.packageName)
    }

    /**
     * Matches on any valid APK of a visible game, so one package event can refresh several visible
     * cards that share it.
     */
    fun notifyGameChanged(packageName: String) {
        forEachVisibleItem { index, item ->
            if (item.validApkList.any { it.packageName == packageName }) {
                notifyItemChanged(index, "payload_refresh_game_changed")
            }
        }
    }

    /**
     * General download events are matched by game id instead of package name.
     */
    override fun onGeneralEvent(download: DownloadEntity) {
        forEachVisibleItem { index, item ->
            if (item.gameId == download.gameId) {
                notifyItemChanged(index, "payload_refresh_game_changed")
            }
        }
    }

    /**
     * Wraps any adapter position onto the padded list, so with 6 items position 1073741821 yields
     * item 1.
     */
    override fun getItem(position: Int): GameEntity {
        return visibleItems[position % visibleItems.size]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The wrapped index is what bind and the click callback receive, not the adapter position.
        val actualPosition = position % visibleItems.size
        val item = getItem(actualPosition)
        holder.bind(actualPosition, item, _data, this)
        holder.itemView.setOnClickListener {
            eventHelper.onGameSelected(
                actualPosition,
                item
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerFoldSlideLargeImageItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return ViewHolder(eventHelper, binding)
    }

    /**
     * Clears the bubble animation and delayed fade-out so they cannot run on the card's next game.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.reset()
    }

    /**
     * Pads the list by appending the whole list until it holds more than five entries: 2 items
     * grow to 4 and then 6, and 1 item grows to 6. A null or empty list submits nothing and keeps
     * the current list.
     */
    fun setData(data: CustomSubjectItem) {
        this._data = data
        data.data.filteredData?.let {
            if (it.isNotEmpty()) {
                val result = ArrayList(it)
                while (result.size <= 5) {
                    result.addAll(it)
                }
                submitList(result, true)
            }
        }
    }

    class ViewHolder(
        private val eventHelper: SubjectActionPresenter,
        val binding: RecyclerFoldSlideLargeImageItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: GameEntity

        private var animator: ValueAnimator? = null

        /**
         * Any message on this handler starts the bubble fade-out. Only startAnimation posts one,
         * about four seconds after the scale-in ends.
         */
        private val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                startAnimation(false)
            }
        }

        fun bind(
            position: Int,
            item: GameEntity,
            data: CustomSubjectItem,
            adapter: RecyclerView.Adapter<*>,
        ) {
            this.item = item
            // WeChat mini games show their banner, and other games show the home-setting image.
            if (item.isWechatMiniGame) {
                ImageUtils.loadImageSimple(binding.poster, item.banner)
            } else {
                ImageUtils.loadImageSimple(binding.poster, item.homeSetting.image)
            }
            // icon
            binding.ivIcon.setGameIcon(item, data.data.showIndexIconSubscript)
            // title
            binding.tvTitle.text = item.name
            // 文本-标签
            GameItemViewHolder.applySubtitle(item,
                binding.tvSubTitle,
                binding.llTitle,
                binding.tvTitle,
                data.data.adIconActive,
                onlyDownloadFont = data.data.showIndexSubtitle
            )
            // 游戏玩过的人数
            MiniAppLauncher.bindPlayCount(binding.gamePlayCount, item)
            // 游戏气泡
            binding.tvBubble.text = item.bubbleText
            // 星星
            (!data.data.isOrder || item.commentCount <= 3).let {
                // The star block is hidden on non-ranking subjects, and on ranking subjects when
                // the game has at most 3 comments. A star of exactly 10 is printed as "10", not
                // "10.0".
                binding.gStar.setVisibilityGone(it) {
                    // On a ranking subject with more than 3 comments, a star of 9.5 shows as "9.5"
                    // and exactly 10 shows as "10".
                    binding.tvStar.text = if (item.star == 10.0f) {
                        "10"
                    } else {
                        item.star.toString()
                    }
                }
            }
            GameDownloadViews.bindGameTags(binding.llLabel, item)
            // 卡片背景和装饰
            binding.cvContainer.setCardBackgroundColor(getColor(R.color.ui_surface, itemView.context))
            // Color.parseColor throws on a color string it cannot parse, and the catch then leaves
            // both backgrounds as they were.
            try {
                createBackground(item.homeSetting.placeholderColor)
            } catch (e: Exception) {
                null
            }?.let {
                binding.vGradient.background = it.second
                binding.vBottomBackground.setBackgroundColor(it.first)
            }
            // Only fixed layouts show the download button and bind its exposure tracking and
            // holder entrance.
            if (data.isFixedLayout) {
                // 下载按钮
                binding.btnDownload.setGone(false)
                GameDownloadHelper.bindDownloadButtonExposure(
                    context = itemView.context,
                    downloadBtn = binding.btnDownload, adapter = adapter,
                    gameEntity = item,
                    i = bindingAdapterPosition, entrance = "(游戏-专题:subjectData.name-列表[${bindingAdapterPosition + 1}])",
                    location = "游戏-专题-subjectData.name:${item.name}",
                    exposureEvent = data.exposureEvent
                ) {
                    // The track callback gets the wrapped list index captured at bind time.
                    eventHelper.onGameTrack(position, item)
                }
                GameDownloadHelper.bindHolderEntrance(itemView.context, item, BindingViewHolder(binding), "")
            } else {
                binding.btnDownload.setGone(true)
            }
        }

        fun reset() {
            // Clearing the animator and every pending message on the handler stops both the
            // running animation and the queued fade-out.
            animator?.cancel()
            animator = null
            handler.removeCallbacksAndMessages(null)
            // Hides the bubble so a reused card starts with it invisible until tryStartAnimation
            // runs.
            binding.tvBubble.alpha = 0f
        }

        /**
         * Compresses saturation and value into the 0.3–0.6 range. Pure red (1, 1) becomes (0.6,
         * 0.6), about rgb(153, 61, 61). The gradient runs from that hue fully transparent at the
         * top to opaque at the bottom, and the opaque color is returned for the solid band below
         * it.
         */
        fun createBackground(oColor: String): Pair<Int, Drawable> {
            val color = Color.parseColor(oColor)
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val hsv = FloatArray(3)
            Color.RGBToHSV(red, green, blue, hsv)
            hsv[1] = hsv[1] * 0.3f + 0.3f
            hsv[2] = hsv[2] * 0.3f + 0.3f
            val colorBottom = Color.HSVToColor(0, hsv)
            val colorTop = Color.HSVToColor(255, hsv)
            val drawable = GradientDrawable()
            drawable.setColors(intArrayOf(colorBottom, colorTop))
            drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            return Pair(colorTop, drawable)
        }

        fun tryStartAnimation() {
            // Runs once per game: the flag is set before animating, so later binds of the same
            // entity skip the bubble, and a blank bubble text never animates.
            if (!item.bubbleText.isBlank() && !item.isBubbleShowed) {
                item.setHasBubbleShowed(true)
                startAnimation(true)
            }
        }

        /**
         * Scale-in goes from 0.6 to 1.0 scale and 0 to 1 alpha over 300 ms. The handler's fade-out
         * reverses this, from 1.0 to 0.6 scale and 1 to 0 alpha.
         */
        fun startAnimation(isScaleUp: Boolean) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener {
                    val value = animatedValue as Float
                    val scale = if (isScaleUp) 0.6f + 0.4 * value else 1 - 0.4 * value
                    val alpha = if (isScaleUp) value else 1 - value
                    binding.tvBubble.apply {
                        scaleX = scale.toFloat()
                        scaleY = scale.toFloat()
                        this.alpha = alpha
                    }
                    // Fires on the frame where the value reaches 1 and queues the fade-out for
                    // 4000 ms later.
                    if (isScaleUp && value == 1f) {
                        handler.sendEmptyMessageDelayed(0, 1000 * 4)
                    }
                }
                start()
            }
        }

        companion object {
            const val BUBBLE_DISPLAY_DURATION = 4000L
        }
    }

    /**
     * Adapts the binding to the holder type that bindHolderEntrance expects, by exposing the
     * download button.
     */
    class BindingViewHolder(val binding: RecyclerFoldSlideLargeImageItemBinding) : app.adapter.GameItemViewHolder(binding.root) {
        init {
            downloadButton = binding.btnDownload
        }
    }

    /**
     * An asynchronously inflated cell for the same card layout. Its binding stays null until
     * decorateView runs on the inflated view.
     */
    class FoldSlideLargeImageItemCell(context: Context) : AsyncCell(context) {
        var binding: RecyclerFoldSlideLargeImageItemBinding? = null
        override val layoutId: Int = R.layout.recycler_fold_slide_large_image_item

        override fun decorateView(view: View): View {
            binding = RecyclerFoldSlideLargeImageItemBinding.bind(view)
            return view.rootView
        }

        /**
         * The first bind is not delayed, so the cell binds as soon as it is ready.
         */
        override val delayFirstTimeBindView: Boolean = false
    }
}
