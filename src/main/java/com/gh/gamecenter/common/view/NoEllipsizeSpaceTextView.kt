/*
 * After each setText, waits for a layout. If the laid-out text contains both ELLIPSIS and the
 * ZERO_WIDTH_SPACE marker, it cuts the text at the first marker and ends it with ELLIPSIS.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class NoEllipsizeSpaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {

        private const val ZERO_WIDTH_SPACE = "\uFEFF"

        private const val ELLIPSIS = "…"
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)

        // post defers the check until a layout exists. The inner setText posts again, but its text
        // no longer contains the marker, so that second pass changes nothing.
        post {
            if (layout != null) {
                val content = layout.text.toString()

                if (content.contains(ELLIPSIS) && content.contains(ZERO_WIDTH_SPACE)) {
                    val index = content.indexOf(ZERO_WIDTH_SPACE)
                    val newContent =
                            if (index > 0) {
                                content.substring(0, index)
                            } else {
                                content
                            }
                    // Example: with the marker at index 5, the first four characters are kept and
                    // ELLIPSIS replaces the fifth. A marker at index 0 leaves the text unchanged.
                    if (index > 0) {
                        setText(content.substring(0, newContent.length - 1) + ELLIPSIS)
                    }
                }
            }
        }
    }
}
