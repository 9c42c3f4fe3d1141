/*
 * On each tick, adds period to the shared start time, ignoring the tick value, then passes the new
 * time to launchBlock.
 */
package app.analytics

import kotlin.jvm.internal.Ref

class TimerTickAction(
    private val startTime: Ref.LongRef,
    private val period: Long,
    private val launchBlock: (tick: Long) -> Unit
) : Function1<Long?, Unit> {
    override fun invoke(tick: Long?) {
        // The LongRef is shared by reference, so every holder sees each update. For example, with
        // a start of 1000 and a period of 500, successive ticks pass 1500, then 2000.
        startTime.element += period
        launchBlock.invoke(startTime.element)
    }
}
