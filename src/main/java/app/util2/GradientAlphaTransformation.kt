/*
 * Fades the bitmap in place. process marks the bitmap as having alpha, then draws one rectangle
 * over it. The rectangle uses a vertical gradient from opaque at y 0 to transparent at the bottom,
 * in DST_IN mode.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Fades the image out towards its bottom: opaque at the top, transparent at the bottom edge.
 */
class GradientAlphaTransformation : BasePostprocessor() {

    override fun process(bitmap: Bitmap) {
        if (!bitmap.hasAlpha()) bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(0f, 0f, 0f, bitmap.height.toFloat(), Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            // DST_IN keeps the bitmap's colours and multiplies their alpha by the gradient's, so a
            // pixel halfway down keeps about half its alpha.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        Canvas(bitmap).drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
    }

    override fun getName(): String = "GradientAlphaTransformation"
}
