/*
 * RecyclerView whose height spec is replaced by AT_MOST maxHeight when a positive limit is read
 * from the maxHeightRecyclerView_maxHeight attribute. The one-argument constructor never reads the
 * attribute and keeps the parent's spec.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.R

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.maxHeightRecyclerView)
        // getLayoutDimension can return match_parent or wrap_content as negative values, which
        // fail the positive check in onMeasure and leave the parent's spec in place.
        maxHeight = ta.getLayoutDimension(R.styleable.maxHeightRecyclerView_maxHeight, maxHeight)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, h)
    }
}
