/*
 * Declares a single-method interface whose call() takes no arguments and returns nothing.
 */
package app.callback

interface Callback {
    fun call()
}
