package com.gh.gamecenter.common.view

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text cut at expandMaxLines with an ellipsis while collapsed; a tap on cut text shows all of it
 * and calls the expand callback. A tap on text that is not cut goes to the view's click listener.
 * With a brief (setTextWithBrief), the collapsed view shows the brief and the expanded one the
 * full text.
 */
class ExpandTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var expandMaxLines = Int.MAX_VALUE
    private var isExpanded = false
    private var expandCallback: (() -> Unit)? = null
    private var briefText: CharSequence? = null
    private var fullText: CharSequence? = null
    private var selfCalculateMaxLinesCallback: ((Int) -> Unit)? = null

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setExpandMaxLines(lines: Int) {
        expandMaxLines = lines
        applyMaxLines()
    }

    fun setIsExpanded(expanded: Boolean) {
        isExpanded = expanded
        applyMaxLines()
    }

    fun setExpandCallback(callback: (() -> Unit)?) {
        expandCallback = callback
    }

    /** An empty brief shows the full text, collapsed or not. */
    fun setTextWithBrief(brief: CharSequence?, full: CharSequence?) {
        briefText = brief
        fullText = full
        applyMaxLines()
    }

    /**
     * Called after a layout of the collapsed brief with the number of lines the brief takes at
     * the view's width, so the owner can use it as the max lines.
     */
    fun setSelfCalculateMaxLinesCallback(callback: ((Int) -> Unit)?) {
        selfCalculateMaxLinesCallback = callback
    }

    private fun showsBrief(): Boolean = !isExpanded && !briefText.isNullOrEmpty()

    private fun applyMaxLines() {
        maxLines = if (isExpanded) Int.MAX_VALUE else expandMaxLines
        if (fullText != null || briefText != null) {
            val shown = if (showsBrief()) briefText else fullText
            if (text != shown) text = shown
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val callback = selfCalculateMaxLinesCallback ?: return
        val brief = briefText
        val width = getWidth() - compoundPaddingLeft - compoundPaddingRight
        if (!showsBrief() || brief == null || width <= 0) return
        @Suppress("DEPRECATION")
        val lines = StaticLayout(brief, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding).lineCount
        callback(lines)
    }

    private fun isCut(): Boolean {
        val textLayout = layout ?: return false
        return textLayout.lineCount > 0 && textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
    }

    override fun performClick(): Boolean {
        if (!isExpanded && (isCut() || (showsBrief() && briefText != fullText))) {
            setIsExpanded(true)
            expandCallback?.invoke()
            return true
        }
        return super.performClick()
    }
}
