/*
 * Draws a row of rounded-rectangle page sliders in which the current page's slider is wider and
 * colored differently. During a swipe, width and color pass from one slider to the next in
 * proportion to positionOffset. The caller sets pageSize and the style fields, calls refresh so
 * onMeasure derives the max and min slider widths the drawing uses, then feeds onPageScrolled on
 * every scroll. onDraw draws only when there are at least two pages. It takes a plain color swap
 * when both widths match and the interpolating drawSlider path otherwise. On the last page a swipe
 * grows slider 0 while the last slider shrinks.
 */
package com.gh.gamecenter.common.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import common.R
import app.analytics.dpToPx

class ScaleIndicatorView : View {

    /**
     * Without attributes every size and color stays 0 until the caller sets them.
     */
    constructor(context: Context) : super(context, null) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    companion object {

        private const val EXTRA_WIDTH = 6

        private const val EXTRA_HEIGHT = 3
    }

    var sliderGap = 0f

    /**
     * Blends checkedColor and normalColor by positionOffset. It is created for every constructor
     * in initAttributes.
     */
    private var argbEvaluator: ArgbEvaluator? = null

    @ColorInt
    var normalColor = 0

    @ColorInt
    var checkedColor = 0

    var normalSliderWidth = 0f
    var checkedSliderWidth = 0f
    var sliderHeight = 0f

    /**
     * Both are filled in onMeasure, so any change to the slider widths needs a measure pass, which
     * refresh requests.
     */
    private var maxSliderWidth = 0f
    private var minSliderWidth = 0f

    /**
     * Reused for every slider so that drawing allocates no rectangles.
     */
    private var indicatorRect = RectF()
    /**
     * Shared by all sliders, which is why each branch sets the color before drawing.
     */
    private var paint = Paint()

    private fun drawSlider(canvas: Canvas?, position: Int) {
        // Sliders before the current page use normal width and normal color. On the last page they
        // shift right by the same amount slider 0 grows, so the gaps between them stay at
        // sliderGap.
        if (position < currentPosition) {
            // 当前的索引小于当前的位置
            paint.color = normalColor

            // 计算左边的位置
            val left = if (currentPosition == pageSize - 1) {// 如果是最后一页
                normalSliderWidth * position + sliderGap * position + positionOffset * (checkedSliderWidth - normalSliderWidth)
            } else {
                normalSliderWidth * position + sliderGap * position
            }

            // 获取上边的位置
            val top = 0f

            // 计算右边的位置
            val right = left + normalSliderWidth

            // 获取底边的位置
            val bottom = sliderHeight

            indicatorRect.set(left, top, right, bottom)
            canvas?.drawRoundRect(indicatorRect, sliderHeight, sliderHeight, paint)
        } else if (position == currentPosition) {
            // 重置画笔颜色
            paint.color = checkedColor

            // 如果是当前选中的位置
            if (currentPosition == pageSize - 1) {
                // 如果是最后一页，
                paint.color = argbEvaluator?.evaluate(positionOffset, checkedColor, normalColor) as Int

                // 重新获取左边的位置
                val left = normalSliderWidth * (pageSize - 1) + sliderGap * (pageSize - 1) + (checkedSliderWidth - normalSliderWidth) * positionOffset

                // 重新获取上边的位置
                val top = 0f

                // 重新获取右边的位置
                val right = normalSliderWidth * (pageSize - 1) + sliderGap * (pageSize - 1) + checkedSliderWidth

                // 重新获取底边的位置
                val bottom = sliderHeight

                indicatorRect.set(left, top, right, bottom)
                canvas?.drawRoundRect(indicatorRect, sliderHeight, sliderHeight, paint)
            } else if (positionOffset < 1) {
                // 如果不是最后一页，
                // 重置画笔颜色
                paint.color = argbEvaluator?.evaluate(positionOffset, checkedColor, normalColor) as Int

                // 重新获取左边的位置
                val left = normalSliderWidth * position + sliderGap * position

                // 重新获取上边的位置
                val top = 0f

                // 重新获取右边的位置
                val right = left + normalSliderWidth + (checkedSliderWidth - normalSliderWidth) * (1 - positionOffset)

                // 重新获取底边的位置
                val bottom = sliderHeight

                indicatorRect.set(left, top, right, bottom)
                canvas?.drawRoundRect(indicatorRect, sliderHeight, sliderHeight, paint)
            }

            // Draws the slider that is gaining focus here, so its growth is tied to the current
            // one's shrinking.
            if (currentPosition == pageSize - 1) {// 如果是最后一页
                // On the last page the gaining slider is slider 0. It is drawn from x = 0,
                // widening by offset times (checked − normal) as its color moves toward checked.
                if (positionOffset > 0) {
                    // 如果偏移量大于 0，需要绘制最左边的那个的页面
                    paint.color = argbEvaluator?.evaluate(1 - positionOffset, checkedColor, normalColor) as Int

                    // 重新获取左边的位置
                    val left = 0f

                    // 重新获取上边的位置
                    val top = 0f

                    // 重新获取右边的位置
                    val right = left + normalSliderWidth + (checkedSliderWidth - normalSliderWidth) * positionOffset

                    // 重新获取底边的位置
                    val bottom = sliderHeight

                    indicatorRect.set(left, top, right, bottom)
                    canvas?.drawRoundRect(indicatorRect, sliderHeight, sliderHeight, paint)
                }
            } else {
                // The next slider keeps its right edge fixed and grows leftward. Example: normal
                // 10, checked 20, gap 5, position 1, offset 0.5. Right is 10 + 5 + 10 + 5 + 20 =
                // 50 and left is 50 − 10 − 5 = 35, leaving the 5 gap after the current slider's
                // edge at 30.
                if (positionOffset > 0) {
                    paint.color = argbEvaluator?.evaluate(1 - positionOffset, checkedColor, normalColor) as Int

                    // 重新获取右边的位置
                    var right = normalSliderWidth * position + sliderGap * position + normalSliderWidth + sliderGap + checkedSliderWidth

                    // 重新获取左边的位置
                    val left = right - normalSliderWidth - (checkedSliderWidth - normalSliderWidth) * (positionOffset)

                    // 重新获取上边的位置
                    val top = 0f

                    // 重新获取底边的位置
                    val bottom = sliderHeight

                    indicatorRect.set(left, top, right, bottom)
                    canvas?.drawRoundRect(indicatorRect, sliderHeight, sliderHeight, paint)
                }
            }
        } else {
            // 判断是不是是否是下一个 和 偏移量为0
            if (currentPosition + 1 != position || positionOffset == 0f) {
                // 如果不是选中页面则为常规颜色值
                paint.color = normalColor

                // 计算左边的位置
                val left = minSliderWidth * position + sliderGap * position + (checkedSliderWidth - minSliderWidth)

                // 获取上边的位置
                val top = 0f

                // 计算右边的位置
                val right = left + minSliderWidth

                // 获取底边的位置
                val bottom = sliderHeight
                indicatorRect.set(left, top, right, bottom)
                canvas?.drawRoundRect(indicatorRect, sliderHeight, sliderHeight, paint)
            }
        }
    }

    /**
     * Used only when both widths match, so max minus min adds nothing and every slider is drawn
     * the same size, the current one in checkedColor and the rest in normalColor.
     */
    private fun drawEqualWidthSliders(canvas: Canvas?, pageSize: Int) {
        // There is no interpolation here: the current slider switches color at once as
        // currentPosition changes.
        for (i in 0 until pageSize) {
            paint.color = if (i == currentPosition) checkedColor else normalColor

            // 计算左边的位置
            val left = maxSliderWidth * i + sliderGap * i + (maxSliderWidth - minSliderWidth)

            // 获取上边的位置
            val top = 0f

            // 计算右边的位置
            val right = left + minSliderWidth

            // 获取底边的位置
            val bottom = sliderHeight
            indicatorRect.set(left, top, right, bottom)
            canvas?.drawRoundRect(indicatorRect, sliderHeight, sliderHeight, paint)
        }
    }

    private val isWidthEquals: Boolean
        get() = normalSliderWidth == checkedSliderWidth

    /**
     * Dimensions missing from XML fall back to 10 dp converted with dpToPx, and missing colors
     * fall back to white. The paint and evaluator are set up whether or not attrs are given.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ScaleIndicatorView).apply {
                normalSliderWidth = getDimensionPixelSize(R.styleable.ScaleIndicatorView_normalSliderWidth, 10F.dpToPx()).toFloat()
                checkedSliderWidth = getDimensionPixelSize(R.styleable.ScaleIndicatorView_checkedSliderWidth, 10F.dpToPx()).toFloat()
                sliderHeight = getDimensionPixelSize(R.styleable.ScaleIndicatorView_sliderHeight, 10F.dpToPx()).toFloat()
                sliderGap = getDimensionPixelSize(R.styleable.ScaleIndicatorView_sliderGap, 10F.dpToPx()).toFloat()
                normalColor = getColor(R.styleable.ScaleIndicatorView_normalColor, Color.WHITE)
                checkedColor = getColor(R.styleable.ScaleIndicatorView_checkedColor, Color.WHITE)
                recycle()
            }
        }
        paint.isAntiAlias = true
        argbEvaluator = ArgbEvaluator()
    }

    private fun calculateHeight(): Int {
        // Example: a slider height of 8 measures 8 + EXTRA_HEIGHT.
        return sliderHeight.toInt() + EXTRA_HEIGHT
    }

    private fun calculateWidth(): Int {
        // One slider at max width plus the rest at min width, with a gap between each. Example: 5
        // pages, widths 20 and 10, gap 5 gives 20 + 40 + 20 = 80 plus EXTRA_WIDTH. Pages after the
        // current one end at 80.
        return (maxSliderWidth + minSliderWidth * (pageSize - 1) + sliderGap * (pageSize - 1)).toInt() + EXTRA_WIDTH
    }

    /**
     * 刷新指示器
     */
    fun refresh() {
        // Remeasures first so that the max and min widths and the size follow any changes to
        // pageSize or the slider sizes, then redraws.
        requestLayout()
        invalidate()
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        // Updates are ignored with fewer than two pages, matching onDraw, which draws nothing in
        // that case.
        if (pageSize > 1) {
            setPositionAndOffset(position, positionOffset)
            invalidate()
        }
    }

    private var currentPosition = 0
    private var positionOffset = 0f
    /**
     * Setting this alone neither remeasures nor redraws, so call refresh afterwards.
     */
    var pageSize = 0

    /**
     * Stores the values without invalidating, so the caller must trigger the redraw.
     * onPageScrolled does this.
     */
    fun setPositionAndOffset(position: Int, positionOffset: Float) {
        this.currentPosition = position
        this.positionOffset = positionOffset
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageSize > 1) {
            if (isWidthEquals) {
                drawEqualWidthSliders(canvas, pageSize)
            } else {
                for (i in 0 until pageSize) {
                    drawSlider(canvas, i)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxSliderWidth = maxOf(normalSliderWidth, checkedSliderWidth)
        minSliderWidth = minOf(normalSliderWidth, checkedSliderWidth)
        // Replaces the size that super computed, so the parent's measure specs do not change the
        // result.
        setMeasuredDimension(calculateWidth(), calculateHeight())
    }
}
