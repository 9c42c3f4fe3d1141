package ellelio

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager

abstract class ElleLio<T : View>(
    private val context: Context,
    private val isSuspend: Boolean = true
) : ComponentCallbacks {
    /**
     * Created on first use (attach or getView), so createView and bindView run once, after
     * subclass construction.
     */
    @get:JvmName("lazyView")
    private val view: T by lazy { createAndBindView(context) }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val layoutParams = WindowManager.LayoutParams()

    private var attached: Boolean = false

    init {
        // Overlay types are used only when isSuspend is true. Otherwise the window belongs to the
        // app and needs an app window token.
        layoutParams.type = // need permission SYSTEM_ALERT_WINDOW
            if (isSuspend) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else WindowManager.LayoutParams.TYPE_PHONE // system level
            } else {
                WindowManager.LayoutParams.TYPE_APPLICATION
            }
        layoutParams.format = PixelFormat.RGBA_8888

        // 这些标志都是和城墙行为有关，这里FLAG_NOT_FOCUSABLE可以接收触摸事件，但是不能接受按键事件
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                // 不接受任何按键事件
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // Called from the base init, before subclass properties exist. Implementations may use
        // getContext() but must not touch their own fields.
        configureLayoutParams(layoutParams)
    }

    /**
     * adds the view to the window; calling it while attached is a no-op
     */
    fun attach() {
        if (isAttached()) return

        try {
            // Set before addView so a failing add can reset it. Any throwable is swallowed,
            // leaving the window detached with callbacks unregistered.
            attached = true
            windowManager.addView(view, layoutParams)
            // Registered only after addView succeeds, so a failed attach never leaves callbacks
            // behind.
            context.registerComponentCallbacks(this)
            onAttach()
        } catch (t: Throwable) {
            attached = false
        }
    }

    /**
     * removes the view from the window; calling it while not attached is a no-op
     */
    fun detach() {
        if (!isAttached()) return

        // Cleared first so a reentrant detach returns early. onDetach runs while the view is still
        // in the window.
        attached = false
        onDetach()
        context.unregisterComponentCallbacks(this)
        windowManager.removeView(view)
    }

    override fun onConfigurationChanged(configuration: Configuration) {}

    override fun onLowMemory() {}

    open fun onAttach() {}

    open fun onDetach() {}

    /**
     * subclass will use the returning view for this window
     */
    fun getView(): T {
        return view
    }

    fun getLayoutParams(): WindowManager.LayoutParams {
        return layoutParams
    }

    /**
     * return the context used to create, add, and remove this window
     */
    fun getContext(): Context {
        return context
    }

    /**
     * @return the window manager used to add the view to window
     */
    fun getWindowManager(): WindowManager {
        return windowManager
    }

    /**
     * @return whether this view is added to the window or not
     */
    fun isAttached(): Boolean {
        return attached
    }

    protected abstract fun createView(context: Context): T

    /**
     * called once with the view right after it is created on first access
     */
    open fun bindView(view: T) {

    }

    private fun createAndBindView(context: Context): T {
        val view = createView(context)
        bindView(view)
        return view
    }

    protected abstract fun configureLayoutParams(layoutParams: WindowManager.LayoutParams)
}
