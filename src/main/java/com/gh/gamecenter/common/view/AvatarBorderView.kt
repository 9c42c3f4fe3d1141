/*
 * Draws a round avatar with an optional border image around it and an optional badge, all sized
 * from one avatar width in pixels. Sizes come from XML attributes. The layout is inflated and its
 * child views found, and then updateLayout applies avatarWidth, badgeWidth, borderWidth,
 * borderColor and borderScale to the avatar card, the avatar image, the ring view, the border
 * image and the badge. Callers can resize with setAvatarWidth or setBadgeWidth, which rerun
 * updateLayout. They load pictures with bindImages or the per-image setters, which hide the border
 * or badge when their URL is null or empty.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.dpToPx
import app.analytics.toColor
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.facebook.drawee.generic.RoundingParams

class AvatarBorderView : ConstraintLayout {

    /**
     * These child views are set by findViewById only inside readAttributes. With the Context-only
     * constructor nothing is inflated, so they stay null and every method here skips them through
     * safe calls.
     */
    var avatarView: SimpleDraweeView? = null
    var borderView: SimpleDraweeView? = null
    var badgeView: SimpleDraweeView? = null
    var avatarContainer: CardView? = null
    var avatarBorderView: View? = null

    /**
     * Multiplier for the border image size relative to avatarWidth. A value of zero or less
     * selects the 1.5x default in updateLayout.
     */
    private var borderScale: Float = 0f
    /**
     * Sizes are pixels. Attribute values come from getDimension, and setter arguments are used as
     * given.
     */
    private var avatarWidth = 100f
    private var badgeWidth = 30f
    private var borderColor = Color.parseColor("#ffffff")
    /**
     * Used as both the avatar image's rounding border and the ring drawable's stroke, so both
     * outlines share one width.
     */
    private var borderWidth = 2f.dpToPx().toFloat()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    fun setAvatarWidth(width: Float) {
        avatarWidth = width
        updateLayout()
    }

    fun setBadgeWidth(width: Float) {
        badgeWidth = width
        updateLayout()
    }

    /**
     * Recomputes every child's size from the current fields. It must run after inflation, and
     * again after any width change, because nothing else resizes the children.
     */
    private fun updateLayout() {
        avatarContainer?.apply {
            this.radius = (avatarWidth / 2f)
            this.cardElevation = 0f
        }

        avatarView?.also {
            val layoutParams = it.layoutParams
            layoutParams.width = avatarWidth.toInt()
            layoutParams.height = avatarWidth.toInt()

            // The params object is changed at once, but it is reassigned in a posted runnable.
            // Setting layoutParams requests a new layout, which mutating the object alone does not
            // do.
            it.post {
                it.layoutParams = layoutParams
            }


            // The corner radius equals the whole avatar width. The image also gets a border stroke
            // in borderColor.
            val roundingParams = RoundingParams.fromCornersRadius(avatarWidth)
            roundingParams.setBorderColor(borderColor)
            roundingParams.setBorderWidth(borderWidth)
            it.hierarchy?.setRoundingParams(roundingParams)
        }

        avatarBorderView?.also {
            val layoutParams = it.layoutParams
            layoutParams.width = avatarWidth.toInt()
            layoutParams.height = avatarWidth.toInt()

            it.post {
                it.layoutParams = layoutParams
            }

            // A filled oval with a borderColor stroke of borderWidth pixels, drawn behind the
            // avatar as its ring.
            val gradientDrawable = GradientDrawable().apply {
                setColor(R.color.background.toColor())
                shape = GradientDrawable.OVAL
                setStroke(borderWidth.toInt(), borderColor)
            }
            it.background = gradientDrawable
        }

        borderView?.also {
            val layoutParams = it.layoutParams
            // Example: avatarWidth 100 with borderScale 1.2 gives a 120px border image. With no
            // scale set, 100 * 3 / 2 gives 150px.
            if (borderScale > 0f) {
                layoutParams.width = (avatarWidth * borderScale).toInt()
                layoutParams.height = (avatarWidth * borderScale).toInt()
            } else {
                layoutParams.width = (avatarWidth * 3 / 2).toInt()
                layoutParams.height = (avatarWidth * 3 / 2).toInt()
            }

            it.post {
                it.layoutParams = layoutParams
            }
        }

        badgeView?.also {
            val layoutParams = it.layoutParams
            layoutParams.width = badgeWidth.toInt()
            layoutParams.height = badgeWidth.toInt()

            it.post {
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * Loads all three images. A null or empty avatar URL clears the avatar. The border and badge
     * follow the rules of their own setters.
     */
    fun bindImages(borderUrl: String? = "", avatarUrl: String? = "", badgeUrl: String? = "") {
        if (avatarUrl.isNullOrEmpty()) {
            avatarView?.setImageURI("")
        } else {
            ImageUtils.loadImageSimple(avatarView, avatarUrl)
        }

        setBorderImage(borderUrl)
        setBadgeImage(badgeUrl)
    }

    fun setAvatarImage(url: String? = "") {
        if (url.isNullOrEmpty()) {
            avatarView?.setImageURI("")
        } else {
            ImageUtils.loadImageSimple(avatarView, url)
        }
    }

    fun setBorderImage(url: String? = "") {
        if (url.isNullOrEmpty()) {
            // INVISIBLE keeps the border's space in the layout, whereas a missing badge below uses
            // GONE.
            borderView.apply {
                this?.visibility = INVISIBLE
            }
        } else {
            borderView?.apply {
                this.visibility = VISIBLE
            }
            ImageUtils.loadImageSimple(borderView, url)
        }
    }

    fun setBadgeImage(url: String? = "") {
        if (url.isNullOrEmpty()) {
            // The old image is cleared before hiding, so a later VISIBLE with a new URL does not
            // briefly show the previous badge.
            badgeView?.setImageURI("")
            badgeView?.visibility = View.GONE
        } else {
            badgeView?.visibility = View.VISIBLE
            ImageUtils.loadImageSimple(badgeView, url)
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        // Each size keeps its field default unless the attribute is present. borderColor always
        // goes through getColor with the current value as fallback.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarBorderView)
        if (typedArray.hasValue(R.styleable.AvatarBorderView_avatarSize)) {
            avatarWidth = typedArray.getDimension(R.styleable.AvatarBorderView_avatarSize, avatarWidth)
        }

        if (typedArray.hasValue(R.styleable.AvatarBorderView_badgeSize)) {
            badgeWidth = typedArray.getDimension(R.styleable.AvatarBorderView_badgeSize, badgeWidth)
        }

        if (typedArray.hasValue(R.styleable.AvatarBorderView_borderWidth)) {
            borderWidth = typedArray.getDimension(R.styleable.AvatarBorderView_borderWidth, borderWidth)
        }

        if (typedArray.hasValue(R.styleable.AvatarBorderView_borderScale)) {
            borderScale = typedArray.getFloat(R.styleable.AvatarBorderView_borderScale, 0f)
        }

        borderColor = typedArray.getColor(R.styleable.AvatarBorderView_borderColor, borderColor)
        typedArray.recycle()

        // Inflation and the view lookup happen here, after the attributes are read, so the first
        // updateLayout already uses the XML sizes.
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_border, this, true)
        avatarView = findViewById(R.id.avatarImage)
        borderView = findViewById(R.id.borderImage)
        badgeView = findViewById(R.id.badgeImage)
        avatarContainer = findViewById(R.id.avatarContainer)
        avatarBorderView = findViewById(R.id.avatarBorder)
        updateLayout()
    }
}
