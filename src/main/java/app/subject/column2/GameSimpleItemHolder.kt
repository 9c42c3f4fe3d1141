/*
 * Supplies a view holder for simple game items whose companion sets a TextView's text and then,
 * after the next layout pass, swaps in a copy with explicit line breaks for the view's measured
 * width. setTrimmedText assigns the raw text and registers a one-shot global layout listener.
 * ellipsize splits the text into paragraphs and inserts a newline wherever the summed character
 * widths pass the width left after padding. If the view has no width yet, or the result is empty,
 * the raw text stays.
 */
package app.subject.column2

import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import kotlin.jvm.JvmStatic

class GameSimpleItemHolder(val binding: GameHorizontalSimpleItemBinding) :
    BaseViewHolder<GameEntity>(binding.root) {

    companion object {
        /**
         * Re-wraps the text of the view by its available width, breaking lines character by character.
         * Returns null while the view has not been measured yet.
         */
        private fun ellipsize(
            tv: TextView,
        ): String? {
            var ellipsizedText = ""
            try {
                val originalText = tv.text.toString()
                val tvPaint = tv.paint
                val tvWidth = tv.width
                // A zero width means the view has not been measured yet. Returning null tells the
                // caller to keep the text as it was set.
                if (tvWidth == 0) {
                    return null
                }

                val mAvailableWidth = (tvWidth - tv.paddingLeft - tv.paddingRight).toFloat()

                // Carriage returns are stripped so CRLF text splits like LF text. dropLastWhile
                // removes trailing empty paragraphs.
                val formattedText = originalText.replace("\r".toRegex(), "")
                val paragraphs =
                    formattedText.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val result = StringBuilder()
                paragraphs.forEach { s ->
                    if (tvPaint.measureText(s) <= mAvailableWidth) {
                        result.append(s)
                    } else {
                        var lineMeasuredWidth = 0f
                        var index = 0
                        while (index != s.length) {
                            val charAt = s[index]
                            val charWidth = tvPaint.measureText(charAt.toString())
                            lineMeasuredWidth += charWidth
                            // Worked example: with a usable width of 100 and characters 40 wide,
                            // the first two characters sum to 80. The third brings the sum to 120,
                            // so a newline is appended, the sum resets, and index-- followed by
                            // index++ reads that character again at the start of the new line.
                            // Without the charWidth check, a glyph wider than the line would loop
                            // forever.
                            if (lineMeasuredWidth > mAvailableWidth && lineMeasuredWidth > charWidth) {
                                // Stepping back re-reads the overflowing character on the new
                                // line. A single character wider than the whole width is kept
                                // alone on its own line.
                                index--
                                result.append("\n")
                                lineMeasuredWidth = 0f
                            } else {
                                result.append(charAt)
                            }
                            index++
                        }
                    }
                    // Each paragraph ends with a newline. For text with no newline, the trailing
                    // one is removed below. For empty text nothing is appended, the delete throws,
                    // and the catch returns an empty string, so setTrimmedText keeps the view
                    // unchanged.
                    result.append("\n")
                }
                if (!originalText.contains("\n")) {
                    result.deleteCharAt(result.length - 1)
                }

                ellipsizedText = result.toString()
            } catch (e: Exception) {

            }

            return ellipsizedText
        }

        @JvmStatic
        fun setTrimmedText(view: TextView, text: String?) {
            view.text = text
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed first so the rewrap runs only once. Otherwise the
                    // new text could start another layout pass and another rewrap.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val trimmedText = ellipsize(view)
                    if (!TextUtils.isEmpty(trimmedText)) {
                        view.text = trimmedText
                    }
                }
            })
        }
    }

}
