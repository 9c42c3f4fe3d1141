/*
 * A PopupWindow subclass that gives itself a transparent background drawable during construction,
 * before any caller configures it.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.view.View
import android.widget.PopupWindow

open class BasePopupWindow @JvmOverloads constructor(
    contentView: View? = null,
    width: Int = 0,
    height: Int = 0
) : PopupWindow(contentView, width, height) {
    init {
        setBackgroundDrawable(PaintDrawable(Color.TRANSPARENT))
    }
}
