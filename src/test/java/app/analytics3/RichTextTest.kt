/*
 * Checks that setupRichText places exactly one ClickableSpan, over just the piece given an
 * onClick, and that clicking it runs that piece's block.
 */
package app.analytics3

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RichTextTest {

    @Test
    fun aClickablePieceIsTappableOverItsOwnTextOnly() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        var clicked = false
        textView.setupRichText {
            addText("Read the ")
            addText("rules") { onClick(true) { clicked = true } }
        }

        val text = textView.text as Spanned
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        // The span covers "rules" alone and not the plain "Read the " before it.
        assertEquals("rules", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        span.onClick(textView)
        assertTrue(clicked)
    }
}
