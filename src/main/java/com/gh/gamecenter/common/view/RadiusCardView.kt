/*
 * A CardView whose four corners each get their own radius. Radii come from XML attributes in
 * pixels or from setRadii and setRadiiDp, and onDraw clips the canvas to a rounded rectangle built
 * from them before the card draws. Changing the radii invalidates the view, so the next draw
 * builds a new clip path.
 */
package com.gh.gamecenter.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import common.R
import app.analytics.dpToPx

/**
 * Four radius [CardView].
 */
open class RadiusCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    var topLeftRadius = 0F

    var topRightRadius = 0F

    var bottomLeftRadius = 0F

    var bottomRightRadius = 0F

    init {
        // Zeroes CardView's single uniform radius, so only the four per-corner values shape the
        // corners.
        radius = 0F
        context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView).apply {
            topLeftRadius = getDimensionPixelSize(R.styleable.RadiusCardView_topLeftRadius, 0).toFloat()
            topRightRadius = getDimensionPixelSize(R.styleable.RadiusCardView_topRightRadius, 0).toFloat()
            bottomLeftRadius = getDimensionPixelSize(R.styleable.RadiusCardView_bottomLeftRadius, 0).toFloat()
            bottomRightRadius = getDimensionPixelSize(R.styleable.RadiusCardView_bottomRightRadius, 0).toFloat()
            // An empty ColorDrawable is transparent. A non-null background also clears the
            // ViewGroup's will-not-draw flag, so onDraw, and with it the clip, actually runs.
            background = ColorDrawable()
            recycle()
        }
    }

    /**
     * Takes dp values, converts each with dpToPx, then goes through setRadii.
     */
    fun setRadiiDp(topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float) {
        setRadii(
                topLeftRadius.dpToPx().toFloat(),
                topRightRadius.dpToPx().toFloat(),
                bottomLeftRadius.dpToPx().toFloat(),
                bottomRightRadius.dpToPx().toFloat()
        )
    }

    fun setRadii(topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius

        // The radii are read only in onDraw, so a redraw is what applies them.
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val path = Path()
        // The array holds x/y radius pairs in clockwise order from top-left: top-left, top-right,
        // bottom-right, bottom-left. That is why bottomRight comes before bottomLeft.
        path.addRoundRect(rectF, floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius), Path.Direction.CW)
        // Intersecting with the rounded path keeps super.onDraw from painting outside the rounded
        // corners.
        canvas.clipPath(path, Region.Op.INTERSECT)
        super.onDraw(canvas)
    }

    /**
     * The drawing rect includes the current scroll offset, and a new RectF is built on each read.
     */
    private val rectF: RectF
        get() {
            val rect = Rect()
            getDrawingRect(rect)
            return RectF(rect)
        }
}
