/*
 * Advances the home fragment's chain to its next step, if a chain exists.
 */
package app.home.tab

internal class DismissPlayerAction(private val homeFragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        homeFragment.chain?.startNext()
    }

}
