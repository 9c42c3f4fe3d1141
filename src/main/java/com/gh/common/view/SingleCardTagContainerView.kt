/*
 * Shows up to three tag strings on one row as TextViews and puts a separator dot before every tag
 * after the first. setData rebuilds the children from a pool of reused TextViews. onMeasure
 * measures each child again with an unspecified width. onLayout then checks each child's right
 * edge against the container width.
 */
package com.gh.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.gh.gamecenter.common.R

import app.analytics.toColor
import app.analytics.visibleIf

/**
 * 游戏卡片标签容器，单行布局，最多渲染3个标签
 */
class SingleCardTagContainerView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Reused across setData calls so repeated binding doesn't create new TextViews; it never holds
     * more than three.
     */
    private val tagViews = ArrayList<TextView>()

    companion object {
        const val SEPARATOR = "·"
    }

    /**
     * Passing 0 as the width spec means UNSPECIFIED, so each tag measures to its full text width
     * while the height follows the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //标签区域高度由外部控制高度
        this.children.forEach { it.measure(0, heightMeasureSpec) }
    }

    /**
     * 最多渲染3个标签，超出容器宽度的标签在布局时隐藏
     */
    fun setData(tags: List<String>) {
        // Detaching the children first lets the pooled views be added again without still having a
        // parent.
        this.removeAllViews()
        tags.forEachIndexed { index, tag ->
            if (index < 3) {
                var tagView = tagViews.getOrNull(index)
                if (tagView == null) {
                    tagView = TextView(context)
                    tagViews.add(tagView)
                }
                // E.g. ["RPG", "Online"] gives "RPG" and "·Online".
                if (index == 0) {
                    tagView.text = tag
                } else {
                    tagView.text = "$SEPARATOR$tag"
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tagView.setTextAppearance(R.style.TextCaption2)
                } else {
                    tagView.setTextAppearance(context, R.style.TextCaption2)
                }
                tagView.setTextColor(R.color.text_tertiary.toColor(context))
                this.addView(tagView)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        children.forEach {
            // E.g. in a 300-wide container, a child ending at 320 fails the check; this is worked
            // out again on every layout.
            it.visibleIf(it.right <= width)
        }
    }
}
