package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text whose box starts and ends at the glyphs: the font's extra top and bottom padding is left
 * out, so the first line lines up with the views beside it.
 */
class TrimmedPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        includeFontPadding = false
    }
}
