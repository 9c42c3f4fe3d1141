/*
 * Static helpers that build backgrounds and selectors in code: rounded solid or gradient
 * GradientDrawables, a tiled linear-gradient ShapeDrawable, checked/unchecked StateListDrawables
 * and ColorStateLists, and a start compound drawable for a TextView. Color resources resolve
 * through a passed Context or the application instance from AppHolder. Radii given in dp are
 * converted to pixels, except in createStrokedDrawable.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RectShape
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.analytics.dpToPx
import app.analytics.setCompoundDrawableStart
import app.util2.ScreenUtil
import app.config.AppHolder
import compat.DrawableUtils
import com.gh.gamecenter.R

object DrawableFactory {

    @JvmStatic
    fun createSelectorDrawable(context: Context): StateListDrawable {
        return StateListDrawable().apply {
            // The checked entry must come before the empty state set, which matches every state. A
            // StateListDrawable uses the first match, so reversing the two would hide the checked
            // image.
            addState(intArrayOf(android.R.attr.state_checked), DrawableUtils.getDrawable(context, R.drawable.drawable_checked))
            addState(IntArray(0), DrawableUtils.getDrawable(context, R.drawable.drawable_normal))
        }
    }

    @JvmStatic
    fun createRoundedDrawable(
        color: Int,
        leftTopRadius: Float,
        rightTopRadius: Float,
        rightBottomRadius: Float,
        leftBottomRadius: Float,
    ): Drawable {

        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            // cornerRadii takes an x and a y radius per corner, eight values in clockwise order;
            // each corner uses its one dp value for both.
            cornerRadii = floatArrayOf(
                dpToPx(leftTopRadius).toFloat(), dpToPx(leftTopRadius).toFloat(), // Top-left
                dpToPx(rightTopRadius).toFloat(), dpToPx(rightTopRadius).toFloat(), // Top-right
                dpToPx(rightBottomRadius).toFloat(), dpToPx(rightBottomRadius).toFloat(), // Bottom-right
                dpToPx(leftBottomRadius).toFloat(), dpToPx(leftBottomRadius).toFloat() // Bottom-left
            )
        }
    }

    @JvmStatic
    fun createGradientDrawable(startColor: Int, endColor: Int, radius: Float = 999f): Drawable {
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startColor, endColor)
        )
        // The 999 dp default exceeds half of any ordinary height, and the rounded rectangle scales
        // its radii down to fit, giving pill-shaped ends.
        drawable.cornerRadius = ScreenUtil.dpToPx(radius).toFloat()
        return drawable
    }

    @JvmStatic
    fun createHorizontalGradientDrawable(width: Int, startColor: Int, endColor: Int): Drawable {
        // The gradient runs from pixel 0 to width in the drawable's own coordinates. REPEAT
        // restarts it every width pixels if the drawable is wider, and no corners are rounded.
        val gradientShader = LinearGradient(
            0f, 0f,
            width.toFloat(), 0f,
            startColor,
            endColor,
            Shader.TileMode.REPEAT
        )
        val shapeDrawable = ShapeDrawable(RectShape())
        shapeDrawable.paint.shader = gradientShader
        return shapeDrawable
    }

    @JvmStatic
    fun createOrientedGradientDrawable(
        startColor: Int,
        endColor: Int,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        radius: Float = 999f,
    ): Drawable {

        // Same as createGradientDrawable, but the gradient direction is chosen by the caller, such
        // as TOP_BOTTOM.
        val drawable = GradientDrawable(
            orientation, intArrayOf(startColor, endColor)
        )

        drawable.cornerRadius = ScreenUtil.dpToPx(radius).toFloat()
        return drawable
    }

    // Resolves the color with the application context.
    @JvmStatic
    fun createAppResColorDrawable(
        @ColorRes colorId: Int,
        radius: Float = 999f,
    ): Drawable {

        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(AppHolder.getApp(), colorId))
        drawable.cornerRadius = ScreenUtil.dpToPx(radius).toFloat()
        return drawable
    }

    /**
     * Helper method to create a GradientDrawable from a color resource.
     *
     * @param colorId The resource ID of the color.
     * @param radius  Corner radius for the drawable.
     * @return A GradientDrawable set to the color with specified radius.
     */
    @JvmStatic
    fun createResColorDrawable(
        @ColorRes colorId: Int,
        radius: Float = 999f,
        context: Context = AppHolder.getApp(),
    ): Drawable {

        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, colorId))
        drawable.cornerRadius = ScreenUtil.dpToPx(radius).toFloat()
        return drawable
    }

    @JvmStatic
    fun createCheckColorSelector(
        @ColorRes defaultColorId: Int,
        @ColorRes checkColorId: Int,
        context: Context = AppHolder.getApp(),
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        // Each state gets its own GradientDrawable with the default 999 dp radius. Checked is
        // added first for the same first-match reason as in createSelectorDrawable.
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_checked),
            createResColorDrawable(checkColorId, context = context)
        )
        stateListDrawable.addState(
            IntArray(0),
            createResColorDrawable(defaultColorId, context = context),
        )

        return stateListDrawable
    }

    @JvmStatic
    fun createCheckColorStateList(
        @ColorRes defaultColorId: Int,
        @ColorRes checkColorId: Int,
        context: Context = AppHolder.getApp(),
    ): ColorStateList {

        // The negative attribute means not checked; the two entries exclude each other, so either
        // order resolves the same.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(context, defaultColorId),
            ContextCompat.getColor(context, checkColorId)
        )

        return ColorStateList(states, colors)
    }

    @JvmStatic
    fun createSolidColorDrawable(colorCode: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(colorCode)
        // Solid fills share a fixed 2 dp corner radius.
        drawable.cornerRadius = ScreenUtil.dpToPx(2f).toFloat()
        return drawable
    }

    @JvmStatic
    fun createSolidColorDrawableFromHex(colorCode: String): Drawable {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else.
        val colorInt = Color.parseColor(colorCode)
        return createSolidColorDrawable(colorInt)
    }

    @JvmStatic
    fun createSolidResColorDrawable(@ColorRes colorId: Int): Drawable {
        val colorInt = ContextCompat.getColor(AppHolder.getApp(), colorId)

        return createSolidColorDrawable(colorInt)
    }

    @JvmStatic
    fun createStrokedDrawable(
        @ColorRes colorCode: Int, strokeWidth: Float = 1f, radius: Float = 999f,
        context: Context = AppHolder.getApp(),
    ): Drawable {

        val sPaddingDrawable = GradientDrawable()
        // Stroke width goes through dpToPx, while radius is applied as given, in pixels; no fill
        // color is set.
        sPaddingDrawable.setStroke(dpToPx(strokeWidth), ContextCompat.getColor(context, colorCode))
        sPaddingDrawable.cornerRadius = radius
        return sPaddingDrawable
    }

    @JvmStatic
    fun setTextViewDrawable(
        textView: TextView,
        @DrawableRes drawableId: Int?,
        text: String? = null,
    ) {

        // A null drawableId yields a null drawable, which is still passed to
        // setCompoundDrawableStart; a null text leaves the current text in place.
        val imgDrawable: Drawable? = drawableId?.let {
            ContextCompat.getDrawable(AppHolder.getApp(), it)
        }
        textView.setCompoundDrawableStart(imgDrawable)

        if (text != null) {
            textView.text = text
        }
    }


    fun toAlphaHex(percent: Int): String {
        // percent * 255 / 100 is integer division, truncated before rounding. 50 gives 127, hex
        // 7f; 5 gives 12, hex c, padded to 0c; 100 gives ff.
        val alphaValue = Math.round((percent * 255 / 100).toFloat())
        val hex = Integer.toHexString(alphaValue)
        return (if (hex.length < 2) "0" else "") + hex
    }
}
