package app.collections

import java.util.ConcurrentModificationException

// Pattern: Non-destructive but structure-checking List iteration.
// Throws ConcurrentModificationException if the list's size
// changes mid-iteration or an element is removed.

inline fun <T> List<T>.forEach(action: (T) -> Unit) {
    // Size is captured once, and a change during the loop throws before the next element is read.
    val initialSize = size
    for (i in 0 .. lastIndex) {
        if (initialSize != size) {
            throw ConcurrentModificationException()
        }
        // The check runs before each action, so a change made by the last action goes unnoticed.
        action(get(i))
    }
}

inline fun <T> List<T>.forEachReversed(action: (T) -> Unit) {
    val initialSize = size
    // This counts down from the last index, and an empty list gives an empty range.
    for (i in lastIndex downTo 0) {
        if (initialSize != size) {
            throw ConcurrentModificationException()
        }
        action(get(i))
    }
}

inline fun <T> List<T>.forEachReversedIndexed(action: (Int, T) -> Unit) {
    val initialSize = size
    for (i in lastIndex downTo 0) {
        if (initialSize != size) {
            throw ConcurrentModificationException()
        }
        action(i, get(i))
    }
}

/**
 * raiseElementError picks the check: false requires a fixed size, and true requires only that i is
 * still a valid index.
 */
inline fun <T> List<T>.forEachReversedIndexedChecked(raiseElementError: Boolean = false, action: (Int, T) -> Unit) {
    val initialSize = size
    for (i in lastIndex downTo 0) {
        // With raiseElementError set, elements may be removed while iterating as long as i stays in range:
        if (raiseElementError && i > lastIndex) throw ConcurrentModificationException()
        if (!raiseElementError && initialSize != size) throw ConcurrentModificationException()
        action(i, get(i))
    }
}

inline fun <T> List<T>.forEachIndexed(action: (Int, T) -> Unit) {
    val initialSize = size
    for (i in 0..lastIndex) {
        if (initialSize != size) {
            throw ConcurrentModificationException()
        }
        action(i, get(i))
    }
}
