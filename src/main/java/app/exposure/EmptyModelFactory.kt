/*
 * Each invocation creates a new PriorityChain with no arguments.
 */
package app.exposure

import app.launch.PriorityChain
import kotlin.jvm.internal.Lambda

object EmptyModelFactory : Lambda<PriorityChain>(0), () -> PriorityChain {
    override fun invoke(): PriorityChain = PriorityChain()
}
