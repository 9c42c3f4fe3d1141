/*
 * Wraps a position closure as a function object that passes each position straight through.
 */
package app.home.gameitem

class ExposureIndexCallback(private val exposureClosure: (position: Int) -> Unit) : (Int) -> Unit {
    override fun invoke(position: Int) {
        exposureClosure(position)
    }
}
