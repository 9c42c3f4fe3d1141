/*
 * Seek bar that draws its progress as a percentage label above the thumb. The track is shifted
 * down by textOffset and redrawn, and the label is placed at the thumb's horizontal position.
 * onMeasure reserves enough height for the thumb, one line of text and the offset. textSize is
 * kept in sp and converted to pixels each time it is painted.
 */
package com.gh.gamecenter.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.spToPx
import app.util2.ScreenUtil
import com.gh.gamecenter.common.R

class CustomSeekBar : AppCompatSeekBar {

    private var progressTextColor: Int = R.color.text_theme.getColor(context)
    /**
     * Stored in sp. Both measureText and onDraw convert it with spToPx.
     */
    private var textSize: Float = 14f
    private var textOffset: Float = 4f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private fun readAttributes(attr: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.CustomSeekBar)
        progressTextColor = typedArray.getColor(R.styleable.CustomSeekBar_progressTextColor, progressTextColor)

        if (typedArray.hasValue(R.styleable.CustomSeekBar_progressTextSize)) {
            textSize = typedArray.getDimension(R.styleable.CustomSeekBar_progressTextSize, textSize)
            // getDimension returns pixels, so the value is turned back into sp to match the
            // default's unit.
            textSize = ScreenUtil.pxToSp(context, textSize).toFloat()
        }

        if (typedArray.hasValue(R.styleable.CustomSeekBar_textOffset)) {
            // The attribute is read as a plain float in dp and stored in pixels.
            textOffset = typedArray.getFloat(R.styleable.CustomSeekBar_textOffset, textOffset).dpToPx().toFloat()
        }

        typedArray.recycle()
    }

    /**
     * Returns the bounds width and a height that adds the font descent to the bounds height.
     * onDraw places the baseline with that height, and onMeasure reserves space with it.
     */
    private fun measureText(str: String): Pair<Int, Int> {
        val textPaint = Paint()
        textPaint.textSize = textSize.spToPx()
        val rect = Rect()
        textPaint.getTextBounds(str, 0, str.length, rect)
        val textWidth = rect.width()
        val textHeight = rect.height() + textPaint.fontMetrics.descent.toInt()
        return Pair(textWidth, textHeight)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Shifting the canvas before super.onDraw moves the track and thumb below the label area.
        canvas.translate(0f, textOffset)
        super.onDraw(canvas)
        canvas.restore()

        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize.spToPx()
        textPaint.color = progressTextColor

        // Integer percentage: progress 37 of max 200 gives 3700 / 200 = "18%".
        val progressText = "${progress * 100 / max}%"
        val size = measureText(progressText)
        val percent = progress.toFloat() / max
        // Centres the label on the progress fraction of the padded width. Example: width 300,
        // padding 0, 50% progress and a 20px label gives x = 140.
        val x = paddingLeft + (width - paddingLeft - paddingRight) * percent - size.first / 2
        // Puts the baseline so the label's top sits near the view's top edge.
        val y = size.second - textPaint.fontMetrics.descent

        canvas.drawText(progressText, x, y, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is the thumb height plus one line of text plus the offset. It is resolved against
        // the parent's spec, while width takes whatever the spec allows.
        val height = ((thumb?.intrinsicHeight ?: 0) + measureText("0").second + textOffset).toInt()
        val width = getDefaultSize(0, widthMeasureSpec)
        setMeasuredDimension(width, resolveSizeAndState(height, heightMeasureSpec, 0))
    }
}
