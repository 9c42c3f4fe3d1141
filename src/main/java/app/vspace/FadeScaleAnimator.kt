/*
 * Supplies EasyFloat's enter and exit animations for a floating window. On enter the window fades
 * in while growing from 80% to full size, and on exit it fades out while shrinking back to 80%.
 * Each direction plays alpha, scaleX and scaleY together for 200 ms with an accelerate-decelerate
 * curve, scaling about the view's centre. The layout params, window manager and side pattern that
 * EasyFloat passes in are ignored, so the animation is the same wherever the window sits.
 */
package app.vspace

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnEnd
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator

class FadeScaleAnimator : OnFloatAnimator {
    companion object {
        /**
         * Every animator in both directions uses this value, so the parts of each set start and
         * finish together and entering takes as long as leaving.
         */
        private const val DURATION_MS = 200L
    }

    override fun enterAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator = createShowAnimator(view)
    override fun exitAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator = createHideAnimator(view)

    private fun createHideAnimator(view: View): Animator {
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
        }

        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f).apply {
            duration = DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f).apply {
            duration = DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 设置枢轴点为中心，但使用绝对值而非相对值
        view.pivotX = view.width / 2f
        // A 400 x 100 px view gets pivot (200, 50). A view that has not been measured yet has
        // width and height 0, so it would scale toward its top-left corner instead.
        view.pivotY = view.height / 2f

        return AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            // Removes the view from layout once the fade and shrink finish; until then it stays in
            // place at alpha 0 and 80% scale.
            doOnEnd {
                view.visibility = View.GONE
            }
        }
    }

    private fun createShowAnimator(view: View): Animator {
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
        }

        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f).apply {
            duration = DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f).apply {
            duration = DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 设置枢轴点为中心，同样使用绝对值
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f

        return AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        }
    }
}
