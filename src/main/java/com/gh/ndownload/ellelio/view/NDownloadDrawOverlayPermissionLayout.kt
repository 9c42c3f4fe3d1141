/*
 * Builds, entirely in code, a guide bubble asking for the draw-over-other-apps permission. The
 * outer horizontal row holds a 200dp-wide card (root) and then a 14x24dp arrow on its right.
 * Inside the card, a close icon sits at the top-end corner, and a vertical column (content) stacks
 * a title, a looping Lottie animation and a bold confirm button. No listeners are set here; the
 * child views are exposed as read-only properties for callers to wire up.
 */
package com.gh.ndownload.ellelio.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.gh.gamecenter.resources.R

/**
 * 下载悬浮窗权限的引导界面
 */
class NDownloadDrawOverlayPermissionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val root: FrameLayout
    val content: LinearLayout

    val arrowRight: ImageView

    val lottie: LottieAnimationView

    val title: TextView

    val close: ImageView

    val button: TextView

    init {
        // A horizontal row with vertical centering puts the arrow to the right of the card, level
        // with its middle.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        root = FrameLayout(context)
        root.setBackgroundResource(R.drawable.shape_download_draw_overlay_permission)
        // applyDimension turns dp into pixels for the current density, and toInt truncates: 200dp
        // at density 2.0 gives 400px, at 2.625 gives 525px.
        val rootWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, context.resources.displayMetrics).toInt()
        addView(root, LayoutParams(rootWidth, LayoutParams.WRAP_CONTENT))

        arrowRight = ImageView(context)
        arrowRight.setImageResource(R.drawable.ic_download_draw_overlay_permission_arrow)
        val arrowRightWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics).toInt()
        val arrowRightHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt()
        val layoutParams = LayoutParams(arrowRightWidth, arrowRightHeight)
        // FIT_XY stretches the drawable to fill exactly the 14x24dp box, ignoring its own aspect
        // ratio.
        arrowRight.scaleType = ImageView.ScaleType.FIT_XY
        // Adding the arrow after root is what places it to the right of the card in the horizontal
        // row.
        addView(arrowRight, layoutParams)

        close = ImageView(context)
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        close.setImageResource(R.drawable.ic_download_draw_overlay_permission_close)
        val closeButtonLayoutParams = FrameLayout.LayoutParams(size, size)
        val rightMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        closeButtonLayoutParams.gravity = Gravity.TOP or Gravity.END
        // The one 8dp value is used as both the top and the right margin, which keeps the icon 8dp
        // in from the corner.
        closeButtonLayoutParams.topMargin = rightMargin
        closeButtonLayoutParams.rightMargin = rightMargin
        root.addView(close, closeButtonLayoutParams)

        content = LinearLayout(context)
        val contentLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // With CENTER_HORIZONTAL the title, which is only as wide as its text, is centred in the
        // full-width column.
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.orientation = VERTICAL
        root.addView(content, contentLayoutParams)

        title = TextView(context)
        // The textSize setter takes sp, so this is 1.5 × 8 = 12sp.
        title.textSize = 1.5f * 8
        title.gravity = Gravity.CENTER
        title.text = context.getString(R.string.download_suspend_draw_overlay_permission_title)
        // The first argument is extra spacing in pixels (4px here, not dp); a multiplier of 1
        // leaves the normal line height unchanged.
        title.setLineSpacing(2f * 2, 1f)
        title.includeFontPadding = false // 压缩高度
        title.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        // Inside this class, unqualified LayoutParams means LinearLayout.LayoutParams, which
        // matches content being a LinearLayout.
        val titleLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        titleLayoutParams.topMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        content.addView(title, titleLayoutParams)

        lottie = LottieAnimationView(context)
        lottie.setImageResource(R.drawable.ic_download_draw_overlay_permission_lottie)
        // The asset path is relative to the app's assets folder. With repeatCount INFINITE,
        // playAnimation starts a loop that runs from construction onward.
        lottie.setAnimation("lottie/draw_overlay_permission.json")
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.playAnimation()
        lottie.setBackgroundResource(R.drawable.shape_download_draw_overlay_permission_lottie)
        val lottiePadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        lottie.setPadding(
            lottiePadding,
            lottiePadding,
            lottiePadding,
            lottiePadding
        )
        // The height is fixed at 112dp. The width fills the column less the 12dp side margins: 200
        // − 24 = 176dp of the card's width.
        val lottieParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112f, context.resources.displayMetrics).toInt()
        )
        lottieParams.topMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        lottieParams.leftMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        lottieParams.rightMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        content.addView(lottie, lottieParams)

        button = TextView(context)
        // 1.75 × 8 = 14sp, slightly larger than the 12sp title.
        button.textSize = 1.75f * 8
        button.gravity = Gravity.CENTER
        button.text = context.getString(R.string.download_suspend_draw_overlay_permission_confirm)
        button.includeFontPadding = false // 压缩高度
        val typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        button.typeface = typeface
        button.setBackgroundResource(R.drawable.shape_download_draw_overlay_permission_button)
        // parseColor reads the hex literal as opaque RGB, since no alpha byte is given.
        button.setTextColor(Color.parseColor("#1383EB"))
        val buttonParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics).toInt()
        )
        // m2 (12dp) is shared by the left, right and bottom margins, while the top margin is a
        // separate 8dp.
        val m2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        buttonParams.topMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        buttonParams.leftMargin = m2
        buttonParams.rightMargin = m2
        buttonParams.bottomMargin = m2
        content.addView(button, buttonParams)
    }

}
