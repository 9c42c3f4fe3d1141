package app.home.tab

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Any message reports the push close as "自动收起", then runs the collapse callback.
 */
internal class AutoCollapseHandler(
    private val homeFragment: HomeFragment,
    private val onCollapse: () -> Unit,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // The message content is never read, so every message triggers a collapse.
        super.handleMessage(msg)
        homeFragment.onActionRequested("自动收起")
        onCollapse()
    }

}
