/*
 * Forwards each position unchanged to the wrapped closure, adding nothing.
 */
package app.gamelist

class ExposureCallback(
    val exposureClosure: (Int) -> Unit
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        exposureClosure.invoke(position)
    }
}
