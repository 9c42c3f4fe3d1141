/*
 * A horizontal progress bar that draws a bitmap thumb over its track at the current progress.
 * Every constructor loads the thumb drawable and records its intrinsic size. onMeasure uses that
 * size to pick the view height and to inset the progress drawable: thumbPadding on each side, and
 * vertically so the track stays centred. onDraw maps progress/max onto the inset track width and
 * clamps the thumb so it stays inside the view.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.analytics.dpToPx
import com.gh.gamecenter.R

class ThumbProgressBar : ProgressBar {

    /**
     * Smallest view height; it is also the track height, since the vertical insets in onMeasure
     * take away the rest of the thumb height.
     */
    private var minHeight = dpToPx(12f)
    private val thumbOffset = dpToPx(13f)
    private var thumbDrawable: Drawable? = null
    private var thumbWidth = 0
    private var thumbHeight = 0
    private val paint = Paint()
    private val thumbPadding = dpToPx(12f)

    constructor(context: Context) : super(context) {
        initThumb()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initThumb()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initThumb()
    }

    private fun initThumb() {
        thumbDrawable = ContextCompat.getDrawable(context, R.drawable.generation1_down_process_thumb)
        thumbWidth = thumbDrawable?.intrinsicWidth ?: 0
        thumbHeight = thumbDrawable?.intrinsicHeight ?: 0
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val progressRate = progress.toFloat() / max

        // Example with zero padding, width 300, thumbPadding 36 and thumbOffset 39: at 50% this
        // gives 0.5 * (300 - 72) + 0 - 39 + 36 = 111.
        var progressX = progressRate * (measuredWidth - paddingLeft - paddingRight - 2 * thumbPadding) + paddingLeft - thumbOffset + thumbPadding
        progressX = if (progressX < 0) 0f else progressX
        // Keeps the thumb's right edge at or inside the view's right edge.
        progressX = if (progressX > measuredWidth - thumbWidth) (measuredWidth - thumbWidth).toFloat() else progressX

        // The thumb resource must be a BitmapDrawable for this cast to succeed.
        canvas.drawBitmap((thumbDrawable as BitmapDrawable).bitmap, progressX, 0f, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the larger of thumbHeight and minHeight.
        val desiredHeight = if (thumbHeight <= minHeight) minHeight else thumbHeight
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), desiredHeight)
        val progressDrawable = progressDrawable
        // Example: with thumbHeight 60 and minHeight 36, offSet is 12, leaving a 36-tall track
        // centred under the thumb. For a LayerDrawable, the first two layers get these insets. Any
        // other drawable gets the same rectangle through its bounds.
        if (progressDrawable is LayerDrawable) {
            val offSet = (thumbHeight - minHeight) / 2
            progressDrawable.setLayerInset(0, thumbPadding, offSet, thumbPadding, offSet)
            progressDrawable.setLayerInset(1, thumbPadding, offSet, thumbPadding, offSet)
        } else progressDrawable.setBounds(thumbPadding, (thumbHeight - minHeight) / 2, measuredWidth - thumbPadding, measuredHeight - (thumbHeight - minHeight) / 2)
    }
}
