/*
 * Collapses an attached view toward the right edge while the user touches it and brings it back
 * after a pause once they let go. Call attach first; until then the animate and show/hide calls do
 * nothing. animateView records the state when each animation starts and ends. onTouchChanged reads
 * that state to choose between hiding and scheduling a return. onDestroy clears pending work and
 * releases the view, so the helper must be registered as a lifecycle observer.
 */
package com.gh.gamecenter.home.custom.floatview

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.dpToPx
import app.analytics.setVisibilityGone

class CustomFloatViewAnimationHelper : DefaultLifecycleObserver {

    /**
     * STATE_IDLE and STATE_RESTING share the value 0, and STATE_APPEARING equals STATE_SHOWING, so
     * either name matches the same state.
     */
    companion object {
        const val STATE_RESTING = 0
        const val STATE_SHOWING = 1
        const val STATE_HIDING = 2
        const val STATE_HIDDEN = 3
        const val STATE_IDLE = 0
        const val STATE_APPEARING = 1
        const val ANIMATION_DURATION_MS = 300L
        const val AUTO_SHOW_DELAY_MS = 1000L

        @Retention(AnnotationRetention.SOURCE)
        annotation class RetainSource
    }

    private var floatView: View? = null
    @RetainSource
    private var state: Int = STATE_IDLE

    private var touching: Boolean = false
    /**
     * The main-looper handler runs delayed shows on the UI thread, where view animations must
     * start.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun attach(view: View) {
        floatView = view
        // 初始不显示
        view.setVisibilityGone(true)
    }

    fun animateOut() {
        floatView?.let {
            animateView(
                targetView = it,
                isAppearing = false
            )
        }
    }

    fun animateIn() {
        floatView?.let {
            animateView(
                targetView = it,
                isAppearing = true
            )
        }
    }

    fun showImmediately() {
        floatView?.let { it.setVisibilityGone(false) }
    }

    fun hideImmediately() {
        floatView?.let { it.setVisibilityGone(true) }
    }

    fun scheduleAutoShow() {
        handler.postDelayed({
            animateIn()
        }, AUTO_SHOW_DELAY_MS)
    }

    fun onTouchChanged(isTouching: Boolean) {
        this.touching = isTouching
        // Every touch change clears the pending auto-show, so pressing again within the 1000 ms
        // delay keeps the view collapsed.
        handler.removeCallbacksAndMessages(null)
        if (isTouching) {
            // 完全显示时按下，收起到侧边
            if (this.state == STATE_IDLE) {
                animateOut()
            }
        } else {
            // 处于收起状态时抬起，延时后重新显示
            if (state == STATE_HIDDEN || state == STATE_HIDING) {
                scheduleAutoShow()
            }
        }
    }

    private fun animateView(targetView: View, isAppearing: Boolean) {
        val animationStart = if (isAppearing) STATE_SHOWING else STATE_HIDING
        val animationEnd = if (isAppearing) STATE_RESTING else STATE_HIDDEN
        // 收起时半透明，并向右平移约一半宽度
        val endAlpha = if (isAppearing) 1.0f else 0.6f
        // For a 200 px view with 8 dp equal to 24 px, the offset is (200 + 24) / 2 = 112 px.
        val endTransX = if (isAppearing) 0.0f else (targetView.width + 8f.dpToPx()) / 2f
        ViewCompat.animate(targetView)
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {
                    state = animationStart
                }

                override fun onAnimationEnd(view: View) {
                    state = animationEnd
                    // If the finger is still down when the view finishes reappearing, it collapses
                    // again at once.
                    if (isAppearing && touching) animateOut()
                }

                override fun onAnimationCancel(view: View) {
                }

            })
            .alpha(endAlpha)
            .translationX(endTransX)
            .setDuration(ANIMATION_DURATION_MS)
            .start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        handler.removeCallbacksAndMessages(null)
        // Cancelling the animator and dropping the reference stops further listener callbacks from
        // touching a view whose owner is gone.
        floatView?.animate()?.cancel()
        floatView = null
    }
}
