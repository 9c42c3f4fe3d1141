/*
 * Shows a wrap-content NDownloadDrawOverlayPermissionLayout overlay, vertically centred at the end
 * edge, and lets callers set click listeners on its button and close views.
 */
package ellelio

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.gh.ndownload.ellelio.view.NDownloadDrawOverlayPermissionLayout

class OverlayPermissionWindow(context: Context, isSuspend: Boolean = true) :
    ElleLio<NDownloadDrawOverlayPermissionLayout>(context, isSuspend) {
    /**
     * Runs from the ElleLio constructor, before this class's own fields exist, so it reads only
     * base state such as getContext().
     */
    override fun configureLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With END gravity, x is an inset from the right edge: 42dp at density 2.0 gives 84
        // pixels.
        layoutParams.x = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            42f,
            getContext().resources.displayMetrics
        ).toInt()
    }

    override fun createView(context: Context): NDownloadDrawOverlayPermissionLayout {
        return NDownloadDrawOverlayPermissionLayout(context)
    }

    fun setButtonClickListener(onClick: View.OnClickListener) {
        getView().button.setOnClickListener(onClick)
    }

    fun setCloseClickListener(onClick: View.OnClickListener) {
        getView().close.setOnClickListener(onClick)
    }
}
