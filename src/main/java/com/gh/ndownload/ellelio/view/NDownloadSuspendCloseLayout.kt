/*
 * A close target for the floating download icon. It is a FrameLayout with its own background that
 * holds a 60dp close image, centred horizontally near the bottom. The image is exposed as close so
 * callers can attach behaviour or check hits against it.
 */
package com.gh.ndownload.ellelio.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.gh.gamecenter.resources.R

class NDownloadSuspendCloseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val close: ImageView

    init {
        setBackgroundResource(R.drawable.shape_download_suspend_close)

        close = ImageView(context)
        // With 20dp of padding on every side of the 60dp box, 60 − 20 − 20 = 20dp is left for the
        // icon drawable, while the background covers the full 60dp.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
        close.setPadding(padding, padding, padding, padding)
        close.setBackgroundResource(R.drawable.shape_download_suspend_close_icon)
        close.setImageResource(R.drawable.ic_download_suspend_close)
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics).toInt()
        val closeIconLayoutParams = LayoutParams(
            size, size
        )
        closeIconLayoutParams.bottomMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, context.resources.displayMetrics).toInt()
        // BOTTOM gravity together with the 72dp bottom margin lifts the icon above the bottom
        // edge, and CENTER_HORIZONTAL centres it across the width.
        closeIconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        addView(close, closeIconLayoutParams)
    }

}
