package app.exposure

import app.launch.FloatingWindowTask
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import kotlin.jvm.internal.Lambda

/** 悬浮窗列表回调 */
internal class FloatingWindowListAction(
    private val floatingWindowHandler: FloatingWindowTask
) : Lambda<Unit>(1), (List<FloatingWindowEntity>) -> Unit {
    /**
     * The list is passed through unchanged, so an empty list reaches setFloatingWindows as is.
     */
    override fun invoke(floatingWindows: List<FloatingWindowEntity>) {
        floatingWindowHandler.setFloatingWindows(floatingWindows)
    }
}
