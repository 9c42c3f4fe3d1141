/*
 * Builds a SpannableStringBuilder one segment at a time. Each segment can carry a click span, a
 * foreground span or a no-underline span, which the caller sets through a configuration block.
 * pointer keeps track of where each appended segment starts and ends, and hasClickable tells the
 * caller whether any segment can be clicked.
 */
package app.analytics3

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import com.gh.common.util.NoUnderlineSpan

class SpannableBuilder(val context: Context) : TextSpanAppender {
    val spannable = SpannableStringBuilder()
    var hasClickable: Boolean = false
    /**
     * This equals spannable's length only while text is added through addText alone.
     */
    private var pointer = 0

    override fun addText(text: String, block: (ClickableDialogHost.() -> Unit)?) {
        val start = pointer
        spannable.append(text)
        pointer += text.length
        val holder = SpannableTextHolder(context)
        // The block sets up a fresh holder for each segment, so settings never carry over from one
        // segment to the next.
        block?.invoke(holder)
        holder.clickSpan?.let {
            spannable.setSpan(it, start, pointer, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            hasClickable = true
        }
        if (!holder.enabled) {
            // When the holder is disabled, the segment's underline is removed. INCLUSIVE_EXCLUSIVE
            // also extends this span over text inserted at the segment's start.
            spannable.setSpan(NoUnderlineSpan(), start, pointer, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.foregroundSpan?.let {
            spannable.setSpan(it, start, pointer, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Resolves the string resource and then takes the same path as the String overload.
     */
    override fun addText(@StringRes textRes: Int, block: (ClickableDialogHost.() -> Unit)?) {
        addText(context.getString(textRes), block)
    }
}
