/*
 * Sets alpha and scale for each card in a stack. The front card fades out on a quartic ease as
 * stackProgress rises. Cards behind it are dimmer and smaller, by steps that shrink as progress
 * advances.
 */
package app.ui.stack

import android.animation.TimeInterpolator
import android.view.View
import com.gh.gamecenter.common.view.stacklayoutmanager2.StackLayoutManagerV2

class StackCardTransformer : StackItemTransformer {
    val interpolator = TimeInterpolator { x -> easeInQuart(x) }

    override fun transform(child: View, position: Int, layoutManager: StackLayoutManagerV2) {
        val visibleCount = layoutManager.visibleCount
        val baseValue = 1f / visibleCount

        // With 4 visible, baseValue is 0.25, so a card two behind at progress 0.5 gets 1 - 0.5 +
        // 0.125 = 0.625.
        val alphaV = if (position == layoutManager.currentItemIndex) {
            1 - interpolator.getInterpolation(layoutManager.stackProgress)
        } else {
            (1 - baseValue * (position - layoutManager.currentItemIndex)) + baseValue * layoutManager.stackProgress
        }

        var scale = 1f
        if (position == layoutManager.currentItemIndex) {
            scale = 1f
        } else {
            // Each position behind the front shrinks the card by 0.1.
            scale = (1 - 0.1f * (position - layoutManager.currentItemIndex)) + 0.1f * layoutManager.stackProgress
        }

        child.alpha = alphaV
        // The pivot sits at the right edge and vertical centre, so scaled cards stay aligned to
        // the right.
        child.pivotY = child.measuredHeight / 2f
        child.pivotX = child.width.toFloat()
        child.scaleX = scale
        child.scaleY = scale
    }

    companion object {
        fun easeInQuart(value: Float): Float {
            return value * value * value * value
        }
    }
}
