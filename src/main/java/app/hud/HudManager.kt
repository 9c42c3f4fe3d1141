/*
 * Shows one top-anchored EasyFloat window, found by a fixed tag, with an icon, title and
 * description. show builds the window, and once EasyFloat reports the view created, bindView fills
 * it, schedules a dismissal five seconds later, wires the button and attaches the drag listener.
 * showingCallback runs after that. The timer, the button and an upward swipe all close the window
 * by the same tag, and EasyFloat's dismiss callback forwards to dismissCallback.
 */
package app.hud

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import anim.HudAnimator
import com.gh.gamecenter.core.R
import com.gh.gamecenter.feature.view.GameIconView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern

object HudManager {

    private const val windowTag: String = "hud_window"

    private const val dismissDelay = 5000L

    private val dismissRunnable = Runnable {
        dismissWindow()
    }

    private fun dismissWindow() {
        EasyFloat.dismiss(windowTag)
    }

    private fun bindView(
        view: View,
        imageUrl: String,
        title: String,
        desc: String,
        clickedCallback: (() -> Unit)? = null
    ) {
        view.run {
            val icon: GameIconView? = findViewById(R.id.gameIv)
            icon?.loadIcon(imageUrl, null, null)

            val titleView: TextView? = findViewById(R.id.titleTv)
            titleView?.text = title

            val descView: TextView? = findViewById(R.id.descTv)
            descView?.text = desc

            // Nothing cancels this runnable on drag or click, so it stays queued for 5000 ms after
            // binding whatever the user does.
            postDelayed(dismissRunnable, dismissDelay)

            val button: TextView? = findViewById(R.id.btn)
            button?.setOnClickListener {
                onButtonClick(clickedCallback, it)
            }

            rootView.setOnTouchListener(HudDragListener())
        }
    }

    private fun onButtonClick(clickedCallback: (() -> Unit)?, view: View?) {
        clickedCallback?.invoke()
        EasyFloat.dismiss(windowTag)
    }


    fun show(
        activity: Activity,
        imageUrl: String,
        title: String,
        desc: String,
        showingCallback: () -> Unit,
        clickedCallback: () -> Unit,
        dismissCallback: (() -> Unit)? = null
    ) {
        // Returns at once if a window with this tag already exists, so at most one HUD is shown
        // and the new request's callbacks are never invoked.
        if (EasyFloat.getFloatView(windowTag) != null) return


        EasyFloat.with(activity)
            .setLayout(R.layout.layout_hud)
            .setMatchParent(widthMatch = true, heightMatch = false)
            // 设置浮窗的对齐方式
            .setSidePattern(SidePattern.TOP)
            .setAnimator(HudAnimator())
            .setImmersionStatusBar(true)
            .setTag(windowTag)
            .registerCallback {
                createResult { _, _, view ->
                    view?.run {
                        bindView(this, imageUrl, title, desc, clickedCallback)
                    }

                    showingCallback.invoke()
                }
                dismiss {
                    dismissCallback?.invoke()
                }
            }
            .show()


    }

    private class HudDragListener : View.OnTouchListener {

        /**
         * Gap between the view's y and the finger's raw screen y at touch-down, so the view moves
         * with the finger instead of jumping to it.
         */
        var dragOffset = 0f

        override fun onTouch(rootView: View?, event: MotionEvent?): Boolean {
            if (rootView == null) return false
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragOffset = rootView.y - event.rawY
                }

                // Example: with the view at y 0, a touch-down at rawY 100 gives dragOffset -100.
                // Moving to rawY 60 gives y -40, and since 0 + -40 < 0 the view follows to -40. A
                // downward move snaps it back to 0, so the window only slides up.
                MotionEvent.ACTION_MOVE -> {
                    val y = event.rawY + dragOffset
                    if (rootView.y + y < 0f) {
                        rootView.animate().y(y).setDuration(0).start()
                    } else {
                        rootView.animate().y(0f).setDuration(0).start()
                    }
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                    // height / 8 is integer division. With height 200 the threshold is -25, so a
                    // release at y -40 dismisses the window and a release at y -10 animates it
                    // back to 0 over 300 ms.
                    if (rootView.y <= -rootView.height / 8) {
                        EasyFloat.dismiss(windowTag)
                    } else {
                        rootView.animate().y(0f).setDuration(300).start()
                    }
                }
            }
            return false
        }
    }

}
