/*
 * Begins a ViewPager2 fake drag when the animation starts and ends it when the animation ends, so
 * fakeDragBy calls made during the animation take effect.
 */
package gamedetail

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

/**
 * 动画期间驱动 ViewPager2 的模拟拖动
 */
class PagerAnimatorListener(
    private val pager: ViewPager2
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        pager.beginFakeDrag()
    }

    override fun onAnimationEnd(animation: Animator) {
        pager.endFakeDrag()
    }

    /**
     * Cancel leaves the drag alone, because Animator.cancel also calls onAnimationEnd, which ends
     * it.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
