/*
 * A Timer2 whose start and result callbacks also receive a value supplied through setValue,
 * configured with chained setters.
 */
package app.browse.timer

interface ValueTimer<T> : Timer2 {
    fun setDelay(delayInMills: Long): ValueTimer<T>

    fun setOnResult(onResult: (T?, Long) -> Unit): ValueTimer<T>

    fun setValue(value: T?)

    fun setOnStart(onStart: (T?) -> Unit): ValueTimer<T>
}
