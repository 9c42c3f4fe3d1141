/*
 * Builds a card in code with the Splitties view DSL: a ConstraintLayout holding an image, an icon
 * overlay, a divider and a bottom title. The init block creates each child, pins it with fresh
 * LayoutParams and adds it in the order image, icon, divider, title, so later children draw on
 * top. Icon and divider are pinned to the image's four edges, while the image and the title are
 * pinned to the parent. Once every child is added, a ConstraintSet copies the constraints, adds an
 * aspect ratio for the title and applies them back. Callers fill the public views and attach root.
 */
package com.gh.gamecenter.feature.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.facebook.drawee.view.SimpleDraweeView
import splitties.views.assignAndGetGeneratedId
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.viewFactory
import splitties.views.dsl.core.withTheme
import splitties.views.existingOrNewId

class ThumbnailCardLayout(override val ctx: Context) : Ui {
    val imageView: SimpleDraweeView
    val iconView: SimpleDraweeView
    val divider: View
    val titleView: TextView
    /**
     * Holds the layout built in init, and root returns this same instance on every access.
     */
    private val rootLayout: ConstraintLayout

    init {
        val layout1 = ConstraintLayout(ctx.withTheme(0))
        // -1 equals View.NO_ID, so the root is left without an id.
        layout1.id = -1

        imageView = createImageView(ctx)
        // A second call yields a separate view with its own generated id, so icon and image never
        // share one.
        iconView = createImageView(ctx)
        divider = View(ctx).apply {
            assignAndGetGeneratedId()
        }
        titleView = createTitleView()

        // API 17 is where start and end margins were added to MarginLayoutParams.
        val sdk = Build.VERSION.SDK_INT

        // 铺满父布局，保留原有边距
        val imageParams = layout1.lParams(0, 0)
        // Each margin is read before its constraint is set and written back afterwards, so the
        // margin from lParams survives the edit. Below API 17 there are no start/end margins, so
        // left/right stand in for them.
        val imageStart = if (sdk >= 17) imageParams.marginStart else imageParams.leftMargin
        // 0 is ConstraintLayout's parent id; with width and height 0 (match constraint), pinning
        // all four edges stretches the image to the parent's size.
        imageParams.startToStart = 0
        if (sdk >= 17) imageParams.marginStart = imageStart else imageParams.leftMargin = imageStart
        val imageTop = imageParams.topMargin
        imageParams.topToTop = 0
        imageParams.topMargin = imageTop
        val imageEnd = if (sdk >= 17) imageParams.marginEnd else imageParams.rightMargin
        imageParams.endToEnd = 0
        if (sdk >= 17) imageParams.marginEnd = imageEnd else imageParams.rightMargin = imageEnd
        val imageBottom = imageParams.bottomMargin
        imageParams.bottomToBottom = 0
        imageParams.bottomMargin = imageBottom
        // validate recomputes the params' internal state from the constraint fields just set, so
        // it runs before addView.
        imageParams.validate()
        layout1.addView(imageView, imageParams)

        // 与 imageView 四边对齐，保留原有边距和 gone 边距
        val iconParams = layout1.lParams(0, 0)
        val iconStart = if (sdk >= 17) iconParams.marginStart else iconParams.leftMargin
        // Gone margins take effect only when the anchor view is GONE, so both kinds are kept
        // across the constraint change.
        val iconGoneStart = iconParams.goneStartMargin
        // Icon and divider anchor to imageView's id through existingOrNewId, so they stay tied to imageView
        // and not to the parent; imageView must therefore be in the layout already.
        iconParams.startToStart = imageView.existingOrNewId
        if (sdk >= 17) iconParams.marginStart = iconStart else iconParams.leftMargin = iconStart
        iconParams.goneStartMargin = iconGoneStart
        val iconTop = iconParams.topMargin
        val iconGoneTop = iconParams.goneTopMargin
        iconParams.topToTop = imageView.existingOrNewId
        iconParams.topMargin = iconTop
        iconParams.goneTopMargin = iconGoneTop
        val iconEnd = if (sdk >= 17) iconParams.marginEnd else iconParams.rightMargin
        val iconGoneEnd = iconParams.goneEndMargin
        iconParams.endToEnd = imageView.existingOrNewId
        if (sdk >= 17) iconParams.marginEnd = iconEnd else iconParams.rightMargin = iconEnd
        iconParams.goneEndMargin = iconGoneEnd
        val iconBottom = iconParams.bottomMargin
        val iconGoneBottom = iconParams.goneBottomMargin
        iconParams.bottomToBottom = imageView.existingOrNewId
        iconParams.bottomMargin = iconBottom
        iconParams.goneBottomMargin = iconGoneBottom
        iconParams.validate()
        // Added after imageView, so it draws above the image.
        layout1.addView(iconView, iconParams)

        // 与 imageView 四边对齐，保留原有边距和 gone 边距
        val dividerParams = layout1.lParams(0, 0)
        val dividerStart = if (sdk >= 17) dividerParams.marginStart else dividerParams.leftMargin
        val dividerGoneStart = dividerParams.goneStartMargin
        dividerParams.startToStart = imageView.existingOrNewId
        if (sdk >= 17) dividerParams.marginStart = dividerStart else dividerParams.leftMargin = dividerStart
        dividerParams.goneStartMargin = dividerGoneStart
        val dividerTop = dividerParams.topMargin
        val dividerGoneTop = dividerParams.goneTopMargin
        dividerParams.topToTop = imageView.existingOrNewId
        dividerParams.topMargin = dividerTop
        dividerParams.goneTopMargin = dividerGoneTop
        val dividerEnd = if (sdk >= 17) dividerParams.marginEnd else dividerParams.rightMargin
        val dividerGoneEnd = dividerParams.goneEndMargin
        dividerParams.endToEnd = imageView.existingOrNewId
        if (sdk >= 17) dividerParams.marginEnd = dividerEnd else dividerParams.rightMargin = dividerEnd
        dividerParams.goneEndMargin = dividerGoneEnd
        val dividerBottom = dividerParams.bottomMargin
        val dividerGoneBottom = dividerParams.goneBottomMargin
        dividerParams.bottomToBottom = imageView.existingOrNewId
        dividerParams.bottomMargin = dividerBottom
        dividerParams.goneBottomMargin = dividerGoneBottom
        dividerParams.validate()
        // Added after iconView, so the divider draws over both image and icon.
        layout1.addView(divider, dividerParams)

        // 贴在父布局底部，保留原有边距
        val titleParams = layout1.lParams(0, 0)
        val titleStart = if (sdk >= 17) titleParams.marginStart else titleParams.leftMargin
        titleParams.startToStart = 0
        if (sdk >= 17) titleParams.marginStart = titleStart else titleParams.leftMargin = titleStart
        val titleEnd = if (sdk >= 17) titleParams.marginEnd else titleParams.rightMargin
        titleParams.endToEnd = 0
        if (sdk >= 17) titleParams.marginEnd = titleEnd else titleParams.rightMargin = titleEnd
        val titleBottom = titleParams.bottomMargin
        titleParams.bottomToBottom = 0
        titleParams.bottomMargin = titleBottom
        titleParams.validate()
        layout1.addView(titleView, titleParams)

        val constraintSet = ConstraintSet()
        // clone copies the constraints of every child already added, so it must come after the
        // last addView.
        constraintSet.clone(layout1)
        // 高度按宽高比 1000:275 计算
        constraintSet.setDimensionRatio(titleView.existingOrNewId, "h,1000:275")
        // The h prefix makes height the computed side: a card 400px wide gives the title a height
        // of 400 × 275 / 1000 = 110px, resting on the parent's bottom edge.
        constraintSet.applyTo(layout1)

        rootLayout = layout1
    }

    override val root: ConstraintLayout
        get() = rootLayout

    /**
     * The generated id is what existingOrNewId later returns when other views anchor to this one.
     */
    fun createImageView(context: Context): SimpleDraweeView {
        return SimpleDraweeView(context).apply {
            assignAndGetGeneratedId()
        }
    }

    fun createTitleView(): TextView {
        return ctx.viewFactory(TextView::class.java, ctx.withTheme(0)).apply {
            id = -1
            assignAndGetGeneratedId()
            setTextColor(Color.WHITE)
            setSingleLine(true)
            typeface = Typeface.DEFAULT_BOLD
            // TextView.textSize is in sp, so this is 10sp.
            textSize = 10f
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // Starts hidden, and a caller must make it visible for the text to appear.
            visibility = View.GONE
        }
    }
}
