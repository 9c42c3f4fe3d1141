/*
 * Shows the download icon in a fixed 40dp overlay window at the floating icon's starting spot, and
 * passes an icon URL or download state straight to that view. Size and place are set when the base
 * class asks for layout params, and touch pass-through is added only once the window is attached.
 */
package ellelio

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import com.gh.ndownload.ellelio.view.NDownloadSuspendIconView
import download.DownloadState

/**
 * Shows the download icon with its state where the floating icon will sit, for the overlay
 * permission guide; when not [touchable], touches pass through to the screen below.
 */
class MaskWindow(context: Context, isSuspend: Boolean = true, private val touchable: Boolean = true) :
    ElleLio<NDownloadSuspendIconView>(context, isSuspend) {

    override fun configureLayoutParams(layoutParams: WindowManager.LayoutParams) {
        val metrics = getContext().resources.displayMetrics
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, metrics).toInt()
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.width = size
        layoutParams.height = size
        // Right edge: on a 1080px-wide screen at density 3, x = 1080 - 120 = 960.
        layoutParams.x = metrics.widthPixels - size
        layoutParams.y = metrics.heightPixels * 2 / 3
    }

    override fun onAttach() {
        if (!touchable) {
            // Flags changed after attach take effect only once they are re-applied through
            // updateViewLayout.
            getLayoutParams().flags = getLayoutParams().flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            getWindowManager().updateViewLayout(getView(), getLayoutParams())
        }
    }

    override fun createView(context: Context): NDownloadSuspendIconView = NDownloadSuspendIconView(context)

    fun setIcon(url: String) {
        getView().setDownloadIconUrl(url)
    }

    fun setStatus(state: DownloadState) {
        getView().setDownloadState(state)
    }
}
