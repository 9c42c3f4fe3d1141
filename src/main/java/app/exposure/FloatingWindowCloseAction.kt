package app.exposure

import app.launch.FloatingWindowTask
import kotlin.jvm.internal.Lambda

/** 悬浮窗关闭回调 */
internal class FloatingWindowCloseAction(
    private val fragment: CustomPageFragment,
    private val floatingWindowHandler: FloatingWindowTask
) : Lambda<Unit>(0), () -> Unit {
    /**
     * The float view is hidden before the handler is closed.
     */
    override fun invoke() {
        fragment.floatViewAnimationHelper.hideImmediately()
        floatingWindowHandler.onCloseClicked()
    }
}
