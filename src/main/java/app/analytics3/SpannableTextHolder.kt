/*
 * Holds the color span and click span set through ClickableDialogHost calls for one text segment,
 * keeping them in public fields. All three color setters write the same field, so the last color
 * call wins.
 */
package app.analytics3

import android.content.Context
import android.graphics.Color
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat

class SpannableTextHolder(val context: Context) : ClickableDialogHost {
    var foregroundSpan: ForegroundColorSpan? = null
    var clickSpan: ClickableSpan? = null
    var enabled = true

    override fun setTitleColor(colorRes: Int) {
        foregroundSpan = ContextCompat.getColor(context, colorRes).let(::ForegroundColorSpan)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    override fun setSubtitle(hexColor: String) {
        foregroundSpan = Color.parseColor(hexColor).let(::ForegroundColorSpan)
    }

    override fun setButtonColor(rgb: Int) {
        foregroundSpan = ForegroundColorSpan(rgb)
    }

    override fun onClick(enabled: Boolean, onClick: (View) -> Unit) {
        clickSpan = OnClickSpan(onClick)
        this.enabled = enabled
    }

    /**
     * Wraps the lambda as a ClickableSpan; a click passes the widget view straight to it.
     */
    class OnClickSpan(private val onClick: (View) -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = onClick.invoke(widget)
    }
}
