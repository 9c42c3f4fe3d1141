/*
 * Tracks an image slide-out transition on ImageViewerActivity, hiding the indicator mask while it
 * runs. At the end it either defers to the supplied runnable or closes the page.
 */
package com.gh.gamecenter

import android.view.View
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * 退出动画监听器 - 处理图片滑出动画的完成回调
 */
class ExitTransitionListener(
    private val activity: ImageViewerActivity,
    private val runnable: Runnable
) : TransitionListenerAdapter() {
    
    override fun onTransitionStart(transition: Transition) {
        activity.mIsAnimating = true
        activity.mIndicatorMask.visibility = View.GONE
    }

    override fun onTransitionEnd(transition: Transition) {
        if (!activity.mIsAnimating) {
            return
        }

        activity.mIsAnimating = false
        // When the scale has changed, finishing is left to the runnable posted on the scene root.
        // Otherwise the page closes at once with no window animation.
        if (activity.isScaleChanged()) {
            activity.mSceneRoot?.post(runnable)
        } else {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }
}
