/*
 * Insertion-ordered set capped at maxSize: adding while full first evicts the oldest element.
 */
package app.analytics

import java.util.LinkedHashSet

class BoundedLinkedSet<T>(var maxSize: Int) : LinkedHashSet<T>() {

    override val size: Int
        get() = super.size


    override fun add(element: T): Boolean {
        // Evicts even when element is already present.
        if (this.size == maxSize) {
            pop()
        }

        return super.add(element)
    }


    private fun pop() {
        if (size > 0) {
            val item = iterator().next()

            remove(item)
        }
    }
}
