package app.analytics

/**
 * A shared no-argument action that does nothing when invoked.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
