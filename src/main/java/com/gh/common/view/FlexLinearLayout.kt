/*
 * Lays out a single row of tag labels that fits the view's measured width, followed by a "more"
 * icon when some tags were left out. setTags picks tags greedily by measured text width, keeping
 * room for the icon. addTagViews then rebuilds every child: top tags are filled with their own
 * colours, and the others get an outline whose stroke follows the system dark mode. Taps on tags
 * and on the icon go to onClickListener. setTags reads getMeasuredWidth, so it should run after
 * the view has been measured.
 */
package com.gh.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.ScreenUtil
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.parseColor
import app.analytics.spToPx
import app.analytics.toColor
import com.gh.gamecenter.common.R
import com.gh.gamecenter.feature.entity.TagStyleEntity
import kotlin.math.ceil

/**
 * 自定义 FlexLinearLayout 主要实现的是支持多个 Tag 排列后，没有多余 Tag 不要显示"更多"
 */
class FlexLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Width captured at the last setTags call; it is not refreshed when the view is measured
     * again.
     */
    private var measuredWidth = 0
    /**
     * Number of tags passed to setTags; it is compared with the fitted count to decide whether the
     * more icon is shown.
     */
    private var tagCount = 0 // tag 总数

    private var tagHeight = 0
    private var tagPaddingHorizontal = 0
    private var tagMarginEnd = 0
    private var tagTextSize = 10f

    /**
     * Reserved at the start of the fit in setTags, even when every tag fits and no icon ends up
     * shown.
     */
    private var moreIconWidth = 0
    private var strokeWidth = 0
    /**
     * Tags that fitted in the last setTags call, kept in input order.
     */
    private var tags: ArrayList<TagStyleEntity> = ArrayList()

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 自定义属性
        val array = context.obtainStyledAttributes(attrs, com.gh.gamecenter.R.styleable.FlexLinearLayout)
        // Attributes are read by position in the FlexLinearLayout styleable array, so the order of
        // that declaration decides which value each index gets. Each default is converted to
        // pixels for the current display.
        tagHeight = array.getDimensionPixelSize(0, 20f.dpToPx())
        tagMarginEnd = array.getDimensionPixelSize(1, 4f.dpToPx())
        tagPaddingHorizontal = array.getDimensionPixelSize(2, 5f.dpToPx())
        tagTextSize = array.getDimension(3, 10f.spToPx())
        moreIconWidth = array.getDimensionPixelSize(4, 18f.dpToPx())
        strokeWidth = array.getDimensionPixelSize(5, 0.5f.dpToPx())
        array.recycle()
    }

    fun setTags(tags: ArrayList<TagStyleEntity>) {
        this.tags.clear()
        tagCount = tags.size

        // Before the first layout pass this is 0, so no tag fits and the view is emptied.
        measuredWidth = getMeasuredWidth()
        val paint = Paint().apply {
            textSize = tagTextSize
        }
        var currentWidth = moreIconWidth.toFloat()

        // A tag that does not fit is skipped, but later shorter tags are still tried, so the shown
        // tags need not be a prefix of the list. Example: in a 200 px view with an 18 px icon, 5
        // px padding and a 4 px margin, a 30 px text costs 44 px and moves the running width from
        // 18 to 62.
        for (tag in tags) {
            val textWidth = measureTextWidth(paint, tag.name)
            val itemWidth = textWidth + tagPaddingHorizontal * 2 + tagMarginEnd

            if (currentWidth + itemWidth <= measuredWidth) {
                currentWidth += itemWidth
                this.tags.add(tag)
            }
        }
        // When no tag fits, all existing child views are removed and nothing is added.
        if (this.tags.isNotEmpty()) {
            addTagViews()
        } else {
            removeAllViews()
        }
    }

    /**
     * Sums each character's width rounded up, so the result is never below the unrounded total and
     * errs wide.
     */
    private fun measureTextWidth(paint: Paint, string: String?): Int {
        if (string.isNullOrEmpty()) return 0
        val charArray = string.toCharArray()
        val bounds = FloatArray(charArray.size)
        paint.getTextWidths(string, bounds)
        return bounds.sumOf { ceil(it.toDouble()).toInt() }
    }

    private fun addTagViews() {
        removeAllViews()
        tags.forEachIndexed { index, tag ->
            addView(createTagView(tag, index))
        }
        // The icon appears only when at least one tag was dropped.
        if (tagCount != tags.size) {
            addView(ImageView(context).apply {
                // Uses tagHeight so the icon lines up with the tags.
                layoutParams = LayoutParams(moreIconWidth, tagHeight)
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_game_detail_label_more))
                // tint the more icon in dark mode
                if (DarkModeManager.isSystemDarkMode(context)) {
                    setColorFilter(R.color.text_primary.toColor(context))
                }
                background = createOutlineDrawable()
                scaleType = ImageView.ScaleType.CENTER
                setOnClickListener {
                    onClickListener?.onMoreClick()
                }
            })
        }
    }

    /**
     * Transparent fill with a thin stroke: a translucent white stroke in dark mode, light grey
     * otherwise.
     */
    private fun createOutlineDrawable(): GradientDrawable = GradientDrawable().apply {
        val isDarkMode = DarkModeManager.isSystemDarkMode(context)
        setColor(Color.TRANSPARENT)
        setStroke(strokeWidth, Color.parseColor(
            when {
                isDarkMode -> {
                    // darkMode use white transparent color
                    "#33FFFFFF"
                }
                else -> {
                    "#CCCCCC"
                }
            }
        ))
        cornerRadius = 2f.dpToPx().toFloat()
    }

    private fun createTagDrawable(tag: TagStyleEntity): GradientDrawable = GradientDrawable().apply {
        // tag.background is expected without a leading "#", which is added here.
        setColor("#${tag.background}".parseColor())
        cornerRadius = 2f.dpToPx().toFloat()
    }

    private fun createTagView(tag: TagStyleEntity, index: Int): View = TextView(context).apply {
        text = tag.name
        includeFontPadding = false
        // tagTextSize is in pixels while the TextView.textSize property takes sp, so it is
        // converted back.
        textSize = ScreenUtil.pxToSp(context, tagTextSize).toFloat()
        gravity = Gravity.CENTER
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight)
        lp.setMargins(0, 0, tagMarginEnd, 0)
        setPadding(tagPaddingHorizontal, 0, tagPaddingHorizontal, 0)
        layoutParams = lp
        // Top tags use their own text and fill colours; the others use primary text on the outline
        // drawable.
        setTextColor(if (tag.isTop) "#${tag.color}".parseColor() else R.color.text_primary.toColor(context))
        background = if (tag.isTop) createTagDrawable(tag) else createOutlineDrawable()
        setOnClickListener {
            onClickListener?.onTagClick(tag, index)
        }
    }

    /**
     * Null by default, in which case taps on tags and on the icon do nothing.
     */
    var onClickListener: TagClickListener? = null

    interface TagClickListener {
        fun onTagClick(tag: TagStyleEntity, index: Int)
        fun onMoreClick()
    }
}
