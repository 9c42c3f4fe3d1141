package app.exposure

import app.launch.FloatingWindowHandler
import kotlin.jvm.internal.Lambda

/** 悬浮窗关闭回调 */
internal class FloatingWindowCloseAction(
    private val fragment: CustomPageFragment,
    private val floatingWindowHandler: FloatingWindowHandler
) : Lambda<Unit>(0), () -> Unit {
    /**
     * The helper's view is hidden before the handler is closed.
     */
    override fun invoke() {
        fragment.floatViewHelper.hide()
        floatingWindowHandler.close()
    }
}
