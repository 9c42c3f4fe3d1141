/*
 * Flattens an exposure event into a list: the events in its trace come first, then the event
 * itself with its trace set to an empty list; a null event gives an empty list.
 */
package app.download.exposure

import com.gh.gamecenter.feature.exposure.ExposureEvent

object EventTraceSplitter {
    fun splitTrace(event: ExposureEvent?): List<ExposureEvent> {
        val events = mutableListOf<ExposureEvent>()
        if (event != null) {
            val ev = event.copy()
            if (ev.eTrace == null) {
                events.add(ev)
            } else {
                events.addAll(ev.eTrace!!)
                events.add(detachTrace(ev))
            }
        }
        return events
    }

    private fun detachTrace(event: ExposureEvent): ExposureEvent {
        event.eTrace = mutableListOf()
        return event
    }
}
