/*
 * Keeps insertion order and drops the oldest element once maxSize is reached.
 */
package util.collect

import java.util.LinkedHashSet

class BoundedLinkedSet<T>(maxSize: Int) : LinkedHashSet<T>() {
    var maxSize = 0

    private fun pop() {
        if (size > 0) {
            val element = iterator().next()
            remove(element)
        }
    }

    /**
     * With maxSize 3, adding d to {a, b, c} removes a, giving {b, c, d}.
     */
    override fun add(element: T): Boolean {
        if (size == maxSize) {
            pop()
        }
        return super.add(element)
    }

    override val size: Int
        get() = super.size

    init {
        this.maxSize = maxSize
    }
}
