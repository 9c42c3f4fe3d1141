package com.gh.gamecenter.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text cut at expandMaxLines with an ellipsis while collapsed; a tap on cut text shows all of it
 * and calls the expand callback. A tap on text that is not cut goes to the view's click listener.
 */
class ExpandTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var expandMaxLines = Int.MAX_VALUE
    private var isExpanded = false
    private var expandCallback: (() -> Unit)? = null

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

    private fun applyMaxLines() {
        maxLines = if (isExpanded) Int.MAX_VALUE else expandMaxLines
    }

    private fun isCut(): Boolean {
        val textLayout = layout ?: return false
        return textLayout.lineCount > 0 && textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
    }

    override fun performClick(): Boolean {
        if (!isExpanded && isCut()) {
            setIsExpanded(true)
            expandCallback?.invoke()
            return true
        }
        return super.performClick()
    }
}
