/*
 * Shows up to three outlined text tags in one row, keeping only the tags whose estimated widths
 * fit in the view's current measured width. setTags trims the input and sums a width estimate for
 * each tag. It stores the tags that fit and then rebuilds the child views through addTagViews and
 * createTagView. The check reads measuredWidth, so it only works once the view has been measured;
 * before that the width is 0 and every tag is dropped.
 */
package com.gh.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.getColor
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.entity.TagStyleEntity

class GameTagFlexLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val maxTags = 3 // 展示的tag最大数量
    private var tagCount: Int = 0
    private var containerWidth: Int = 0
    /**
     * Holds only the tags that passed the width check, cleared and refilled on each setTags call.
     */
    private var tags: ArrayList<TagStyleEntity> = ArrayList()

    private var tagHeight = ScreenUtil.dpToPx(13.0f)
    private var tagPadding = ScreenUtil.dpToPx(4.0f)
    private var tagMargin = ScreenUtil.dpToPx(4.0f)
    private var tagTextSize = 9.0f

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun addTagViews(){
        removeAllViews()

        for (tag in tags) {
            addView(createTagView(tag))
        }
    }

    /**
     * Each tag gets its own drawable instance, so tags do not share one mutable background.
     */
    private fun createTagBackground(): GradientDrawable {
        val tagBackground = GradientDrawable()
        tagBackground.setColor(Color.TRANSPARENT)
        tagBackground.setStroke(ScreenUtil.dpToPx(context,0.5f), Color.parseColor("#CCCCCC"))
        tagBackground.cornerRadius = ScreenUtil.dpToPx(2.0f).toFloat()
        return tagBackground
    }


    private fun createTagView(tag: TagStyleEntity): View {
        val tagView = TextView(context)
        tagView.text = tag.name
        tagView.includeFontPadding = false
        tagView.textSize = tagTextSize
        tagView.gravity = Gravity.CENTER
        tagView.setTextColor(getColor(R.color.text_tertiary, tagView.context))
        val height = tagHeight
        // The right margin and horizontal padding set here are the same amounts that setTags adds
        // into its width estimate.
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        params.setMargins(0, 0, tagMargin, 0)
        tagView.setPadding(tagPadding, 0, tagPadding, 0)
        tagView.layoutParams = params
        tagView.background = createTagBackground()
        return tagView
    }

    /**
     * Sums the ceiling of each character's width, so the total can exceed the real width: two
     * characters of 5.2px count as 12, not 10.4. Null or empty text gives 0.
     */
    private fun measureTextWidth(paint: Paint, text: String?): Int {
        var measuredWidth = 0
        text?.let {
            if (it.isNotEmpty()) {
                val textLength = it.length
                val widthArray = FloatArray(textLength)
                paint.getTextWidths(it, widthArray)
                for (value in widthArray) {
                    measuredWidth += Math.ceil(value.toDouble()).toInt()
                }
            }
        }
        return measuredWidth
    }

    fun setTags(datas: ArrayList<TagStyleEntity>) {
        // Keeps the first three entries in their input order.
        val tagList = datas.take(maxTags)

        tags.clear()
        tagCount = tagList.size
        containerWidth = measuredWidth
        val paint = Paint()
        // TextView.textSize is in sp, so the size is converted the same way here to make the
        // measurement match.
        paint.textSize = ScreenUtil.spToPx(context, tagTextSize).toFloat()
        var totalWidth = 0f
        for (tag in tagList) {
            val textWidth = measureTextWidth(paint, tag.name)
            // A tag that does not fit is skipped but the loop goes on, so a later, shorter tag can
            // still fit. With padding and margin of 4px, each tag costs its text width plus 12. In
            // a 100px row, texts of 40, 70 and 20 give 52, then 134 (skipped), then 84 (kept).
            if (totalWidth + tagPadding * 2 + textWidth + tagMargin <= containerWidth) {
                totalWidth += (tagPadding * 2+ textWidth + tagMargin)
                tags.add(tag)
            }
        }

        // When no tag fits, the existing child views are cleared.
        if (tags.isNotEmpty()){
            addTagViews()
        } else {
            removeAllViews()
        }
    }


}
