/*
 * Renders a column card: a header image and title sit over a horizontal game strip, and the
 * strip's scroll drives the card's look. The first bind creates a GameHorizontalAdapter, and later
 * binds reuse it by swapping the entity and refreshing every row. The strip's horizontal offset is
 * saved through Offsetable when scrolling settles, and it is restored when the holder is rebound
 * at a different adapter position. updateStyle runs on every scroll frame and at the end of each
 * bind: it slides the image left and fades a gradient behind the strip. lastOffset and
 * scrollListener are per-holder state shared between bind and the scroll callbacks.
 */
package game.detail.slide

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.pxToDp
import app.callback2.Offsetable
import app.ui.DrawableFactory
import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameImageSlideItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

class GameImageSlideViewHolder(val binding: GameImageSlideItemBinding) :
    BaseViewHolder<Any?>(binding.root) {
    /**
     * Adapter position at which the offset was last saved. On rebind it is compared with the
     * current position, and the restore is skipped when they match.
     */
    private var lastOffset = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun bind(
        entity: GameEntity,
        imageClickListener: View.OnClickListener,
        entrance: String,
        offsetable: Offsetable
    ) {
        val context = binding.root.context

        ImageUtils.loadImageSimple(binding.columnIcon, entity.image)
        binding.columnTitle.text = entity.displayName

        binding.columnIcon.setOnClickListener(imageClickListener)

        // This listener is added only on the first bind, so a rebound holder runs updateStyle once
        // per scroll frame.
        if (scrollListener == null) {
            binding.columnList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateStyle()
                }
            })
        }

        binding.columnList.isNestedScrollingEnabled = false

        if (entity.games != null && entity.games!!.isNotEmpty()) {
            binding.columnBackground.visibility = View.VISIBLE
            binding.columnList.visibility = View.VISIBLE
            val adapter = binding.columnList.adapter
            // First bind: change animations are turned off so the full-range refresh on later
            // binds redraws rows without a change animation, and a horizontal layout is set.
            if (adapter == null) {
                val gameHorizontalAdapter =
                    GameHorizontalAdapter(context, entity, imageClickListener, entrance)
                (binding.columnList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                    false
                binding.columnList.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.columnList.adapter = gameHorizontalAdapter
            } else {
                val gameHorizontalAdapter = adapter as GameHorizontalAdapter
                gameHorizontalAdapter.updateEntity(entity)
                // updateEntity does not notify, so every row is refreshed here.
                gameHorizontalAdapter.notifyItemRangeChanged(0, gameHorizontalAdapter.itemCount)

                if (lastOffset != adapterPosition) {
                    val offset = offsetable.getOffset(adapterPosition)

                    if (offset == 0) {
                        binding.columnList.scrollToPosition(0)
                    } else {
                        // scrollBy moves relative to the current position, so the current offset
                        // is subtracted. For example, with a saved offset of 300 and a current
                        // offset of 120, the strip scrolls by 180.
                        binding.columnList.scrollBy(
                            offset - binding.columnList.computeHorizontalScrollOffset(), offset
                        )
                    }
                }
            }
        } else {
            binding.columnList.visibility = View.GONE
            binding.columnBackground.visibility = View.GONE
        }

        // The offset is saved only when scrolling reaches idle, keyed by the holder's current
        // adapter position.
        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        lastOffset = adapterPosition
                        offsetable.saveOffset(
                            adapterPosition, recyclerView.computeHorizontalScrollOffset()
                        )
                    }
                }
            }
            binding.columnList.addOnScrollListener(scrollListener!!)
        }

        // Applies the style right away so a restored offset is shown without waiting for a scroll.
        updateStyle()
    }

    private fun updateStyle() {
        val layoutParams = binding.columnIcon.layoutParams

        val offsetDp = binding.columnList.computeHorizontalScrollOffset().pxToDp()
        val firstPosition = if (binding.columnList.layoutManager is LinearLayoutManager) {
            (binding.columnList.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        } else 0

        // Scroll progress in dp, kept between 30 and 180
        val progress = if (offsetDp > 180 || firstPosition > 0) 180 else if (offsetDp in 0..180) (30 + offsetDp).coerceAtMost(180) else 30

        // Example: a 60dp offset on the first item gives progress 90 and a margin of -22dp. At
        // progress 180 the margin is -45dp, which pulls the image further left.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.leftMargin = -(progress / 4).dpToPx()
            binding.columnIcon.layoutParams = layoutParams
        }

        // percent runs from 15 to 90: progress 30 gives 15, 90 gives 45, and 180 gives 90. It sets
        // the start color's alpha prefix, while the end color's alpha stays fixed at 100.
        val percent = (progress.toFloat() / 180.toFloat()) * 90f
        val startColor = "#" + DrawableFactory.toAlphaHex(percent.toInt()) + "0C1926"

        val endColor = "#" + DrawableFactory.toAlphaHex(100) + "0C1926"

        val drawable = DrawableFactory.createHorizontalGradientDrawable(
            binding.columnBackground.width, Color.parseColor(startColor), Color.parseColor(endColor)
        )
        binding.columnBackground.background = drawable
    }
}
