package app.home.tab

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import callback.TabParent

/**
 * Every message, whatever its content, reports an automatic collapse and then runs the collapse
 * callback. Serves both HomeFragment and ToolbarWrapperFragment, the two tab parents with a pull-down
 * push.
 */
@SuppressLint("HandlerLeak")
class AutoCollapseHandler(
    private val fragment: TabParent,
    private val onCollapsed: () -> Unit,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Report is sent before the callback so it reflects the state before collapsing.
        fragment.onActionRequested("自动收起")
        onCollapsed.invoke()
    }
}
