/*
 * Wraps a value so getContentIfNotHandled returns it on the first call and null afterwards, while
 * peekContent returns it every time.
 */
package app.lifecycle.event

/**
 * 用于[LiveData]。表示仅使用一次的事件
 */
class Event<T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * 如果未处理则返回内容。
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * 返回内容，即使事件已被处理
     */
    fun peekContent(): T {
        return content
    }
}
