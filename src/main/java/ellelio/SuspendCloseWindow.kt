/*
 * Shows a full-width overlay, 200dp tall, at the bottom of the screen that holds a close target.
 * fadeAnimator slides the whole layout by a fraction of its height, and the show or hide listener
 * attached before each run sets its visibility. pulseAnimator scales the close image between 1 and
 * 1.12 through show and hide. The view starts GONE, and the animator update listeners are
 * registered once, when ElleLio creates the view on first access.
 */
package ellelio

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.gh.ndownload.ellelio.view.NDownloadSuspendCloseLayout

class SuspendCloseWindow(context: Context, isSuspend: Boolean = true) :
    ElleLio<NDownloadSuspendCloseLayout>(context, isSuspend) {
    companion object {
        private const val SLIDE_DOWN_DURATION = 300L
        private const val SLIDE_UP_DURATION = 100L
    }

    /**
     * Keeps show and hide paired, so the pulse runs forward once and then backward once per
     * toggle.
     */
    private var showing: Boolean = false

    private val fadeAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).setDuration(SLIDE_DOWN_DURATION)
    private val pulseAnimator: ValueAnimator =
        ValueAnimator.ofFloat(1f, 1.12f).setDuration(SLIDE_UP_DURATION)
    private val hideListener: HideAnimatorListener by lazy { HideAnimatorListener(this) }
    private val showListener: ShowAnimatorListener by lazy { ShowAnimatorListener(this) }

    fun hide() {
        if (!showing) return
        pulseAnimator.reverse()
        showing = false
    }

    override fun onDetach() {
        // Listeners are removed before cancel because cancel still ends the animation, which would
        // otherwise run the hide listener; visibility is then set directly.
        fadeAnimator.removeListener(hideListener)
        fadeAnimator.removeListener(showListener)
        fadeAnimator.cancel()
        getView().visibility = View.GONE
    }

    fun isInsideClose(x: Float, y: Float): Boolean {
        val rect = Rect()
        getView().close.getDrawingRect(rect)

        val location = IntArray(2)
        getView().close.getLocationOnScreen(location)

        // getDrawingRect gives the size offset by scroll; replacing left/top and adding the screen
        // position to right/bottom gives screen bounds. With no scroll, a 120px view at (500,1800)
        // yields 500,1800 to 620,1920, so (560,1850) is inside.
        rect.left = location[0]
        rect.top = location[1]
        rect.right += location[0]
        rect.bottom += location[1]

        return rect.contains(x.toInt(), y.toInt())
    }

    /**
     * Plays translation from 0 to full height, sliding the layout down out of view; the hide
     * listener sets it GONE when the run ends.
     */
    fun fadeIn() {
        fadeAnimator.removeListener(showListener)
        fadeAnimator.removeListener(hideListener)
        fadeAnimator.addListener(hideListener)
        fadeAnimator.start()
    }

    fun show() {
        if (showing) return
        showing = true
        pulseAnimator.start()
    }

    /**
     * Reverses from full height to 0, sliding the layout up into view; the show listener makes it
     * VISIBLE at start, and the hide listener is dropped so the end does not hide it again.
     */
    fun fadeOut() {
        fadeAnimator.removeListener(hideListener)
        fadeAnimator.addListener(showListener)
        fadeAnimator.reverse()
    }

    override fun configureLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            200f,
            getContext().resources.displayMetrics
        ).toInt()
    }

    @SuppressLint("InflateParams")
    override fun createView(context: Context): NDownloadSuspendCloseLayout {
        val layout = NDownloadSuspendCloseLayout(context)
        layout.visibility = View.GONE
        return layout
    }

    override fun bindView(view: NDownloadSuspendCloseLayout) {
        fadeAnimator.addUpdateListener { value ->
            updateTranslation(view, value)
        }

        val close = view.close
        pulseAnimator.addUpdateListener { animator ->
            updateCloseScale(close, animator)
        }
    }

    private fun updateTranslation(layout: NDownloadSuspendCloseLayout, value: ValueAnimator) {
        // Offset is the animated fraction times the current height, e.g. 0.5 of 400px moves the
        // layout down 200px.
        layout.translationY = value.animatedValue as Float * layout.height
    }

    private fun updateCloseScale(close: ImageView, animator: ValueAnimator) {
        close.scaleX = animator.animatedValue as Float
        close.scaleY = animator.animatedValue as Float
    }

    class HideAnimatorListener(private val window: SuspendCloseWindow) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            window.getView().visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    class ShowAnimatorListener(private val window: SuspendCloseWindow) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            window.getView().visibility = View.VISIBLE
        }
    }
}
