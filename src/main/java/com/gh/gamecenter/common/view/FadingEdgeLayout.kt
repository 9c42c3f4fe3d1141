package com.gh.gamecenter.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Fades its children out towards the left and right edges, so a horizontal list seems to run on
 * past the container instead of being cut off.
 */
class FadingEdgeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val fadeLength = FADE_LENGTH_DP * resources.displayMetrics.density

    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradients run from transparent at the edge to opaque fadeLength inside it.
        leftPaint.shader = LinearGradient(0f, 0f, fadeLength, 0f, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        rightPaint.shader = LinearGradient(w - fadeLength, 0f, w.toFloat(), 0f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The children are drawn into a layer that the edge gradients then mask.
        val count = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        canvas.drawRect(0f, 0f, fadeLength, h, leftPaint)
        canvas.drawRect(w - fadeLength, 0f, w, h, rightPaint)
        canvas.restoreToCount(count)
    }

    companion object {
        private const val FADE_LENGTH_DP = 24f
    }
}
