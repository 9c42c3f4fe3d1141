/*
 * Wraps a no-argument action as a Function0, so invoking the wrapper runs the action.
 */
package app.analytics

class InvokeActionLambda(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
