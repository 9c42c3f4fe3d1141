/*
 * Leading-margin span that paints a filled circular bullet beside the first line of the span and
 * reserves a margin of two radii plus the gap. The bullet is drawn only on the line that starts
 * where the span starts. The paint's style and color are restored afterwards, so the following
 * text draws unchanged.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan2(
    val bulletRadius: Int = DEFAULT_BULLET_RADIUS,
    val gapWidth: Int = DEFAULT_GAP_WIDTH,
    val color: Int = DEFAULT_COLOR,
) : LeadingMarginSpan {

    private var bulletPath: Path? = null

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        l: Layout?,
    ) {
        val spanned: Spanned = text as Spanned
        val spanStart: Int = spanned.getSpanStart(this)
        if (spanStart == start) {
            val style: Paint.Style = p.style
            val oldcolor: Int = p.getColor()
            p.setStyle(Paint.Style.FILL)
            // A color of 0, the default, keeps the paint's current color.
            if (this.color != 0) {
                p.setColor(this.color)
            }
            // With a Layout, the bullet center sits one diameter above the line's baseline;
            // without one, it is centered between top and bottom.
            val yPosition: Float = if (l != null) {
                val line: Int = l.getLineForOffset(start)
                (l.getLineBaseline(line) - this.bulletRadius * 2).toFloat()
            } else (top + bottom) / 2.0f
            // gapWidth / 2 is integer division: with the defaults, x 0 and direction 1, the center
            // is 4 + 1 = 5.
            val bulletCenterX = (x + dir * this.bulletRadius).toFloat() + gapWidth / 2
            if (c.isHardwareAccelerated) {
                // The circle path is built once around the origin and reused, moved into place by
                // translating the canvas between save and restore.
                if (bulletPath == null) {
                    bulletPath = Path()
                    bulletPath!!.addCircle(
                        0f,
                        0f,
                        bulletRadius.toFloat(),
                        Path.Direction.CW
                    )
                }
                c.save()
                c.translate(bulletCenterX, yPosition)
                c.drawPath(bulletPath!!, p)
                c.restore()
            } else {
                c.drawCircle(
                    bulletCenterX,
                    yPosition,
                    bulletRadius.toFloat(),
                    p
                )
            }
            p.setStyle(style)
            p.setColor(oldcolor)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    companion object {
        const val DEFAULT_BULLET_RADIUS: Int = 4
        const val DEFAULT_GAP_WIDTH: Int = 2
        const val DEFAULT_COLOR: Int = 0
    }
}
