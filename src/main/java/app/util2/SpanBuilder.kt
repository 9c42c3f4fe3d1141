package app.util2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.config.AppHolder

/** Builds a styled text: each set* styles the characters from start to end (end excluded). */
class SpanBuilder(text: CharSequence) {

    private val builder = SpannableStringBuilder(text)

    private fun span(what: Any, start: Int, end: Int): SpanBuilder {
        builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setColorResource(context: Context, start: Int, end: Int, colorRes: Int): SpanBuilder =
        span(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end)

    /** A colour like "#1383EB". */
    fun setHexColor(start: Int, end: Int, color: String): SpanBuilder =
        span(ForegroundColorSpan(Color.parseColor(color)), start, end)

    fun setBold(start: Int, end: Int): SpanBuilder = span(StyleSpan(Typeface.BOLD), start, end)

    /** Text size in dp. */
    fun setAbsoluteSize(start: Int, end: Int, sizeDp: Int): SpanBuilder = span(AbsoluteSizeSpan(sizeDp, true), start, end)

    /** The characters are replaced by the drawable resource, centred on the text. */
    fun setImageSpan(start: Int, end: Int, drawableRes: Int): SpanBuilder =
        span(CenteredImageSpan(AppHolder.getApp(), drawableRes), start, end)

    /** The characters are replaced by the drawable, which must have its bounds set. */
    fun setDrawableSpan(start: Int, end: Int, drawable: Drawable): SpanBuilder =
        span(CenteredImageSpan(drawable), start, end)

    /** Coloured, optionally underlined text that runs onClick when tapped (the TextView needs a LinkMovementMethod). */
    @JvmOverloads
    fun setClickable(context: Context, start: Int, end: Int, color: Int, underline: Boolean = false, onClick: Runnable): SpanBuilder {
        val textColor = ContextCompat.getColor(context, color)
        return span(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.run()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = textColor
                ds.isUnderlineText = underline
            }
        }, start, end)
    }

    fun build(): SpannableStringBuilder = builder
}
