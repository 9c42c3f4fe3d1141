/*
 * Adapts a function taking a nullable Long to an RxJava Consumer, passing each value through
 * unchanged.
 */
package app.analytics

import io.reactivex.functions.Consumer

class ConsumerWrapperFZero(private val f: (Long?) -> Unit) : Consumer<Long?> {
    override fun accept(t: Long?) {
        f(t)
    }
}
