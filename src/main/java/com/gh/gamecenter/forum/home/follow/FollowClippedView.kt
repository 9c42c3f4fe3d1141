/*
 * An image view that fills a top band with ui_background and confines both that fill and its image
 * to the band, leaving everything below it undrawn.
 */
package com.gh.gamecenter.forum.home.follow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.gh.gamecenter.app.R
import app.analytics.dpToPx
import app.util2.ScreenUtil

class FollowClippedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        // Band height is the status bar height plus dpToPx(52f) plus dpToPx(56f); for example 60 +
        // 104 + 112 gives 276 pixels.
        path.addRect(
            0f,
            0f,
            width.toFloat(),
            (ScreenUtil.getStatusBarHeight(resources) + dpToPx(52f) + dpToPx(56f)).toFloat(),
            Path.Direction.CW
        )
        canvas.clipPath(path)
        canvas.drawColor(ContextCompat.getColor(context, R.color.ui_background))
        // Runs after clipPath, so the image is also cut at the band's bottom edge.
        super.onDraw(canvas)
    }
}
