package com.gh.gamecenter.common.view

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text folded at maxLines (read when the text is set) and ended with "...展开"; a tap shows all of
 * it with "收起", and a tap on that folds it again. initWidth gives the width the lines are measured
 * at, since the text is usually set before the view is laid out.
 */
class ExpandAndCloseTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var measureWidth = 0
    private var originalText: CharSequence = ""
    private var foldedLines = Int.MAX_VALUE
    private var expanded = false

    init {
        setOnClickListener {
            if (isFoldable()) {
                expanded = !expanded
                showText()
            }
        }
    }

    fun initWidth(width: Int) {
        measureWidth = width
    }

    fun setOriginalText(text: CharSequence?) {
        originalText = text ?: ""
        if (maxLines != Int.MAX_VALUE) foldedLines = maxLines
        expanded = false
        showText()
    }

    private fun textWidth(): Int {
        val width = if (measureWidth > 0) measureWidth else width
        return (width - paddingLeft - paddingRight).coerceAtLeast(0)
    }

    private fun buildLayout(text: CharSequence): Layout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, textWidth())
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    private fun isFoldable(): Boolean =
        foldedLines != Int.MAX_VALUE && textWidth() > 0 && buildLayout(originalText).lineCount > foldedLines

    private fun showText() {
        maxLines = Int.MAX_VALUE
        if (!isFoldable()) {
            text = originalText
            return
        }
        if (expanded) {
            text = "$originalText$CLOSE"
            return
        }
        val end = buildLayout(originalText).getLineEnd(foldedLines - 1)
        var cut = end
        var folded: CharSequence = originalText.subSequence(0, cut).toString().trimEnd() + EXPAND
        while (cut > 0 && buildLayout(folded).lineCount > foldedLines) {
            cut--
            folded = originalText.subSequence(0, cut).toString().trimEnd() + EXPAND
        }
        text = folded
    }

    companion object {
        private const val EXPAND = "...展开"
        private const val CLOSE = " 收起"
    }
}
