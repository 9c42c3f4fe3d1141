/*
 * Span that draws its text in the paint's link colour with the underline turned off.
 */
package com.gh.common.util

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            color = linkColor
            isUnderlineText = false
        }
    }
}
