/*
 * Handles touches on the link spans of a TextView. When a touch is released on a clickable span,
 * that span fires, except that a URL span whose address contains "ghzhushou" is passed to a
 * handler looked up through ARouter. A release away from every span becomes a click on the nearest
 * ancestor ViewGroup that has a click listener. onTouchEvent maps the touch point to a text offset
 * and then either handles the span or falls back to findClickableParent.
 */
package app.ui

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import com.gh.gamecenter.core.provider.IDefaultUrlHandlerProvider
import com.alibaba.android.arouter.launcher.ARouter

class LinkClickMovementMethod: LinkMovementMethod() {
    /**
     * Walks up the parent chain recursively and returns null at the first parent that is not a
     * ViewGroup.
     */
    fun findClickableParent(parent: ViewParent): ViewParent? {
        return when {
            parent !is ViewGroup -> null
            !parent.hasOnClickListeners() -> findClickableParent(parent.parent)
            else -> parent
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        var handled = false
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Converts the touch point into layout coordinates by removing padding and adding
            // scroll, so the offset lookup finds the character under the finger.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val clickable = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (clickable.isNotEmpty()) {
                val link = clickable[0]
                if (event.action == MotionEvent.ACTION_UP) {
                    if (link is URLSpan && link.url.contains("ghzhushou")) {
                        val o = ARouter.getInstance().build("/services/defaultUrlHandler").navigation()
                        if (o is IDefaultUrlHandlerProvider) {
                            o.interceptUrl(widget.context, link.url, "")
                        }
                    } else {
                        link.onClick(widget)
                    }
                }
                // A DOWN on a span is also marked as handled, so the parent fallback below runs
                // only for releases that land away from any span.
                handled = true
            } else {
                Selection.removeSelection(buffer)
            }
        }

        if (!handled && event.action == MotionEvent.ACTION_UP) {
            val clickableParent = findClickableParent(widget.parent)
            if (clickableParent is ViewGroup) {
                return clickableParent.performClick()
            }
        }

        // The event is reported as unconsumed even after a span fires; only the parent-click path
        // can return a different value.
        return false
    }
}
