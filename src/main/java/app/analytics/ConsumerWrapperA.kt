/*
 * Adapts a function taking a nullable Throwable to an RxJava Consumer, passing each value through
 * unchanged.
 */
package app.analytics

import io.reactivex.functions.Consumer

class ConsumerWrapperA(private val f: (Throwable?) -> Unit): Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        f(t)
    }
}
