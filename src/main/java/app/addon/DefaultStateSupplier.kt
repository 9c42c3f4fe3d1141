/*
 * Builds a new PriorityChain on every call, so callers never share an instance.
 */
package app.addon

import app.launch.PriorityChain

val DefaultStateSupplier: () -> PriorityChain = {
    PriorityChain()
}
