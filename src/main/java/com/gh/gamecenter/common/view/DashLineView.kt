/*
 * Draws a horizontal dashed line through the vertical centre of the view. Each dash is a rounded
 * rectangle dashWidth long and strokeWidth thick, stamped by a PathDashPathEffect every dashWidth
 * + gapWidth pixels. Attributes are read first and the paint is built after them in init.
 * setDashLineColor rebuilds the paint, so the effect picks up the new colour.
 */
package com.gh.gamecenter.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.analytics.dpToPx
import app.analytics.getColor
import com.gh.gamecenter.common.R

class DashLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var lineColor: Int = R.color.line.getColor(context)
    private var strokeWidth: Int = 1f.dpToPx()
    private var dashWidth: Int = 4f.dpToPx()
    private var gapWidth: Int = 4f.dpToPx()
    private var cornerRadius: Int = 0.5f.dpToPx()

    /**
     * Both stay null in edit mode, because setupPaint returns early there.
     */
    private var paint: Paint? = null
    private var path: Path? = null

    init {
        readAttributes(context, attrs)

        setupPaint()
    }

    private fun setupPaint() {
        if (isInEditMode) {
            return
        }

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        path = Path()
        // The stamp shape is one rounded dash, measured from the origin, with its length along the
        // line and its thickness across it.
        val rect = RectF(0f, 0f, dashWidth.toFloat(), strokeWidth.toFloat())
        path?.addRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        paint?.color = lineColor
        paint?.strokeWidth = strokeWidth.toFloat()
        paint?.pathEffect = PathDashPathEffect(
            path,
            (dashWidth + gapWidth).toFloat(),
            0f,
            PathDashPathEffect.Style.TRANSLATE
        )
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLineView)
        lineColor = typedArray.getColor(
            R.styleable.DashLineView_dashLineColor,
            R.color.line.getColor(context)
        )
        // Each default repeats the field's initial value, so a missing attribute leaves that value
        // unchanged.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashStrokeWidth, 1f.dpToPx())
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashWidth, 4f.dpToPx())
        gapWidth = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashGapWidth, 4f.dpToPx())
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.DashLineView_dashCornerRadius, 0.5f.dpToPx())
        typedArray.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt as the centre line on every draw, so it always matches the current
        // width.
        val centerY = height / 2f
        path?.reset()
        path?.moveTo(0f, centerY)
        path?.lineTo(width.toFloat(), centerY)
        canvas.drawPath(path!!, paint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Rebuilds the paint and effect with the new colour, then invalidates to redraw.
     */
    fun setDashLineColor(color: Int) {
        lineColor = color
        setupPaint()
        invalidate()
    }
}
