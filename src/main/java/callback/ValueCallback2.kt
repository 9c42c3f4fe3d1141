/*
 * Single-method listener that hands one value of type T to its implementer.
 */
package callback

interface ValueCallback2<T> {
    fun onValue(value: T)
}
