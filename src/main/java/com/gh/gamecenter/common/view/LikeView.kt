/*
 * Plays a floating like animation at a touch point. Each playLikeAnimation call adds a new image
 * view to this layout and runs one AnimatorSet of scale, rotation, alpha and translation animators
 * built by the private helpers. When the set ends, the view is removed, so repeated taps stack
 * independent images, each of which removes itself.
 */
package com.gh.gamecenter.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import java.util.Random
import res.R

class LikeView : RelativeLayout {

    /**
     * Candidate tilt angles in degrees, one of which is applied to each new image.
     */
    private val rotationAngles = floatArrayOf(-35f, -25f, -15f, 0f, 15f, 25f, 35f)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun createPropertyAnimator(target: View,
                                       propertyName: String,
                                       from: Float,
                                       to: Float,
                                       time: Long,
                                       delayTime: Long): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, propertyName, from, to).apply {
            interpolator = LinearInterpolator()
            startDelay = delayTime
            duration = time
        }
    }

    private fun createAlphaAnimator(likeImage: View,
                                    from: Float,
                                    to: Float,
                                    time: Long,
                                    delayTime: Long): ObjectAnimator {
        return ObjectAnimator.ofFloat(likeImage, "alpha", from, to).apply {
            interpolator = LinearInterpolator()
            startDelay = delayTime
            duration = time
        }
    }

    private fun createTranslationXAnimator(likeImage: View,
                                           from: Float,
                                           to: Float,
                                           time: Long,
                                           delayTime: Long): ObjectAnimator {
        return ObjectAnimator.ofFloat(likeImage, "translationX", from, to).apply {
            interpolator = LinearInterpolator()
            startDelay = delayTime
            duration = time
        }
    }

    private fun createTranslationYAnimator(likeImage: View,
                                           from: Float,
                                           to: Float,
                                           time: Long,
                                           delayTime: Long): ObjectAnimator {
        return ObjectAnimator.ofFloat(likeImage, "translationY", from, to).apply {
            interpolator = LinearInterpolator()
            startDelay = delayTime
            duration = time
        }
    }

    /**
     * Given a single value, ObjectAnimator starts from the view's current rotation. The identity
     * interpolator makes the timing linear.
     */
    private fun createRotationAnimator(likeImage: View,
                                       time: Long,
                                       delayTime: Long,
                                       vararg values: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(likeImage, "rotation", *values).apply {
            duration = time
            startDelay = delayTime
            interpolator = TimeInterpolator { it }
        }
    }

    /**
     * A null event is ignored. Sizes and offsets are raw pixels, and the touch's screen
     * coordinates are used directly as margins inside this layout.
     */
    fun playLikeAnimation(event: MotionEvent?) {
        if (event == null) {
            return
        }
        val likeImage = ImageView(context)
        val widthPixels = context.resources.displayMetrics.widthPixels
        val params = LayoutParams(168, 150)
        // Centers the 168 px image on the touch x and shifts it left when it would pass the right
        // edge. For example, width 1080 and rawX 1050 give 1134 > 1080, so leftMargin is 912. The
        // top sits 220 px above the touch.
        params.leftMargin = if (event.rawX.toInt() + 84 > widthPixels) widthPixels - 168 else event.rawX.toInt() - 84
        params.topMargin = event.rawY.toInt() - 220

        likeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iocn_anim_like))
        likeImage.layoutParams = params
        addView(likeImage)
        // Timeline: scale 1 to 2 over 0 to 50 ms, 2 to 0.9 over 50 to 150 ms and 0.9 to 1 over 150
        // to 200 ms, with alpha 0 to 1 over the first 100 ms. From 400 ms the image rises 800 px
        // over 1200 ms, fades out by 900 ms and grows to 3x by 1200 ms, so the set ends at 1600
        // ms. with() starts every animator together, and startDelay staggers them.
        val animatorSet = AnimatorSet()
        animatorSet.play(createPropertyAnimator(likeImage, "scaleX", 1f, 2f, 50, 0))
                .with(createPropertyAnimator(likeImage, "scaleY", 1f, 2f, 50, 0))
                .with(createPropertyAnimator(likeImage, "scaleX", 2f, 0.9f, 100, 50))
                .with(createPropertyAnimator(likeImage, "scaleY", 2f, 0.9f, 100, 50))
                .with(createRotationAnimator(likeImage, 0, 0, rotationAngles[Random().nextInt(6)]))

                .with(createAlphaAnimator(likeImage, 0f, 1f, 100, 0))

                .with(createPropertyAnimator(likeImage, "scaleX", 0.9f, 1f, 50, 150))
                .with(createPropertyAnimator(likeImage, "scaleY", 0.9f, 1f, 50, 150))
                .with(createTranslationYAnimator(likeImage, 0f, -800f, 1200, 400))
                .with(createAlphaAnimator(likeImage, 1f, 0f, 500, 400))
                .with(createPropertyAnimator(likeImage, "scaleX", 1f, 3f, 800, 400))
                .with(createPropertyAnimator(likeImage, "scaleY", 1f, 3f, 800, 400))

        animatorSet.start()

        // The listener is added after start(), but the set ends only on a later frame, so the end
        // is still caught. removeViewInLayout drops the image without requesting a layout pass.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeViewInLayout(likeImage)
            }
        })
    }

}
