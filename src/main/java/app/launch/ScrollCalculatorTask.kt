/*
 * Chain step that enables the given auto-play manager when handled; its state starts at 2, so it
 * waits for no data.
 */
package app.launch

import app.video.autoplay.AutoPlayManager

class ScrollCalculatorTask(priority: Int, private val scrollCalculatorHelper: AutoPlayManager) : PriorityChainHandler(priority) {
    init {
        state = 2
    }

    override fun handle(): Boolean {
        scrollCalculatorHelper.enable()
        return true
    }
    fun getScrollHelper() : AutoPlayManager {
        return scrollCalculatorHelper
    }
}
