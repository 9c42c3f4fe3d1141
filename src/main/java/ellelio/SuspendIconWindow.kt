/*
 * Runs the floating download icon as an overlay window whose view reports drags back to this
 * class. Drag events move the window by rewriting its layout params and re-applying them, and are
 * then passed on to the optional outside callback. Icon URL, state, count and click listener go to
 * the inner icon view.
 */
package ellelio

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.gh.ndownload.ellelio.view.NDownloadSuspendIconLayout
import com.gh.ndownload.ellelio.view.NDownloadSuspendIconView
import download.DownloadState

/**
 * The floating download icon: starts at the right edge, two thirds down the screen, follows the
 * finger while dragged and settles at the nearer side edge when let go.
 */
class SuspendIconWindow(context: Context, isSuspend: Boolean = true) :
    ElleLio<NDownloadSuspendIconLayout>(context, isSuspend), NDownloadSuspendIconLayout.DragCallback {

    /**
     * Outside listener, told of each drag after the window has moved.
     */
    private var dragCallback: NDownloadSuspendIconLayout.DragCallback? = null

    override fun configureLayoutParams(layoutParams: WindowManager.LayoutParams) {
        val metrics = getContext().resources.displayMetrics
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.x = metrics.widthPixels -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, metrics).toInt()
        layoutParams.y = metrics.heightPixels * 2 / 3
    }

    override fun createView(context: Context): NDownloadSuspendIconLayout = NDownloadSuspendIconLayout(context)

    /** The window moves with the drag while a callback is set; [callback] hears the drag too. */
    fun setDragCallback(callback: NDownloadSuspendIconLayout.DragCallback?) {
        dragCallback = callback
        // Registers this window, not the given callback, with the view, so each drag moves the
        // window first; null unhooks both.
        getView().setOnDragCallback(if (callback == null) null else this)
    }

    fun setIconClickListener(listener: NDownloadSuspendIconView.OnIconClickListener?) {
        getView().icon.setOnIconClickListener(listener)
    }

    fun setIconUrl(url: String) {
        getView().icon.setDownloadIconUrl(url)
    }

    fun setIconState(state: DownloadState) {
        getView().icon.setDownloadState(state)
    }

    fun setDownloadCount(count: Int) {
        getView().icon.setDownloadCount(count)
    }

    override fun onDragStart(view: View) {
        dragCallback?.onDragStart(view)
    }

    override fun onDrag(view: View, x: Float, y: Float) {
        // Centres the view on the finger: a 120px-wide view at x = 500 gets its left edge at 440.
        moveTo((x - view.width / 2).toInt(), (y - view.height / 2).toInt())
        dragCallback?.onDrag(view, x, y)
    }

    override fun onDragEnd(view: View, x: Float, y: Float) {
        val screenWidth = getContext().resources.displayMetrics.widthPixels
        // Snaps to the side holding the release point: on a 1080px screen x = 400 gives 0 and x =
        // 700 gives 1080 minus the view width, while the height still follows the finger.
        moveTo(if (x < screenWidth / 2) 0 else screenWidth - view.width, (y - view.height / 2).toInt())
        dragCallback?.onDragEnd(view, x, y)
    }

    private fun moveTo(x: Int, y: Int) {
        // WindowManager.updateViewLayout throws for a view it does not hold, so moves made before
        // attach are dropped.
        if (!isAttached()) return
        getLayoutParams().x = x
        getLayoutParams().y = y
        getWindowManager().updateViewLayout(getView(), getLayoutParams())
    }
}
