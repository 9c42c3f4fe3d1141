/*
 * Linear layout whose measured height is capped: each height spec it gets is rebuilt with its size
 * clamped to maxHeight, keeping the mode. The cap comes from the limitHeightScrollView_maxHeight
 * attribute or falls back to 240dp, and setMaxHeight changes it and requests a new layout.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.analytics.dpToPx
import com.gh.gamecenter.R

class MaxHeightLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var maxHeight = 0

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The three modes cover every spec, so only a maxHeight of 0 skips the clamp; for example,
        // AT_MOST 1000 px with maxHeight 600 becomes AT_MOST 600.
        if (maxHeight != 0 && (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize.coerceAtMost(maxHeight), heightMode)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.limitHeightScrollView)
            val defaultMaxHeight = 240F.dpToPx()
            maxHeight = ta.getDimensionPixelSize(R.styleable.limitHeightScrollView_maxHeight, defaultMaxHeight)
            ta.recycle()
        } else {
            maxHeight = 240F.dpToPx()
        }
    }
}
