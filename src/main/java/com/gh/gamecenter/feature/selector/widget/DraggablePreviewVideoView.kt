/*
 * Adds a drag-to-dismiss gesture to the preview video player. dispatchTouchEvent sees every event
 * before the player does. On the first move of a one-finger gesture it records the raw start
 * point, then feeds each offset to moveDrag, which picks a vertical track and then scales and
 * moves the view while reporting progress to the DragListener. On up or cancel, endDrag resets all
 * gesture state. It then either asks the listener to exit or animates the view back and reports a
 * restore. A second finger snaps the view back and stops tracking until the gesture ends.
 */
package com.gh.gamecenter.feature.selector.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import app.callback.Callback
import app.ui.DragListener
import app.ui.DragListenerOwner
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import com.gh.gamecenter.R

class DraggablePreviewVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PreviewVideoView(context, attrs), DragListenerOwner, Callback {
    private var dragListener: DragListener? = null
    /**
     * 点击监听
     */
    var clickListener: View.OnClickListener? = null
    /**
     * Set to 1 on each down if it is null or zero; moves are tracked only while it is not zero.
     */
    var pressScale: Float? = null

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
    var lockedOffset = 0f

    /**
     * Cleared when a second pointer goes down and restored by endDrag, so a multi-touch gesture
     * never drags.
     */
    private var singleTouch = true

    /**
     * Zero means not yet recorded; the first tracked move fills both start coordinates.
     */
    private var startRawX: Float = 0f

    private var startRawY: Float = 0f


    /**
     * Releases the player when the callback fires.
     */
    override fun call() {
        release()
    }

    /**
     * Hides the start button while playing instead of showing the parent's pause icon.
     */
    override fun updateStartImage() {
        val imageView = mStartButton as? ImageView
        if (imageView != null) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.video_play)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    private fun moveDrag(moveX: Float, moveY: Float) {
        if (lockedOffset == 0f) {
            // Locks only when the move lies within 30 degrees of vertical and has passed the slop;
            // with a slop of 24, moveX 10 and moveY 30 gives 30/1.732≈17.3>10, so it locks at 24.
            if (abs(moveY) / sqrt(3.0).toFloat() > abs(moveX)) {
                when {
                    moveY > scaledTouchSlop -> {
                        lockedOffset = scaledTouchSlop.toFloat()
                    }
                    moveY < -scaledTouchSlop -> {
                        lockedOffset = -scaledTouchSlop.toFloat()
                    }
                }
            }
        }

        if (lockedOffset != 0f) {
            val cacheMoveY = moveY - lockedOffset
            // 拖拽时禁止父布局拦截触摸事件
            parent?.requestDisallowInterceptTouchEvent(true)
            // With height 1000, cacheMoveY 250 gives scale 0.25 and view scale 0.75; cacheMoveY
            // 600 reports 0.6, but the shrink is capped, so the view scale is 0.6.
            val scale = max(-1f, min(1f, cacheMoveY / height)).absoluteValue
            val cacheScale = 1f - min(0.4f, scale)
            scaleX = cacheScale
            scaleY = cacheScale
            translationY = cacheMoveY
            // Horizontal movement follows the finger at half speed.
            translationX = moveX / 2
            dragListener?.onDrag(scale)
        }
    }

    private fun endDrag() {
        parent?.requestDisallowInterceptTouchEvent(false)
        singleTouch = true
        lockedOffset = 0f
        startRawX = 0f
        startRawY = 0f
        // With height 1000 the edge is 120, so a translationY of 150 exits and passes the current
        // view scale.
        if (translationY.absoluteValue > dismissEdge) {
            // 当上下滑动的距离大于视频视图高度的12%时，认为用户想关闭视频视图，执行关闭动画
            dragListener?.onExit(scaleX)
            return
        }
        if (translationY == 0f) {
            // 未进行缩放，可不执行恢复动画
            return
        }
        // The ratio is capped at 1; translationY 80 with height 1000 reports 0.08.
        val scale = min(1f, translationY / height)
        dragListener?.onRestore(scale)
        animate()
            .translationX(0f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .start()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (pressScale == null || pressScale == 0f) {
                    pressScale = 1f
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val rect = RectF()
                // Tracking runs only for a one-finger gesture with a nonzero pressScale.
                if (singleTouch && pressScale != 0f && (rect.top == 0f || rect.bottom == 0f)) {
                    if (startRawX == 0f) {
                        startRawX = event.rawX
                    }

                    if (startRawY == 0f) {
                        startRawY = event.rawY
                    }

                    val moveX = event.rawX - startRawX
                    val moveY = event.rawY - startRawY
                    moveDrag(moveX, moveY)
                }
            }
            // Snaps the view back without telling the listener; further moves are ignored until up
            // or cancel.
            MotionEvent.ACTION_POINTER_DOWN -> {
                singleTouch = false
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
        // Always passes the event on, so the player still receives every touch.
        return super.dispatchTouchEvent(event)
    }

    override fun onClick(v: View?) {
        // 播放按钮
        if (v?.id == R.id.start) {
            clickStartIcon()
        } else {
            // A release after a drag leaves the view displaced, so that tap is not forwarded.
            if (translationY == 0f) {
                clickListener?.onClick(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running restore animation.
        animate().cancel()
    }

    override fun setDragListener(listener: DragListener) {
        dragListener = listener
    }

    fun setAlOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
}
