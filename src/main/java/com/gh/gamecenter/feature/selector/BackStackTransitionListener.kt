/*
 * Sets the preview fragment's isAnimating flag while a transition runs, and when it ends pops the
 * parent fragment manager's back stack.
 */
package com.gh.gamecenter.feature.selector

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * 返回剪切转场
 */
class BackStackTransitionListener(private val fragment: LocalMediaPreviewFragment) : TransitionListenerAdapter() {

    override fun onTransitionStart(transition: Transition) {
        fragment.isAnimating = true
    }

    override fun onTransitionEnd(transition: Transition) {
        // The pop runs only if the flag is still set, so it is skipped when isAnimating was
        // cleared before the end arrived.
        if (!fragment.isAnimating) return
        fragment.isAnimating = false

        // 退回click之前的选择框栈
        fragment.parentFragmentManager.popBackStack()
    }
}
