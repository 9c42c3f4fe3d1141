/*
 * Bottom dialog that the user drags down to dismiss. The touch target's listener moves the root
 * view with the finger. On release the root either snaps back to the top or, once it is at half
 * its height or lower, dismisses the dialog. A single tap with the root at rest is passed on as a
 * click. The window is pinned to the bottom and sized to the display width in onStart.
 */
package app.ui3

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.config.AppHolder
import com.gh.gamecenter.R

abstract class SlidingDialogFragment : BaseDialogFragment(), View.OnTouchListener {

    class TapConsumer : GestureDetector.SimpleOnGestureListener() {
        /**
         * Claiming single taps makes the detector return true for a tap, which onTouch uses to
         * tell a tap from a drag.
         */
        override fun onSingleTapUp(event: MotionEvent): Boolean = true
    }

    private var touchTarget: View? = null
    private lateinit var mRootView: View
    private var dragOffset = 0f
    private lateinit var mGestureDetector: GestureDetector

    protected abstract fun getTouchTarget(): View?
    protected abstract fun getRootView(): View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView = getRootView()
        touchTarget = getTouchTarget()
        touchTarget?.setOnTouchListener(this)
        mGestureDetector = GestureDetector(requireContext(), TapConsumer())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.dialog_bottom_animation)
        return dialog
    }

    override fun getDialogTheme(): Int {
        return R.style.sliding_dialog_theme
    }

    override fun onStart() {
        super.onStart()
        val dm = AppHolder.getApp().resources.displayMetrics
        val width = dm.widthPixels
        val height = dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mGestureDetector.onTouchEvent(event)) {
            // Taps only count as clicks when the root is at rest; taps made mid-drag fall through
            // to the drag handling.
            if (mRootView.y == 0f) {
                v.performClick()
                return true
            }
        }
        when (event.action) {
            // Keeps the grab point fixed: with the root at 0 and a press at rawY 800, the offset
            // is -800.
            MotionEvent.ACTION_DOWN -> dragOffset = mRootView.y - event.rawY
            MotionEvent.ACTION_MOVE -> {
                val destY = event.rawY + dragOffset
                // Continuing the example, a move to rawY 900 gives destY 100 and moves the root to
                // 100. A move back to 700 gives -100; the sum 100 + -100 is not positive, so the
                // root snaps to 0.
                if (mRootView.y + destY > 0) {
                    mRootView.animate().y(destY).setDuration(0).start()
                } else {
                    resetDialogPosition()
                }
            }
            MotionEvent.ACTION_UP -> {
                // Uses integer half height: with height 600 the dialog dismisses at y 300 or more,
                // and otherwise slides back over 300 ms.
                if (mRootView.y >= mRootView.height / 2) {
                    dismissAllowingStateLoss()
                } else {
                    resetDialogPosition(300)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (mRootView.y >= mRootView.height / 2) {
                    dismissAllowingStateLoss()
                } else {
                    resetDialogPosition(300)
                }
            }
            else -> return false
        }
        return true
    }

    fun resetDialogPosition(animation: Long = 0) {
        mRootView.animate().y(0f).setDuration(animation).start()
    }
}
