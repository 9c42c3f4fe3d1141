/*
 * Adapts a function of any type T to an RxJava Consumer, passing each value through unchanged.
 */
package app.analytics

import io.reactivex.functions.Consumer

class ConsumerWrapperD<T>(private val f: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        f(t)
    }
}
