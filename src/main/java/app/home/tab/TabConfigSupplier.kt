/*
 * Supplies a new MultiTabGuideHandler built with 24 on each call.
 */
package app.home.tab

import app.launch.MultiTabGuideHandler

internal object TabConfigSupplier : () -> MultiTabGuideHandler {

    override fun invoke(): MultiTabGuideHandler {
        return MultiTabGuideHandler(24)
    }

}
