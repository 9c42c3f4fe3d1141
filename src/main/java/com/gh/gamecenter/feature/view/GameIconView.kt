/*
 * Shows a square game icon with an optional decorator image on top, a colored label in the
 * upper-left corner and a text label along the bottom, all clipped to rounded corners. initView
 * builds the child views once and reads the style attributes. The load methods pick an icon URL,
 * start the image loads and show or hide the labels from an IconFloat. onSizeChanged then derives
 * the corner radius, border, image padding and label scale from the new width. Because the top
 * label sits at negative margins, setIconFloat walks up the parents and turns off clipping so the
 * label can stick out past the icon's edge.
 */
package com.gh.gamecenter.feature.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.entity.IconFloat
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.RadiusCardView
import com.gh.gamecenter.feature.entity.GameEntity
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getColorById
import app.analytics.loadImageOrHide
import app.analytics.resetImageView
import splitties.views.dsl.core.viewFactory
import splitties.views.dsl.core.withTheme
import resources.R
import styles.R.styleable as StyleableIds
import app.util2.ScreenUtil

class GameIconView : FrameLayout {

    private var cardView: RadiusCardView? = null
    private var iconView: SimpleDraweeView? = null
    private var iconDecoratorView: SimpleDraweeView? = null
    private var borderView: View? = null
    private var topLabelLayout: FrameLayout? = null
    private var topLabel: TextView? = null
    private var bottomLabel: TextView? = null
    /**
     * Read from attributes in initView; when true, the border drawable's corner radius shrinks by
     * borderWidth.
     */
    private var isCircle = false
    private var topLabelShown = false
    private var bottomLabelShown = false
    /**
     * Border width in pixels. Half of it becomes the inner padding of both images, so they sit
     * inside the stroke.
     */
    private var borderWidth = 1
    /**
     * -1 means no fade duration is set on the image hierarchy, so the library default stays.
     */
    private var fadeDuration = -1
    /**
     * Zero means no overlay color is set on the rounding params.
     */
    private var backgroundColor = 0
    private var borderColor = 0
    /**
     * Zero means the radius is chosen from the view width in calcCornerRadius.
     */
    private var cornerRadius = 0

    /**
     * Every constructor calls initView, so the child view fields are non-null once construction
     * ends.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    /**
     * The !! cannot fail after construction, because initView always assigns this field.
     */
    val iconIv: SimpleDraweeView
        get() = iconView!!

    val iconDecoratorIv: SimpleDraweeView
        get() = iconDecoratorView!!

    /**
     * Runs again on each size change and on setBorderColor. In edit mode the radius stays 0, so
     * the preview shows square corners.
     */
    private fun setBorder(width: Int) {
        var radius = 0f
        if (!isInEditMode) {
            radius = calcCornerRadius(width)
        }
        cardView?.setRadii(radius, radius, radius, radius)
        cardView?.setCardElevation(0f)
        val radiusDrawable = RoundingParams.fromCornersRadius(radius)
        // The overlay color fills the area outside the rounded corners, hiding whatever lies
        // behind them.
        if (backgroundColor != 0) {
            radiusDrawable.setOverlayColor(backgroundColor)
        }
        if (borderColor != 0) {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // With isCircle, a radius of 20 px and a 2 px border gives a stroke radius of 18 px,
            // so the stroke stays inside the rounded clip.
            drawable.cornerRadius = radius - if (isCircle) borderWidth else 0
            drawable.setColor(getColorById(R.color.button))
            drawable.setStroke(borderWidth, borderColor)
            borderView?.background = drawable
        }
        if (borderWidth != 0) {
            // Integer division rounds down: a 3 px border gives 1 px of padding on each side.
            var padding = (borderWidth.toFloat() / 2f).toInt()
            iconView?.setPadding(padding, padding, padding, padding)
            iconDecoratorView?.setPadding(padding, padding, padding, padding)
        }
        iconView?.hierarchy?.setRoundingParams(radiusDrawable)
        iconDecoratorView?.hierarchy?.setRoundingParams(radiusDrawable)
    }

    private fun setIconFloat(width: Int) {
        // The scale is relative to an 80 dp icon. A 60 dp icon gives 0.75, so the label shrinks to
        // three quarters.
        val scale = if (isInEditMode) 240f else width.toFloat() / size80Dp
        val density = context.resources.displayMetrics.density
        // The dp-to-px value is truncated before scaling. At density 3 this is -6 × 0.75 = -4.5,
        // which becomes -4 in setMargins.
        val leftMarginPx = (density * -2).toInt() * scale
        val topMarginPx = (-2 * density).toInt() * scale
        val bottomLabelPadding = (3 * density).toInt() * scale
        val leftPadding = Math.abs(leftMarginPx)
        val topPadding = Math.abs(topMarginPx)
        // Pivot at the top-left, so scaling keeps the label pinned to the icon's corner instead of
        // shrinking toward its center.
        topLabel?.pivotX = 0f
        topLabel?.pivotY = 0f
        topLabel?.scaleX = scale
        topLabel?.scaleY = scale
        topLabelLayout?.let {
            val topLabelParams = it.layoutParams as MarginLayoutParams
            topLabelParams.setMargins(leftMarginPx.toInt(), topMarginPx.toInt(), 0, 0)
            it.layoutParams = topLabelParams
        }
        // The bottom label text is set in sp: 10 sp at 80 dp wide, 7.5 sp at 60 dp.
        bottomLabel?.textSize = 10f * scale
        bottomLabel?.setPadding(0, 0, 0, bottomLabelPadding.toInt())
        // The absolute margins are the amount the label sticks out, and every parent must stop
        // clipping by that much.
        adjustParentClipping(this, leftPadding, topPadding)
    }

    /**
     * Prefers rawIcon and pairs it with iconSubscript as the decorator. Otherwise it falls back to
     * icon with no decorator. The float labels are passed on in both cases.
     */
    fun loadGameIcon(game: GameEntity) {
        if (!TextUtils.isEmpty(game.rawIcon)) {
            loadIcon(game.rawIcon ?: "", game.iconSubscript, game.iconFloat)
        } else {
            loadIcon(game.icon ?: "", null, game.iconFloat)
        }
    }

    /**
     * The radius, border and label scale all depend on the real width, so they are set here rather
     * than in initView.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isInEditMode) return
        setBorder(w)
        setIconFloat(w)
    }

    /**
     * Same URL choice as loadGameIcon, but the bottom label can be suppressed even when there is
     * bottom text.
     */
    fun loadGameIconWithCheck(game: GameEntity, hideBottomLabel: Boolean) {
        if (!TextUtils.isEmpty(game.rawIcon)) {
            loadIconWithCheck(game.rawIcon ?: "", game.iconSubscript, game.iconFloat, hideBottomLabel)
        } else {
            loadIconWithCheck(game.icon ?: "", null, game.iconFloat, hideBottomLabel)
        }
    }

    fun loadIcon(url: String?, decoratorUrl: String?, iconFloat: IconFloat? = null) {
        this.loadIconInternal(url, decoratorUrl, false, iconFloat)
    }

    fun loadIconWithCheck(url: String?, decoratorUrl: String?, iconFloat: IconFloat? = null, isBottomLableHidden: Boolean = false) {
        this.loadIconInternal(url, decoratorUrl, false, iconFloat, isBottomLableHidden = isBottomLableHidden)
    }

    /**
     * Only this method can hide the whole view. Both public wrappers pass updateVisibility as
     * false.
     */
    fun loadIconInternal(url: String?, decoratorUrl: String?, updateVisibility: Boolean = false, iconFloat: IconFloat? = null, isBottomLableHidden: Boolean = false) {
        // Saves the width from layoutParams on the first load only. Later loads keep the first
        // value.
        if (getTag(ImageUtils.tagIdKey) == null) {
            setTag(ImageUtils.tagIdKey, layoutParams.width)
        }
        // Goes through the overridden setTag, so both child image views get the same tags.
        setTag(ImageUtils.tagRetainedKey, true)
        iconView?.hierarchy?.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.bg_icon_loading), ScalingUtils.ScaleType.FIT_XY)
        // An aspect ratio of 1 keeps the icon square whatever height the layout gives it.
        iconView?.aspectRatio = 1f
        iconView?.loadImageOrHide(url)
        iconDecoratorView?.loadImageOrHide(decoratorUrl, needHide = true)
        if (iconFloat != null && (iconFloat.upperLeftText.isNotEmpty() || iconFloat.bottomText.isNotEmpty())) {
            // The top label needs both text and a color. "blue" selects the blue background and
            // any other value selects red.
            if (iconFloat.upperLeftText.isNotEmpty() && iconFloat.upperLeftColor.isNotEmpty()) {
                topLabelShown = true
                topLabelLayout?.visibility = View.VISIBLE
                topLabel?.text = iconFloat.upperLeftText
                topLabel?.setBackgroundResource(if (iconFloat.upperLeftColor == "blue") R.drawable.bg_icon_label_blue else R.drawable.bg_icon_label_red)
                val density = context.resources.displayMetrics.density
                // Padding is applied again after the background, because a background drawable
                // that has its own padding replaces the view's padding.
                topLabel?.setPadding((6 * density).toInt(), (2 * density).toInt(), (6 * density).toInt(), 0)
            } else {
                topLabelShown = false
                topLabelLayout?.visibility = View.GONE
            }
            // Bottom text alone is enough to show the bottom label, unless the caller asked to
            // hide it.
            if (iconFloat.bottomText.isNotEmpty() && !isBottomLableHidden) {
                bottomLabelShown = true
                bottomLabel?.visibility = View.VISIBLE
                bottomLabel?.text = iconFloat.bottomText
                bottomLabel?.setBackgroundResource(R.drawable.bg_icon_bottom_label)
            } else {
                bottomLabelShown = false
                bottomLabel?.visibility = View.GONE
            }
        } else {
            // 没有角标内容时，顶部角标和底部角标都需要被隐藏
            topLabelLayout?.visibility = View.GONE
            bottomLabel?.visibility = View.GONE
        }
        // When updateVisibility is set, an empty or null URL hides the whole view.
        if (updateVisibility) this.visibility = if (TextUtils.isEmpty(url)) View.GONE else View.VISIBLE
    }

    /**
     * Before the first measure, measuredWidth is 0. Without an explicit corner radius, that gives
     * the 8 dp radius.
     */
    fun setBorderColor(@ColorRes colorRes: Int) {
        borderColor = getColor(colorRes, context)
        setBorder(measuredWidth)
    }

    /**
     * Only stored. It takes effect at the next setBorder, on a size change or setBorderColor.
     */
    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    /**
     * Keyed tags are copied to both image views so they carry the same tags as this view.
     */
    override fun setTag(key: Int, tag: Any?) {
        super.setTag(key, tag)
        iconView?.setTag(key, tag)
        iconDecoratorView?.setTag(key, tag)
    }

    /**
     * Without float icons, only the base icon loads. The null IconFloat hides both labels and
     * there is no decorator.
     */
    fun setGameIcon(game: GameEntity, withFloatIcon: Boolean) {
        if (withFloatIcon) {
            loadGameIcon(game)
        } else {
            if (!TextUtils.isEmpty(game.rawIcon)) {
                loadIcon(game.rawIcon ?: "", null, null)
            } else {
                loadIcon(game.icon ?: "", null, null)
            }
        }
    }

    /**
     * An explicit cornerRadius always wins. Otherwise the widths are checked from largest down: a
     * 70 dp width passes neither 88, 80 nor 72 but does pass 64, so it gets 14 dp. Widths from 36
     * dp up to just under 40 dp fall through to 8 dp.
     */
    fun calcCornerRadius(width: Int): Float {
        return if (cornerRadius != 0) {
            cornerRadius.toFloat()
        } else {
            when {
                width <= size36Dp -> size8Dp
                width >= size88Dp -> size20Dp
                width >= size80Dp -> size18Dp
                width >= size72Dp -> size16Dp
                width >= size64Dp -> size14Dp
                width >= size48Dp -> size12Dp
                width >= size40Dp -> size10Dp
                else -> size8Dp
            }
        }
    }

    fun initView(attrs: AttributeSet?) {
        val thumbnailCardLayout = ThumbnailCardLayout(context)
        cardView = RadiusCardView(context)
        // In edit mode the attributes are skipped, so the preview uses the field defaults.
        if (attrs != null && !isInEditMode) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.GameIconView)
            cornerRadius = typedArray.getDimensionPixelSize(StyleableIds.GameIconView_cornerRadius, ScreenUtil.dpToPx(context, 0f))
            borderColor = typedArray.getColor(StyleableIds.GameIconView_borderColor, 0)
            backgroundColor = typedArray.getColor(StyleableIds.GameIconView_backgroundColor, 0)
            borderWidth = typedArray.getDimensionPixelSize(StyleableIds.GameIconView_borderWidth, 1)
            fadeDuration = typedArray.getInt(StyleableIds.GameIconView_fadeDuration, -1)
            isCircle = typedArray.getBoolean(StyleableIds.GameIconView_isCircle, false)
            typedArray.recycle()
        }
        // The thumbnail layout fills the card, and the card fills this view, so the rounded clip
        // covers every image.
        cardView?.addView(thumbnailCardLayout.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = LayoutParams.UNSPECIFIED_GRAVITY
        })
        addView(cardView!!, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = LayoutParams.UNSPECIFIED_GRAVITY
        })


        // The thumbnail layout's image, icon, divider and title views serve as the main icon,
        // decorator, border and bottom label.
        iconView = thumbnailCardLayout.imageView
        iconDecoratorView = thumbnailCardLayout.iconView
        borderView = thumbnailCardLayout.divider
        bottomLabel = thumbnailCardLayout.titleView

        iconView?.resetImageView()
        iconDecoratorView?.resetImageView()

        val labelView = context.viewFactory(TextView::class.java, context.withTheme(0))
        labelView.id = View.NO_ID
        topLabel = (labelView as TextView).apply {
            val density = context.resources.displayMetrics.density
            setPadding((6 * density).toInt(), (2 * density).toInt(), (6 * density).toInt(), 0)
            setTextColor(Color.WHITE)
            isSingleLine = true
            typeface = Typeface.DEFAULT_BOLD
            textSize = 10f
        }
        // The top label layout is added after the card, so it draws on top. It starts hidden until
        // a load supplies label text.
        topLabelLayout = FrameLayout(context).apply {
            visibility = View.GONE
            addView(topLabel!!, LayoutParams(LayoutParams.WRAP_CONTENT, (24 * context.resources.displayMetrics.density).toInt()).apply {
                gravity = LayoutParams.UNSPECIFIED_GRAVITY
            })
        }
        // The screen-wide width lets the single-line label keep its full text instead of being
        // squeezed to the icon's width.
        addView(topLabelLayout!!, LayoutParams(if (isInEditMode) 300 else ScreenUtil.getScreenWidth(), LayoutParams.WRAP_CONTENT).apply {
            gravity = LayoutParams.UNSPECIFIED_GRAVITY
        })
        if (fadeDuration != -1) {
            iconView?.hierarchy?.setFadeDuration(fadeDuration)
        }
        setBackgroundColor(Color.TRANSPARENT)
    }

    // 逐级关闭父布局的裁剪，遇到 RecyclerView 或 ViewPager 的子布局时停止
    fun adjustParentClipping(view: View, paddingLeft: Float, paddingTop: Float) {
        // The overhang still needed is passed upward. If the view sits at x = 2 and needs 4.5 px
        // on the left, its parent must allow 2.5 px. Once both offsets fit within the view's
        // position, the recursion stops.
        val parent = view.parent
        if (parent != null && parent is ViewGroup) {
            parent.clipChildren = false
            // clipToPadding is only turned off for parents that actually have left or top padding.
            if (parent.paddingLeft != 0 || parent.paddingTop != 0) {
                parent.clipToPadding = false
            }
            if (view.x < paddingLeft || view.y < paddingTop) {
                val parentPaddingLeft = if (view.x < paddingLeft) paddingLeft - view.x else 0f
                val parentPaddingTop = if (view.y < paddingTop) paddingTop - view.y else 0f
                // The check uses the grandparent, so the item root still gets clipChildren turned
                // off, while the list or pager itself keeps clipping.
                if (parent.parent !is RecyclerView && parent.parent !is ViewPager && parent.parent !is ViewPager2) {
                    adjustParentClipping(parent, parentPaddingLeft, parentPaddingTop)
                }
            }
        }
    }

    /**
     * Pixel sizes, computed once on first use and then cached. The radii are converted to Float
     * for RoundingParams, and the width thresholds are compared against the Int view width.
     */
    companion object {
        val size8Dp by lazy { 8f.dpToPx().toFloat() }
        val size10Dp by lazy { 10f.dpToPx().toFloat() }
        val size12Dp by lazy { 12f.dpToPx().toFloat() }
        val size14Dp by lazy { 14f.dpToPx().toFloat() }
        val size16Dp by lazy { 16f.dpToPx().toFloat() }
        val size18Dp by lazy { 18f.dpToPx().toFloat() }
        val size20Dp by lazy { 20f.dpToPx().toFloat() }
        val size36Dp by lazy { 36f.dpToPx() }
        val size40Dp by lazy { 40f.dpToPx() }
        val size48Dp by lazy { 48f.dpToPx() }
        val size64Dp by lazy { 64f.dpToPx() }
        val size72Dp by lazy { 72f.dpToPx() }
        val size80Dp by lazy { 80f.dpToPx() }
        val size88Dp by lazy { 88f.dpToPx() }
    }

    /**
     * There are no attributes here, so every style field keeps its default.
     */
    constructor(context: Context) : super(context, null) {
        initView(null)
    }
}
