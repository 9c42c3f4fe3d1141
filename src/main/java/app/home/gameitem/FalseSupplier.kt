/*
 * A shared, stateless supplier; every invocation returns false.
 */
package app.home.gameitem

object FalseSupplier : () -> Boolean {
    override operator fun invoke(): Boolean {
        return false
    }
}
