/*
 * Builds, in code, one row of a vertical game list: a 64dp icon on the left, a 56x28dp download
 * button on the right, and a middle column between them. The middle column is a packed vertical
 * chain of three rows: the info row (name, subtitle, server type, ad label), a fixed 28dp slot,
 * and a row with the play count and the tag list. The 28dp slot shows either the rating and
 * description or the recommend badge laid over them. Every child is created and kept in a public
 * field so a caller can bind data to it, and many start GONE. The init block's order matters,
 * because some factory methods add views that must already exist.
 */
package com.gh.gamecenter.game.vertical

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.view.GameTagContainerView
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.gamecenter.feature.view.GameIconView
import app.analytics.setCompoundDrawables
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.space
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.endPadding
import splitties.views.padding
import splitties.views.startPadding

class VerticalGameItemUi(override val ctx: Context) : Ui {

    /**
     * Assigned only at the end of init, after every child has been added.
     */
    override val root: ConstraintLayout

    /**
     * These fields are set once in init. Assigning a new view later does not replace the one
     * already placed in the layout.
     */
    var iconView: GameIconView
    var serverTypeTv: TextView
    var nameTv: TextView
    var subtitleTv: TextView
    var adLabelTv: TextView
    var infoLayout: LinearLayout

    var downloadButton: DownloadButton
    var multiVersionTv: TextView
    var downloadTipsLottie: LottieAnimationView

    var desTv: TextView
    var ratingTv: TextView
    var recommendIv: SimpleDraweeView
    var recommendTv: TextView
    var recommendContainer: ConstraintLayout
    var playCountTv: TextView
    var labelList: GameTagContainerView
    var desSpace: Space

    /**
     * The two container factories must run after their children exist. createInfoLayout adds
     * nameTv, subtitleTv, serverTypeTv and adLabelTv, and createRecommendContainer adds
     * recommendIv and recommendTv. If those fields were still unassigned, addView would receive
     * null.
     */
    init {
        val layout = constraintLayout {
            padding = dip(16)
        }

        iconView = createIconView()
        serverTypeTv = createServerTypeTv()
        nameTv = createNameTv()
        subtitleTv = createSubtitleTv()
        adLabelTv = createAdLabelTv()
        infoLayout = createInfoLayout()

        downloadButton = createDownloadButton()
        multiVersionTv = createMultiVersionTv()
        downloadTipsLottie = createDownloadTipsLottie()

        desTv = createDesTv()
        ratingTv = createRatingTv()
        recommendIv = SimpleDraweeView(ctx).apply {
            id = R.id.recommendIv
        }
        recommendTv = createRecommendTv()
        playCountTv = createPlayCountTv()
        labelList = GameTagContainerView(ctx).apply {
            id = R.id.label_list
        }
        desSpace = layout.space {
            id = R.id.gameDesSpace
        }
        recommendContainer = createRecommendContainer()

        layout.apply {
            // Top and bottom constraints to the parent center the icon vertically. The middle
            // column's chain is bounded by the icon's top and bottom edges.
            add(iconView, lParams(dip(64), dip(64)) {
                topOfParent()
                bottomOfParent()
                startOfParent()
            })

            // Constrained top and bottom, so the button is centered vertically at the end edge,
            // like the icon.
            add(downloadButton, lParams(dip(56), dip(28)) {
                topOfParent()
                endOfParent()
                bottomOfParent()
            })

            // Uses the same bounds as the download button so it can be shown in the button's
            // place. It starts GONE.
            add(multiVersionTv, lParams(wrapContent, dip(28)) {
                topToTopOf(downloadButton)
                bottomToBottomOf(downloadButton)
                startToStartOf(downloadButton)
                endToEndOf(downloadButton)
            })

            // Aligned to the button's top-end corner. The -8dp top margin, half of its 16dp
            // height, places it across the button's top edge.
            add(downloadTipsLottie, lParams(dip(16), dip(16)) {
                endToEndOf(downloadButton)
                topToTopOf(downloadButton)
                topMargin = -context.dip(8)
            })

            // Middle of the vertical chain: info row, this space, tag list
            add(desSpace, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, dip(28)) {
                // Its horizontal span runs from 12dp after the icon to 8dp before the button. The
                // rating, description, recommend badge, play count and tag list all take their
                // horizontal limits from this view.
                startToEndOf(iconView, context.dip(12))
                endToStartOf(downloadButton, context.dip(8))
                topToBottomOf(infoLayout)
                bottomToTopOf(labelList)
            })

            // Rating and description form a packed horizontal chain inside the slot. The chain
            // style is set here because this view is the chain head. When the rating is GONE, the
            // description starts at the slot's start edge.
            add(ratingTv, lParams(wrapContent, wrapContent) {
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                startToStartOf(desSpace)
                endToStartOf(desTv)
                topToTopOf(desSpace)
                bottomToBottomOf(desSpace)
            })

            // MATCH_CONSTRAINT makes the description take whatever width the rating leaves. The
            // description's single-line ellipsis then cuts off text that does not fit.
            add(desTv, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, wrapContent) {
                startToEndOf(ratingTv)
                endToEndOf(desSpace)
                topToTopOf(desSpace)
                bottomToBottomOf(desSpace)
            })

            // Overlaps the rating and description in the same slot, 3dp below its top. 3 + 18 =
            // 21dp, so it fits inside the 28dp slot. constrainedWidth keeps the wrap-content width
            // from going past the slot, and a bias of 0 keeps it at the start.
            add(recommendContainer, lParams(wrapContent, context.dip(18)) {
                startToStartOf(desSpace)
                endToEndOf(desSpace)
                topToTopOf(desSpace)
                topMargin = context.dip(3)
                constrainedWidth = true
                horizontalBias = 0f
            })

            // Paired with playCountTv as a horizontal chain across the slot, and this view fills
            // the remaining width. Its bottom is tied to the icon's bottom, which closes the
            // vertical chain.
            add(labelList, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, wrapContent) {
                topToBottomOf(desSpace)
                bottomToBottomOf(iconView)
                startToEndOf(playCountTv)
                endToEndOf(desSpace)
                orientation = LinearLayout.HORIZONTAL
            })

            // Starts GONE. While hidden, the tag list begins at the slot's start edge.
            add(playCountTv, lParams(wrapContent, wrapContent) {
                topToBottomOf(desSpace)
                bottomToBottomOf(iconView)
                startToStartOf(desSpace)
                endToStartOf(labelList)
                endMargin = context.dip(8)
            })

            // This view is the head of the vertical chain, so the packed style is set here. The
            // packed group is centered within the icon's 64dp height. For example, if the three
            // rows total 58dp, the 6dp left over splits into 3dp above and 3dp below.
            add(infoLayout, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, wrapContent) {
                startToStartOf(desSpace)
                topToTopOf(iconView)
                endToEndOf(desSpace)
                bottomToTopOf(desSpace)
                orientation = LinearLayout.HORIZONTAL
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
        }
        root = layout
    }

    /**
     * Starts GONE. With the icon visible, the text begins 4 (padding) + 12 (icon) + 2 (margin) =
     * 18dp from the container's start. With the icon GONE, goneStartMargin applies and the offset
     * is 4 + 4 = 8dp. Calling this a second time would try to add the same two views to another
     * parent, and Android rejects that.
     */
    fun createRecommendContainer(): ConstraintLayout {
        return constraintLayout {
            id = R.id.recommendContainer
            startPadding = dip(4)
            endPadding = dip(8)
            visibility = View.GONE
            background = ContextCompat.getDrawable(context, R.drawable.bg_game_item_recommend)

            add(recommendIv, lParams(dip(12), dip(12)) {
                topOfParent()
                bottomOfParent()
                startOfParent()
            })

            add(recommendTv, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, wrapContent) {
                // MATCH_CONSTRAINT_WRAP makes the text wrap its content but never grow past the
                // space left after the icon. The end ellipsis then truncates longer text.
                matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                bottomOfParent()
                endOfParent()
                topOfParent()
                startToEndOf(recommendIv)
                horizontalBias = 0f
                startMargin = context.dip(2)
                goneStartMargin = context.dip(4)
            })
        }
    }

    /**
     * Bold 10sp single line, ellipsized at the end, with an orange text color resource.
     */
    fun createRecommendTv(): TextView {
        return textView {
            id = R.id.recommendTv
            textSize = 10f
            maxLines = 1
            includeFontPadding = false
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER_HORIZONTAL
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(context, R.color.text_FF7C1F))
        }
    }

    fun createPlayCountTv(): TextView {
        return textView {
            id = R.id.game_play_count
            textSize = 11f
            includeFontPadding = false
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
            visibility = View.GONE
        }
    }

    /**
     * No text size or color is set here. The 4dp padding separates the text from any compound
     * drawable set elsewhere.
     */
    fun createRatingTv(): TextView {
        return textView {
            id = R.id.game_rating
            typeface = Typeface.DEFAULT_BOLD
            compoundDrawablePadding = dip(4)
            includeFontPadding = false
            visibility = View.VISIBLE
        }
    }

    /**
     * A single line ellipsized at the end, so it stays within the width the rating leaves in the
     * slot.
     */
    fun createDesTv(): TextView {
        return textView {
            id = R.id.game_des
            textSize = 10f
            setSingleLine()
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
        }
    }

    /**
     * No animation is assigned here. Once one is played, it restarts from the beginning every time
     * and loops without end. The view stays hidden until made visible.
     */
    fun createDownloadTipsLottie(): LottieAnimationView {
        return LottieAnimationView(ctx).apply {
            id = R.id.downloadTipsLottie
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            visibility = View.GONE
        }
    }

    /**
     * Its text is fixed here, with a white color and an icon attached through
     * setCompoundDrawables, placed 2dp from the text. It starts GONE and is drawn over the
     * download button.
     */
    fun createMultiVersionTv(): TextView {
        return textView {
            id = R.id.multiVersionDownloadTv
            textSize = 12f
            gravity = Gravity.CENTER
            text = "展开"
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setCompoundDrawables(AppCompatResources.getDrawable(context, R.drawable.ic_jump_universal))
            setCompoundDrawablePadding(dip(2))
            visibility = View.GONE
        }
    }

    /**
     * The label text is set here, along with setShowProgress(true).
     */
    fun createDownloadButton(): DownloadButton {
        return DownloadButton(ctx).apply {
            id = R.id.download_btn
            text = "下载"
            setShowProgress(true)
        }
    }

    /**
     * The fixed "AD" text sits on a drawable background. Its parameters in createInfoLayout give
     * it a 21x14dp box.
     */
    fun createAdLabelTv(): TextView {
        return textView {
            id = R.id.adLabelTv
            textSize = 10f
            text = "AD"
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(context, R.drawable.bg_ad_label)
            setTextColor(Color.WHITE)
            visibility = View.GONE
        }
    }

    /**
     * A LinearLayout is horizontal by default, so these four views form one row in this order.
     * Each view after the name is placed 4dp from the previous one. The subtitle and ad label get
     * a fixed height of 14dp, while the name and server type use wrap content.
     */
    fun createInfoLayout(): LinearLayout {
        return LinearLayout(ctx).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(nameTv, LinearLayout.LayoutParams(wrapContent, wrapContent))
            addView(
                subtitleTv,
                LinearLayout.LayoutParams(
                    wrapContent,
                    context.dip(14)
                ).apply { startMargin = context.dip(4) })
            addView(
                serverTypeTv,
                LinearLayout.LayoutParams(
                    wrapContent,
                    wrapContent
                ).apply { startMargin = context.dip(4) })
            addView(
                adLabelTv,
                LinearLayout.LayoutParams(
                    context.dip(21),
                    context.dip(14)
                ).apply { startMargin = context.dip(4) })
        }
    }

    fun createIconView(): GameIconView {
        return GameIconView(ctx).apply { id = R.id.gameIconView }
    }

    /**
     * Single line with 2dp side padding and an end ellipsis. Its 14dp height comes from
     * createInfoLayout, and it starts GONE.
     */
    fun createSubtitleTv(): TextView {
        return textView {
            id = R.id.gameSubtitleTv
            setSingleLine()
            textSize = 10f
            startPadding = dip(2)
            endPadding = dip(2)
            ellipsize = TextUtils.TruncateAt.END
            background = ContextCompat.getDrawable(context, R.drawable.bg_advance_download_game_subtitle)
            setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            visibility = View.GONE
        }
    }

    /**
     * The only info-row view that is visible by default. It is 14sp bold, single line, ellipsized
     * at the end.
     */
    fun createNameTv(): TextView {
        return textView {
            id = R.id.game_name
            setSingleLine()
            includeFontPadding = false
            typeface = Typeface.DEFAULT_BOLD
            textSize = 14f
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        }
    }

    /**
     * setHeight fixes it at 14dp, and it has a theme-colored background with 4dp side padding. It
     * starts GONE.
     */
    fun createServerTypeTv(): TextView {
        return textView {
            id = R.id.game_server_type
            setHeight(dip(14))
            textSize = 10f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            maxLines = 1
            setBackgroundColor(ContextCompat.getColor(context, R.color.primary_theme))
            visibility = View.GONE
            startPadding = dip(4)
            endPadding = dip(4)
        }
    }
}
