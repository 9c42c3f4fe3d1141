/*
 * Declares a Timer2 whose delay, start callback and result callback are set through setters that
 * return the timer for chaining.
 */
package app.browse.timer

interface ChainableTimer : Timer2 {
    fun setDelay(delayInMills: Long): ChainableTimer

    fun setOnResult(onResult: (Long) -> Unit): ChainableTimer

    fun setOnStart(onStart: () -> Unit): ChainableTimer
}
