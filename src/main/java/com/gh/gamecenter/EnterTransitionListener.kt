/*
 * Marks ImageViewerActivity as animating while a transition runs. It closes the activity with no
 * window animation when the transition ends.
 */
package com.gh.gamecenter

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * 动画监听器 - 动画开始时标记进行中，结束后关闭页面
 */
class EnterTransitionListener(
    private val activity: ImageViewerActivity
) : TransitionListenerAdapter() {
    
    override fun onTransitionStart(transition: Transition) {
        activity.mIsAnimating = true
    }

    override fun onTransitionEnd(transition: Transition) {
        // If the flag was already cleared, for example by an earlier end callback, nothing
        // happens.
        if (!activity.mIsAnimating) {
            return
        }

        activity.mIsAnimating = false
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
