/*
 * Measures like a normal text view but ignores the parent's width limit.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.dpToPx

class WidthUnlimitedTextView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        def: Int = 0
) : AppCompatTextView(context, attr, def) {
    val MAX_WIDTH = dpToPx(1000f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's width spec is replaced by AT_MOST 1000dp, so the text can grow wider than
        // the parent offers.
        val newWidthSpec = MeasureSpec.makeMeasureSpec(MAX_WIDTH, MeasureSpec.AT_MOST)
        super.onMeasure(newWidthSpec, heightMeasureSpec)
    }
}
