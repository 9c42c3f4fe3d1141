/*
 * A blank view that measures to the parent's offered width and to the status bar height reported
 * by ScreenUtil, so it can pad a layout by exactly the status bar.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.util2.ScreenUtil

class StatusBarView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Below KitKat the height is zero, so the view takes no vertical space there.
        val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ScreenUtil.getStatusBarHeight(resources)
        } else {
            0
        }
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                height
        )
    }
}
