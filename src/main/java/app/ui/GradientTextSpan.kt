/*
 * Replacement span that draws its text with a left-to-right gradient. The gradient runs from
 * textColor, or the paint color when textColor is 0, to the paint color passed through
 * shadeColor(1). It reserves exactly the measured text width.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan
import colors.shadeColor

class GradientTextSpan(var textColor: Int) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {

        val startColor = if (textColor == 0) paint.color else textColor
        val endColor = paint.color.shadeColor(1)
        // The gradient ends 10 px short of the text's end, and CLAMP keeps endColor past that
        // point: for example, 110 px of text fades over 100 px.
        val textWidth = paint.measureText(text, start, end).toInt() - 10


        paint.shader = LinearGradient(
            x,
            0f,
            x + textWidth,
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
        // Cleared so later drawing with the shared paint is not tinted by this gradient.
        paint.shader = null
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {

        return paint.measureText(text, start, end).toInt()
    }
}
