/*
 * Empty view whose width is the size held in the width spec, in any mode, and whose height is
 * ScreenUtil's navigation bar height on KitKat and later, or 0 below that.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.util2.ScreenUtil

class NavigationBarView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) 0 else ScreenUtil.getNavigationBarHeight(context)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }
}
