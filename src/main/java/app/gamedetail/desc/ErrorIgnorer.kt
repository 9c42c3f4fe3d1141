/*
 * Discards any Throwable it receives, for use as an RxJava error callback.
 */
package app.gamedetail.desc

object ErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
