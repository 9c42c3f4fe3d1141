/*
 * Checks, through Robolectric's log shadow, that events queued with the immediate flag false are
 * held back. When an event is logged with the flag true, the held events are written to the Loghub
 * tag in queue order, followed by the immediate one.
 */
package app.loghub

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoghubLoggerTest {

    @Test
    fun eventsWaitForABatchUntilAnImmediateOneSendsThemAll() {
        // sends what earlier tests in this run left waiting
        LoghubLogger.log(JSONObject(), "flush", true)
        // Clearing after the flush keeps its own log line out of the counts below.
        ShadowLog.clear()
        LoghubLogger.enqueueJsonObject(JSONObject().put("n", 1), "score", false)
        LoghubLogger.enqueueJsonObject(JSONObject().put("n", 2), "score", false)
        // Nothing reaches the tag yet, because both events were queued with the flag false.
        assertEquals(0, ShadowLog.getLogsForTag("Loghub").size)

        LoghubLogger.log(JSONObject().put("n", 3), "halo-api-device-installed", true)
        val sent = ShadowLog.getLogsForTag("Loghub").map { it.msg }
        // Each line is the event name, a space and the object's JSON.
        assertEquals(listOf("score {\"n\":1}", "score {\"n\":2}", "halo-api-device-installed {\"n\":3}"), sent)
    }
}
