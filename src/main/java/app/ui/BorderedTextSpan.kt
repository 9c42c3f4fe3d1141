/*
 * Draws the span's characters inside a rounded outline: the outline is stroked in strokeColor
 * around the measured text, then the text is filled in textColor on top of it. draw and getSize
 * measure the text the same way, at textSize when it is nonzero and otherwise at the paint's size.
 * The width reserved in layout is therefore what is drawn plus the full stroke width.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetrics
import android.graphics.Paint.FontMetricsInt
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.Dimension
import app.util2.ScreenUtil
import app.config.AppHolder

class BorderedTextSpan(
    private val strokeColor: Int, private val textColor: Int, private val strokeWidth: Int = 2,
    @Dimension(unit = Dimension.PX)
    private val textSize: Int = 0
) : ReplacementSpan() {
    private var halfStrokeWidth: Int = 0

    init {
        // Integer division, so a stroke of 3 and a stroke of 2 both give an inset of 1.
        this.halfStrokeWidth = this.strokeWidth / 2
    }


    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {

        val previousColor = paint.color

        val previousTextSize: Float = paint.textSize


        paint.color = this.strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = this.strokeWidth.toFloat()


        // Read before textSize is overridden, so the outline height follows the paint's own size
        // even when a custom textSize is set.
        val fontMetrics: FontMetrics = paint.fontMetrics

        if (textSize != 0) {
            paint.textSize = textSize.toFloat()
        }
        val textWidth: Int = paint.measureText(text, start, end).toInt()


        paint.textSize = previousTextSize

        // For example, strokeWidth 2 and text measuring 40 px give an outline from x+1 to x+41,
        // which fits inside the 42 px that getSize reserves.
        val rect: RectF = RectF(
            x + this.halfStrokeWidth,
            top + this.halfStrokeWidth.toFloat(),
            x + textWidth + this.halfStrokeWidth,
            top + fontMetrics.bottom - fontMetrics.top
        )

        val holder = AppHolder.getApp()
        canvas.drawRoundRect(
            rect,
            ScreenUtil.dpToPx(holder, 3f).toFloat(),
            ScreenUtil.dpToPx(holder, 3f).toFloat(),
            paint
        )



        paint.color = this.textColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f

        if (textSize != 0) {
            paint.textSize = textSize.toFloat()
        }
        // The text starts half a stroke right of x, matching the outline's left edge, and its
        // baseline is raised by the full stroke width.
        canvas.drawText(
            text, start, end, x + this.halfStrokeWidth,
            (y - this.strokeWidth).toFloat(), paint
        )



        paint.color = previousColor
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int,
        end: Int, fm: FontMetricsInt?
    ): Int {
        // The width reported to layout uses textSize when set and includes the stroke.
        val previousTextSize: Float = paint.textSize
        if (textSize != 0) {
            paint.textSize = textSize.toFloat()
        }
        val textWidth: Int = paint.measureText(text, start, end).toInt()
        paint.textSize = previousTextSize
        return textWidth + this.strokeWidth
    }
}
