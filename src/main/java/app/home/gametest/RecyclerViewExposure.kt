/*
 * Feeds a visibility listener the visible fraction of every on-screen list item whose class
 * matches a given holder class exactly. A scroll listener and a global-layout listener both run
 * the same check, so a result comes after scrolling and after each layout pass. The layout
 * listener follows the list's window attach state.
 */
package app.home.gametest

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder type is reified so the cast below checks against the real type.
 */
inline fun <reified T : RecyclerView.ViewHolder, C : Class<T>> RecyclerView.observeExposure(
    viewHolderClass: C,
    onViewHolderVisibleChangeListener: OnViewHolderVisibleChangeListener<T>
) {
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkVisibility(recyclerView)
        }

        // Returns the share of the view's area that is on screen, from 0 to 1.
        fun visibleRatio(view: View): Float {
            if (!view.isShown) {
                return 0f
            }

            val visibleRect = Rect()
            val visibleRectResult = view.getLocalVisibleRect(visibleRect)

            if (!visibleRectResult) {
                return 0f
            }

            // For example, a 100×200 view with a 100×50 visible part gives 5000/20000 = 0.25.
            return visibleRect.width() * visibleRect.height() * 1.0f / (view.width * view.height)
        }

        fun checkVisibility(recyclerView: RecyclerView) {
            // Other layout managers give no first or last positions here, so no listener is
            // called.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()

            (firstVisibleItemPos..lastVisibleItemPos).map { pos ->
                Pair(pos, recyclerView.findViewHolderForAdapterPosition(pos))
            }.forEach { pair ->
                val holder = pair.second as? T
                // The comparison is on the exact class, so subclasses of the given holder class
                // are skipped.
                if (holder != null && holder.javaClass == viewHolderClass) {
                    val visibleRatio = visibleRatio(holder.itemView)
                    // A holder is reported on every pass, not only when its state changes, so the
                    // listener must ignore repeats itself.
                    onViewHolderVisibleChangeListener.onViewHolderVisibleChanged(pair.first, holder, visibleRatio > 0, visibleRatio)
                }
            }
        }
    }

    val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            scrollListener.checkVisibility(this@observeExposure)
        }
    }

    // The layout listener sits on the window's observer, so it is there only while the list is in
    // a window: a list closed or replaced with its screen takes it off.
    if (isAttachedToWindow) {
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
    // Adding this listener lets the layout listener be added again on each reattach.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    })
    addOnScrollListener(scrollListener)
}
