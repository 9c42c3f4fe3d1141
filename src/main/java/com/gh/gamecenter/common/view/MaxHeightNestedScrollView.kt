/*
 * Nested scroll view that always measures its height against maxHeight and forwards each scroll
 * change to an optional listener. maxHeight is read in pixels from the
 * maxHeightNestedScrollView_maxHeight attribute, with 0 as the default.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.gh.gamecenter.R

class MaxHeightNestedScrollView(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {
    var maxHeight = 0f
    var scrollChangedListener: OnScrollChangedListener? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            // The parent's height spec is dropped, and maxHeight is truncated, so 200.7 px gives
            // AT_MOST 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight.toInt(), MeasureSpec.AT_MOST)
        } catch (e: Exception) {
            e.printStackTrace()
            heightMeasureSpec = 0
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (scrollChangedListener != null) {
            // This runs after super, so the view has already moved; the values are the new and old
            // scroll positions.
            scrollChangedListener!!.onScrolled(l, t, oldl, oldt)
        }
    }

    interface OnScrollChangedListener {
        fun onScrolled(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.maxHeightNestedScrollView)
        maxHeight = ta.getDimension(R.styleable.maxHeightNestedScrollView_maxHeight, 0f)
        ta.recycle()
    }
}
