/*
 * Lets observed emissions feed a ValueTimer by passing each value to setValue, while all other
 * timer calls are delegated unchanged to base.
 */
package app.browse.timer

import androidx.lifecycle.Observer

/**
 * 同时作为 [Observer]，将观察到的值透传给 [base] 计时器
 */
class ValueTimerObserver<T>(private val base: ValueTimer<T>) : ValueTimer<T> by base, Observer<T> {
    override fun onChanged(value: T) {
        base.setValue(value) // 将value值透传给base计时器
    }
}
