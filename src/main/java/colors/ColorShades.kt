package colors

import android.graphics.Color

/**
 * The colour [level] shades darker: each level takes 10% off the HSV value; alpha is kept.
 * GradientTextSpan ends its gradient at one shade of the paint colour.
 */
fun Int.shadeColor(level: Int): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    hsv[2] = (hsv[2] * (1f - 0.1f * level)).coerceIn(0f, 1f)
    return Color.HSVToColor(Color.alpha(this), hsv)
}
