/*
 * Builds in code the view tree for one row of a ranked game list: a rank number, a rounded game
 * icon, a bold title with a horizontal info row under it, and a download button at the end, with a
 * hidden label and a hidden looping animation stacked on that button. All the work happens once in
 * the constructor. The factory methods first create every child, then each child gets
 * ConstraintLayout params that point at its siblings' ids and is added to the root. Callers can
 * reach the children through the public properties to fill them in or show the hidden ones. Sizes
 * are written in dp and turned into pixels by multiplying by the screen density and truncating.
 */
package com.gh.gamecenter.game.rank

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.gamecenter.feature.view.GameIconView
import app.analytics.setTextDrawable
import compat.DrawableUtils
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.viewFactory
import splitties.views.dsl.core.withTheme

/**
 * Implements the Splitties Ui interface, so the finished row is read from root; ctx is also kept
 * as context, which every factory method builds its views from.
 */
class RankItemUi(override val ctx: Context) : Ui {
    val context: Context = ctx
    override val root: ConstraintLayout

    /**
     * Each child is set once in init; since these are var, assigning a new view later changes only
     * the property, not the view already placed in root.
     */
    var rankText: TextView
    var gameIcon: GameIconView
    var titleText: TextView
    var infoLayout: LinearLayout
    var downloadButton: DownloadButton
    var tipsLottie: LottieAnimationView
    var expandText: TextView

    init {
        val layout = ConstraintLayout(context.withTheme(0))
        layout.id = -1

        // Every child is created before any params are built, because the params refer to siblings
        // by id, including siblings that are added to the layout later.
        rankText = createRankText()
        gameIcon = GameIconView(context).apply {
            // The 10dp corner radius in pixels: at density 2.75 that is 27.5, truncated to 27.
            setCornerRadius((10 * context.resources.displayMetrics.density).toInt())
        }
        titleText = createTitleText()
        infoLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        downloadButton = createDownloadButton()
        tipsLottie = createTipsLottie()
        expandText = createExpandText()

        // Each padding call passes back the current values of the other three sides, so only one
        // side changes per call; start padding is never touched and keeps whatever the layout had.
        val topPadding = (8 * layout.context.resources.displayMetrics.density).toInt()
        layout.setPadding(layout.paddingLeft, topPadding, layout.paddingRight, layout.paddingBottom)
        val bottomPadding = (8 * layout.context.resources.displayMetrics.density).toInt()
        layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, bottomPadding)
        val endPadding = (8 * layout.context.resources.displayMetrics.density).toInt()
        val sdkInt = Build.VERSION.SDK_INT
        // setPaddingRelative exists from API 17; below that the end padding is written as right
        // padding, which is the same side only in left-to-right layouts.
        if (sdkInt >= 17) {
            layout.setPaddingRelative(layout.paddingStart, layout.paddingTop, endPadding, layout.paddingBottom)
        } else {
            layout.setPadding(layout.paddingLeft, layout.paddingTop, endPadding, layout.paddingBottom)
        }

        // Rank number: vertically centered at the start, ending at the icon.
        // Each constraint keeps the margins that were already set.
        val rankParams = layout.lParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Every constraint below follows the same pattern: read the margin, attach the constraint,
        // then write the margin back. This keeps margins set by lParams instead of
        // relying on what the setter does to them.
        val rankTopMargin = rankParams.topMargin
        // Top and bottom both tied to the parent centre the rank number vertically in the row.
        rankParams.topToTop = PARENT_ID
        rankParams.topMargin = rankTopMargin
        val rankBottomMargin = rankParams.bottomMargin
        rankParams.bottomToBottom = PARENT_ID
        rankParams.bottomMargin = rankBottomMargin
        // On API 17 and up the start and end margins go through marginStart and marginEnd; older
        // versions use leftMargin and rightMargin instead.
        val rankStartMargin = if (sdkInt >= 17) rankParams.marginStart else rankParams.leftMargin
        rankParams.startToStart = PARENT_ID
        if (sdkInt >= 17) {
            rankParams.marginStart = rankStartMargin
        } else {
            rankParams.leftMargin = rankStartMargin
        }
        val rankEndMargin = if (sdkInt >= 17) rankParams.marginEnd else rankParams.rightMargin
        // goneEndMargin is saved as well because it replaces the end margin when the view this
        // side points at is GONE.
        val rankGoneEndMargin = rankParams.goneEndMargin
        // existingOrNewId returns the icon's id, giving it a fresh one first if it has none, so
        // the rank can point at a view that has not been added yet.
        rankParams.endToStart = gameIcon.existingOrNewId
        if (sdkInt >= 17) {
            rankParams.marginEnd = rankEndMargin
        } else {
            rankParams.rightMargin = rankEndMargin
        }
        rankParams.goneEndMargin = rankGoneEndMargin
        // This overrides the start margin restored just above, so the rank number always sits 4dp
        // from the parent start whatever lParams set.
        val rankMarginStart = (4 * layout.context.resources.displayMetrics.density).toInt()
        if (sdkInt >= 17) {
            rankParams.marginStart = rankMarginStart
        } else {
            rankParams.leftMargin = rankMarginStart
        }
        // validate runs after the last field is written, so it works from the final constraint and
        // margin values before the params are handed to addView.
        rankParams.validate()
        layout.addView(rankText, rankParams)

        // Game icon: between the rank number and the title
        val iconParams = layout.lParams((40 * layout.context.resources.displayMetrics.density).toInt(),
            (40 * layout.context.resources.displayMetrics.density).toInt()
        )
        // The icon is a fixed 40dp square; at density 3 that is 120 by 120 pixels, centred
        // vertically like the rank.
        val iconTopMargin = iconParams.topMargin
        iconParams.topToTop = PARENT_ID
        iconParams.topMargin = iconTopMargin
        val iconBottomMargin = iconParams.bottomMargin
        iconParams.bottomToBottom = PARENT_ID
        iconParams.bottomMargin = iconBottomMargin
        val iconStartMargin = if (sdkInt >= 17) iconParams.marginStart else iconParams.leftMargin
        val iconGoneStartMargin = iconParams.goneStartMargin
        // This link, together with the rank's end-to-icon link, makes a two-way link. The icon's
        // end-to-title link, answered by the title's start-to-icon link, extends it, so rank, icon
        // and title form one horizontal chain.
        iconParams.startToEnd = rankText.existingOrNewId
        if (sdkInt >= 17) {
            iconParams.marginStart = iconStartMargin
        } else {
            iconParams.leftMargin = iconStartMargin
        }
        iconParams.goneStartMargin = iconGoneStartMargin
        val iconEndMargin = if (sdkInt >= 17) iconParams.marginEnd else iconParams.rightMargin
        val iconGoneEndMargin = iconParams.goneEndMargin
        iconParams.endToStart = titleText.existingOrNewId
        if (sdkInt >= 17) {
            iconParams.marginEnd = iconEndMargin
        } else {
            iconParams.rightMargin = iconEndMargin
        }
        iconParams.goneEndMargin = iconGoneEndMargin
        // Only the start gap is forced here, to 4dp; the gap between the icon and the title comes
        // from the title's 12dp start margin.
        val iconMarginStart = (4 * layout.context.resources.displayMetrics.density).toInt()
        if (sdkInt >= 17) {
            iconParams.marginStart = iconMarginStart
        } else {
            iconParams.leftMargin = iconMarginStart
        }
        iconParams.validate()
        layout.addView(gameIcon, iconParams)

        // Title: top of a packed vertical chain with the info layout
        val titleParams = layout.lParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A width of 0 lets the constraints size the title: it fills the space between the icon
        // and the download button, and the single-line end ellipsis from createTitleText cuts off
        // text that does not fit.
        val titleTopMargin = titleParams.topMargin
        titleParams.topToTop = PARENT_ID
        titleParams.topMargin = titleTopMargin
        val titleStartMargin = if (sdkInt >= 17) titleParams.marginStart else titleParams.leftMargin
        val titleGoneStartMargin = titleParams.goneStartMargin
        titleParams.startToEnd = gameIcon.existingOrNewId
        if (sdkInt >= 17) {
            titleParams.marginStart = titleStartMargin
        } else {
            titleParams.leftMargin = titleStartMargin
        }
        titleParams.goneStartMargin = titleGoneStartMargin
        val titleEndMargin = if (sdkInt >= 17) titleParams.marginEnd else titleParams.rightMargin
        val titleGoneEndMargin = titleParams.goneEndMargin
        // The button has no start constraint pointing back, so this link ends the horizontal chain
        // at the button instead of pulling the button into it.
        titleParams.endToStart = downloadButton.existingOrNewId
        if (sdkInt >= 17) {
            titleParams.marginEnd = titleEndMargin
        } else {
            titleParams.rightMargin = titleEndMargin
        }
        titleParams.goneEndMargin = titleGoneEndMargin
        val titleBottomMargin = titleParams.bottomMargin
        val titleGoneBottomMargin = titleParams.goneBottomMargin
        // This link and the info row's top-to-title-bottom link make a vertical chain from the
        // parent top to the parent bottom. The chain style is read from its first view, the title,
        // so the packed style keeps title and info row together as one vertically centred block.
        titleParams.bottomToTop = infoLayout.existingOrNewId
        titleParams.bottomMargin = titleBottomMargin
        titleParams.goneBottomMargin = titleGoneBottomMargin
        titleParams.verticalChainStyle = CHAIN_PACKED
        val titleMarginStart = (12 * layout.context.resources.displayMetrics.density).toInt()
        if (sdkInt >= 17) {
            titleParams.marginStart = titleMarginStart
        } else {
            titleParams.leftMargin = titleMarginStart
        }
        val titleMarginEnd = (8 * layout.context.resources.displayMetrics.density).toInt()
        if (sdkInt >= 17) {
            titleParams.marginEnd = titleMarginEnd
        } else {
            titleParams.rightMargin = titleMarginEnd
        }
        titleParams.validate()
        layout.addView(titleText, titleParams)

        // Download button: vertically centered at the end
        val buttonParams = layout.lParams((52 * layout.context.resources.displayMetrics.density).toInt(),
            (26 * layout.context.resources.displayMetrics.density).toInt()
        )
        // The button is 52 by 26 dp and centred vertically. Its distance from the parent end is
        // the root's 8dp end padding plus any end margin lParams set.
        val buttonTopMargin = buttonParams.topMargin
        buttonParams.topToTop = PARENT_ID
        buttonParams.topMargin = buttonTopMargin
        val buttonBottomMargin = buttonParams.bottomMargin
        buttonParams.bottomToBottom = PARENT_ID
        buttonParams.bottomMargin = buttonBottomMargin
        val buttonEndMargin = if (sdkInt >= 17) buttonParams.marginEnd else buttonParams.rightMargin
        buttonParams.endToEnd = PARENT_ID
        if (sdkInt >= 17) {
            buttonParams.marginEnd = buttonEndMargin
        } else {
            buttonParams.rightMargin = buttonEndMargin
        }
        buttonParams.validate()
        layout.addView(downloadButton, buttonParams)

        // Expand text: laid over the download button
        val expandParams = layout.lParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            (26 * layout.context.resources.displayMetrics.density).toInt()
        )
        // The label has the button's 26dp height, and all four of its edges are tied to the
        // button's, so it is centred on the button both ways. If the label is wider than 52dp, it
        // spreads past both button edges by the same amount.
        val expandTopMargin = expandParams.topMargin
        val expandGoneTopMargin = expandParams.goneTopMargin
        expandParams.topToTop = downloadButton.existingOrNewId
        expandParams.topMargin = expandTopMargin
        expandParams.goneTopMargin = expandGoneTopMargin
        val expandBottomMargin = expandParams.bottomMargin
        val expandGoneBottomMargin = expandParams.goneBottomMargin
        expandParams.bottomToBottom = downloadButton.existingOrNewId
        expandParams.bottomMargin = expandBottomMargin
        expandParams.goneBottomMargin = expandGoneBottomMargin
        val expandStartMargin = if (sdkInt >= 17) expandParams.marginStart else expandParams.leftMargin
        val expandGoneStartMargin = expandParams.goneStartMargin
        expandParams.startToStart = downloadButton.existingOrNewId
        if (sdkInt >= 17) {
            expandParams.marginStart = expandStartMargin
        } else {
            expandParams.leftMargin = expandStartMargin
        }
        expandParams.goneStartMargin = expandGoneStartMargin
        val expandEndMargin = if (sdkInt >= 17) expandParams.marginEnd else expandParams.rightMargin
        val expandGoneEndMargin = expandParams.goneEndMargin
        expandParams.endToEnd = downloadButton.existingOrNewId
        if (sdkInt >= 17) {
            expandParams.marginEnd = expandEndMargin
        } else {
            expandParams.rightMargin = expandEndMargin
        }
        expandParams.goneEndMargin = expandGoneEndMargin
        expandParams.validate()
        layout.addView(expandText, expandParams)

        // Tips animation: top end corner of the download button, shifted upwards
        val lottieParams = layout.lParams((16 * layout.context.resources.displayMetrics.density).toInt(),
            (16 * layout.context.resources.displayMetrics.density).toInt()
        )
        // The 16dp square has its top and end edges aligned with the button's.
        val lottieTopMargin = lottieParams.topMargin
        val lottieGoneTopMargin = lottieParams.goneTopMargin
        lottieParams.topToTop = downloadButton.existingOrNewId
        lottieParams.topMargin = lottieTopMargin
        lottieParams.goneTopMargin = lottieGoneTopMargin
        val lottieEndMargin = if (sdkInt >= 17) lottieParams.marginEnd else lottieParams.rightMargin
        val lottieGoneEndMargin = lottieParams.goneEndMargin
        lottieParams.endToEnd = downloadButton.existingOrNewId
        if (sdkInt >= 17) {
            lottieParams.marginEnd = lottieEndMargin
        } else {
            lottieParams.rightMargin = lottieEndMargin
        }
        lottieParams.goneEndMargin = lottieGoneEndMargin
        // Written after the restore step, so it replaces any top margin lParams gave. The -8dp
        // asks for the square to be lifted by half its own 16dp height above the button's top
        // edge.
        lottieParams.topMargin = (-8 * layout.context.resources.displayMetrics.density).toInt()
        lottieParams.validate()
        layout.addView(tipsLottie, lottieParams)

        // Info layout: below the title, between the icon and the download button
        val infoParams = layout.lParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A width of 0 sizes the info row like the title, between the icon and the button, with
        // the same 12dp start and 8dp end margins set below.
        val infoTopMargin = infoParams.topMargin
        val infoGoneTopMargin = infoParams.goneTopMargin
        infoParams.topToBottom = titleText.existingOrNewId
        infoParams.topMargin = infoTopMargin
        infoParams.goneTopMargin = infoGoneTopMargin
        val infoStartMargin = if (sdkInt >= 17) infoParams.marginStart else infoParams.leftMargin
        val infoGoneStartMargin = infoParams.goneStartMargin
        infoParams.startToEnd = gameIcon.existingOrNewId
        if (sdkInt >= 17) {
            infoParams.marginStart = infoStartMargin
        } else {
            infoParams.leftMargin = infoStartMargin
        }
        infoParams.goneStartMargin = infoGoneStartMargin
        val infoEndMargin = if (sdkInt >= 17) infoParams.marginEnd else infoParams.rightMargin
        val infoGoneEndMargin = infoParams.goneEndMargin
        infoParams.endToStart = downloadButton.existingOrNewId
        if (sdkInt >= 17) {
            infoParams.marginEnd = infoEndMargin
        } else {
            infoParams.rightMargin = infoEndMargin
        }
        infoParams.goneEndMargin = infoGoneEndMargin
        val infoBottomMargin = infoParams.bottomMargin
        infoParams.bottomToBottom = PARENT_ID
        infoParams.bottomMargin = infoBottomMargin
        // This top margin is the gap between the title and the info row inside the packed chain;
        // at density 2 it is 16 pixels.
        infoParams.topMargin = (8 * layout.context.resources.displayMetrics.density).toInt()
        val infoMarginStart = (12 * layout.context.resources.displayMetrics.density).toInt()
        if (sdkInt >= 17) {
            infoParams.marginStart = infoMarginStart
        } else {
            infoParams.leftMargin = infoMarginStart
        }
        val infoMarginEnd = (8 * layout.context.resources.displayMetrics.density).toInt()
        if (sdkInt >= 17) {
            infoParams.marginEnd = infoMarginEnd
        } else {
            infoParams.rightMargin = infoMarginEnd
        }
        infoParams.validate()
        layout.addView(infoLayout, infoParams)

        // root is assigned only after all seven children are added, so the Ui exposes the complete
        // layout.
        root = layout
    }

    /**
     * The animation view gets a fixed id, is set to restart and loop without end once played, and
     * starts GONE. No animation is assigned here, so one has to be set on it before playing shows
     * anything.
     */
    fun createTipsLottie(): LottieAnimationView {
        val view = LottieAnimationView(context)
        view.id = R.id.downloadTipsLottie
        view.repeatMode = LottieDrawable.RESTART
        view.repeatCount = ValueAnimator.INFINITE
        view.visibility = View.GONE
        return view
    }

    /**
     * The button is labelled with the download string resource, and true is passed to
     * setShowProgress. Its fixed id download_btn is the id the title, info row, label and
     * animation constraints point at, because existingOrNewId returns an id that is already set.
     */
    fun createDownloadButton(): DownloadButton {
        val button = DownloadButton(context)
        button.id = R.id.download_btn
        button.setText(button.context.getString(R.string.download))
        button.setShowProgress(true)
        return button
    }

    /**
     * Builds the label that sits over the download button: 12sp white centred text with a drawable
     * added by setTextDrawable at 2dp padding. It starts GONE and carries a fixed id, so code can
     * find it by that id and show it.
     */
    fun createExpandText(): TextView {
        val view = context.viewFactory(TextView::class.java, context.withTheme(0))
        view.id = -1
        val textView = view as TextView
        textView.id = R.id.multiVersionDownloadTv
        textView.textSize = 12f
        textView.gravity = Gravity.CENTER
        textView.text = "展开"
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
        textView.setTextDrawable(DrawableUtils.getDrawable(textView.context, R.drawable.ic_jump_universal))
        textView.compoundDrawablePadding = (2 * textView.context.resources.displayMetrics.density).toInt()
        textView.visibility = View.GONE
        return textView
    }

    /**
     * The title is single-line, bold, 13sp in the primary text colour. Combined with its
     * zero-width constraint, a long name is cut at the end with an ellipsis instead of wrapping or
     * pushing the button aside.
     */
    fun createTitleText(): TextView {
        val view = context.viewFactory(TextView::class.java, context.withTheme(0))
        view.id = -1
        val textView = view as TextView
        textView.setSingleLine()
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_primary))
        textView.textSize = 13f
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }

    /**
     * The rank number has a minimum 24dp box with centred text, so short numbers keep the same
     * width and only longer text grows it. At density 3 the minimum box is 72 by 72 pixels.
     */
    fun createRankText(): TextView {
        val view = context.viewFactory(TextView::class.java, context.withTheme(0))
        view.id = -1
        val textView = view as TextView
        textView.gravity = Gravity.CENTER
        textView.textSize = 12f
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.title))
        textView.minWidth = (24 * textView.context.resources.displayMetrics.density).toInt()
        textView.minHeight = (24 * textView.context.resources.displayMetrics.density).toInt()
        return textView
    }
}
