/*
 * Stack whose push first removes the oldest entries at index 0, so a push never leaves more than
 * maxSize items.
 */
package app.download

import java.util.Stack

/**
 * 有限深度，保证栈内的监听者不大于 [maxSize]
 */
class BoundedStack<T>(private var maxSize: Int) : Stack<T>() {
    public override fun push(item: T): T {
        while (size >= maxSize) removeAt(0)
        return super.push(item)
    }

    public override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }
}
