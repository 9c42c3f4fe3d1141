/*
 * Puts a content view into the launch chain. setContent stores the view and a show flag, which set
 * the state that handle reads. handle then either passes straight to the next handler or waits
 * until the view reports ready.
 */
package app.launch

import app.content.ContentView

/**
 * 内容处理类
 */
class ContentHandler(priority: Int) : PriorityChainHandler(priority) {
    private var content: ContentView? = null

    override fun handle(): Boolean {
        if (state == STATE_WAITING) {
            // 不满足条件，直接执行下一个
            proceed()
        } else if (state == STATE_SHOWING) {
            // 内容就绪后执行下一个
            content?.runWhenReady {
                proceed()
            }
            // 返回true，标记为完成状态
            return true
        }
        // READY means setContent has not run yet, so the handler stays at the head of the queue
        // until setContent starts it again.
        return false
    }

    fun setContent(content: ContentView?, shouldShow: Boolean) {
        this.content = content
        if (state == STATE_READY) {
            if (shouldShow && content != null) {
                state = STATE_SHOWING
                start()
            } else {
                proceed()
            }
        } else {
            if (shouldShow && content != null) {
                state = STATE_SHOWING
            } else {
                state = STATE_WAITING
            }
        }
    }
}
