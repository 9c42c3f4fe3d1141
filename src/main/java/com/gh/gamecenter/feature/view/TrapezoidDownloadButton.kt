package com.gh.gamecenter.feature.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.gh.gamecenter.common.R

/**
 * The download button of the special download dialog: a trapezoid (slanted right edge) whose
 * part left of the progress, a fraction from 0 to 1, is filled, with the state text on top.
 */
class TrapezoidDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.text_B3B3B3)
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.theme)
    }

    private val shape = Path()

    private var progress = 0f

    init {
        gravity = Gravity.CENTER
    }

    /** Values outside 0..1 are clamped. */
    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        shape.reset()
        shape.moveTo(0f, 0f)
        shape.lineTo(w, 0f)
        shape.lineTo(w - h / 2, h)
        shape.lineTo(0f, h)
        shape.close()
        canvas.drawPath(shape, trackPaint)
        if (progress > 0f) {
            canvas.save()
            canvas.clipRect(0f, 0f, w * progress, h)
            canvas.drawPath(shape, fillPaint)
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}
