/*
 * Listener with two separate callbacks, each receiving a value of its own type.
 */
package callback

interface PairCallback<FIRST, SECOND> {
    fun onFirst(first: FIRST)
    fun onSecond(second: SECOND)
}
