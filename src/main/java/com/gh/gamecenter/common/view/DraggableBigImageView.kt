package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.ui.DragListener
import app.ui.DragListenerOwner
import com.github.piasy.biv.view.BigImageView
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A big image that closes by a vertical drag while it is not zoomed in: it shrinks and follows the
 * finger, and on release either reports an exit (past 12% of its height) or springs back.
 */
class DraggableBigImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BigImageView(context, attrs, defStyleAttr), DragListenerOwner {

    private var dragListener: DragListener? = null

    private val scaledTouchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * 拖拽关闭的距离阈值（视图高度的12%）
     */
    private val dismissEdge by lazy {
        height * 0.12
    }

    /**
     * 锁定滑动轨道不轻易切换到另一轨道，减少误触
     */
    private var lockedOffset = 0f

    private var singleTouch = true

    private var startRawX = 0f

    private var startRawY = 0f

    /**
     * True while a drag has locked on, so a long press in the gesture can be ignored.
     */
    val isDragging: Boolean
        get() = lockedOffset != 0f

    override fun setDragListener(dragListener: DragListener) {
        this.dragListener = dragListener
    }

    /**
     * Only an image shown at its minimum scale may be dragged; a zoomed one pans instead.
     */
    private fun isAtMinScale(): Boolean {
        val ssiv = ssiv ?: return true
        return !ssiv.isReady || ssiv.scale <= ssiv.minScale
    }

    private fun moveDrag(moveX: Float, moveY: Float) {
        if (lockedOffset == 0f && abs(moveY) / sqrt(3.0).toFloat() > abs(moveX)) {
            when {
                moveY > scaledTouchSlop -> lockedOffset = scaledTouchSlop.toFloat()
                moveY < -scaledTouchSlop -> lockedOffset = -scaledTouchSlop.toFloat()
            }
        }

        if (lockedOffset != 0f) {
            val cacheMoveY = moveY - lockedOffset
            parent?.requestDisallowInterceptTouchEvent(true)
            val scale = max(-1f, min(1f, cacheMoveY / height)).absoluteValue
            val cacheScale = 1f - min(0.4f, scale)
            scaleX = cacheScale
            scaleY = cacheScale
            translationY = cacheMoveY
            translationX = moveX / 2
            dragListener?.onDrag(scale)
        }
    }

    private fun endDrag() {
        parent?.requestDisallowInterceptTouchEvent(false)
        val dragged = lockedOffset != 0f
        singleTouch = true
        lockedOffset = 0f
        startRawX = 0f
        startRawY = 0f
        if (!dragged) return
        if (translationY.absoluteValue > dismissEdge) {
            dragListener?.onExit(scaleX)
            return
        }
        dragListener?.onRestore(scaleX)
        animate()
            .translationX(0f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .start()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (singleTouch && (lockedOffset != 0f || isAtMinScale())) {
                    if (startRawX == 0f) startRawX = event.rawX
                    if (startRawY == 0f) startRawY = event.rawY
                    moveDrag(event.rawX - startRawX, event.rawY - startRawY)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger turns dragging off until UP or CANCEL, and the view snaps back.
                singleTouch = false
                lockedOffset = 0f
                animate().translationX(0f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endDrag()
            }
        }
        // Dragging only observes events; the image still receives every one.
        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
    }
}
