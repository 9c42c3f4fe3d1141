/*
 * Runs the preview fragment's exit transition. At the start it hides the toolbar and bottom
 * containers. At the end it posts the given runnable on the preview container when the scale has
 * changed, and otherwise pops the back stack.
 */
package com.gh.gamecenter.feature.selector

import androidx.core.view.isGone
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * 退出转场
 */
class ExitTransitionListener(private val fragment: LocalMediaPreviewFragment, private val runnable: Runnable) : TransitionListenerAdapter() {

    override fun onTransitionStart(transition: Transition) {
        fragment.isAnimating = true

        // 执行动画的时候，先把底部控件和标题控件先隐藏，避免滑动退出的时候，它们滞后的情况
        fragment.toolbarContainer.isGone = true
        fragment.bottomContainer.isGone = true
    }

    override fun onTransitionEnd(transition: Transition) {
        // If isAnimating was cleared before the end, none of the end handling runs.
        if (!fragment.isAnimating) return
        fragment.isAnimating = false

        if (fragment.isScaleChanged()) {
            // The runnable runs later from the container's message queue. If previewContainer is
            // null, nothing runs and the back stack is not popped.
            fragment.previewContainer?.post(runnable)
        } else {
            // 退出到点击之前的栈
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
