/*
 * Extension helpers for TextView in three groups. The alignment setters set textAlignment on API
 * 17 and later and always set gravity. The compound-drawable setters map start and end to left and
 * right themselves, swapping them when the layout is right-to-left. The remaining members are
 * write-only properties whose setters forward lines, string, colour and style resources, and whose
 * getters throw UnsupportedOperationException.
 */
package app.view.ext

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

/**
 * Below API 17 textAlignment is skipped, so gravity alone does the alignment there.
 */
fun TextView.alignTextEnd() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        this.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
    }
    this.gravity = Gravity.END
}

fun TextView.alignTextStart() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        this.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
    }
    this.gravity = Gravity.START
}

fun TextView.alignTextCenter() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        this.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }
    this.gravity = Gravity.CENTER
}

/**
 * Passing null for all four sides removes every compound drawable.
 */
fun TextView.clearCompoundDrawables() {
    setCompoundDrawables(null, null, null, null)
}

/**
 * Takes drawable resource ids, where 0 means none for that side. In right-to-left layout with
 * start a and end b, b is placed on the left and a on the right.
 */
fun TextView.setCompoundDrawablesResRelative(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0,
) {
    // Below API 17 layoutDirection is not consulted, so isRtl is false and start always goes left.
    val isRtl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && layoutDirection != View.LAYOUT_DIRECTION_LTR
    setCompoundDrawablesWithIntrinsicBounds(if (!isRtl) start else end, top, if (!isRtl) end else start, bottom)
}

/**
 * Same start/end swap as the resource version, but takes Drawable objects.
 */
fun TextView.setCompoundDrawablesRelative(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
    setBounds: Boolean = false
) {
    val isRtl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && layoutDirection != View.LAYOUT_DIRECTION_LTR
    val startCompose = if (!isRtl) start else end
    val endCompose = if (!isRtl) end else start
    // With setBounds false the drawables are passed unchanged, so their bounds must already be set
    // or they are not drawn.
    if (setBounds) {
        setCompoundDrawablesWithIntrinsicBounds(startCompose, top, endCompose, bottom)
    } else {
        setCompoundDrawables(startCompose, top, endCompose, bottom)
    }
}

@Deprecated(message = "Property does not have a getter", level = DeprecationLevel.HIDDEN)
var TextView.lines: Int
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(value) {
        setLines(value)
    }

@Deprecated(message = "Property does not have a getter", level = DeprecationLevel.HIDDEN)
var TextView.textResource: Int
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(@StringRes value) {
        setText(value)
    }

@Deprecated(message = "Property does not have a getter", level = DeprecationLevel.HIDDEN)
var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(@ColorRes value: Int) {
        setTextColor(ContextCompat.getColor(context, value))
    }

@Deprecated(message = "Property does not have a getter", level = DeprecationLevel.HIDDEN)
var TextView.textAppearance: Int
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(@StyleRes value: Int) {
        // Below API 23 only the overload taking a Context exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            this.setTextAppearance(context, value)
        } else {
            setTextAppearance(value)
        }
    }
