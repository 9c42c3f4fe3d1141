/*
 * Queues exposure events for upload, drops any event whose id is already in recentIds, and sends
 * each queued event to LoghubLogger as one record once 100 are pending or a flush is forced. All
 * work runs as tasks on the disk IO executor, and only those tasks touch pendingEvents and
 * recentIds. Events of type "wechat_cpm" also go straight to ExposureReporter, and sendEvents
 * passes lists there without queueing them.
 */
package app.download.exposure

import app.analytics.BoundedLinkedSet
import app.config.AppExecutors
import app.loghub.LoghubLogger
import app.util2.JsonUtils
import com.gh.gamecenter.feature.exposure.ExposureEvent
import minigame.exposure.ExposureReporter
import com.aliyun.sls.android.producer.Log
import org.json.JSONObject

object ExposureManager {
    private const val MAX_BATCH_SIZE = 100
    private const val EXPOSURE_SOURCE = "exposure"
    /**
     * A set, so events that compare equal are kept once; it is cleared after every upload.
     */
    private val pendingEvents by lazy { HashSet<ExposureEvent>()}
    private val recentIds by lazy { BoundedLinkedSet<String>(300) }

    fun trackEvent(event: ExposureEvent) {
        AppExecutors.diskIO().execute {
            // This report runs before the duplicate check, so a repeated cpm event is still passed
            // to the reporter.
            if (event.payload.miniGameType == "wechat_cpm") {
                ExposureReporter.recordExposure(event)
            }
            if (!recentIds.contains(event.id)) {
                pendingEvents += event
                recentIds += event.id
            }
        }
    }

    fun trackEvents(eventList: List<ExposureEvent>) {
        AppExecutors.diskIO().execute {
            eventList.forEach {
                if (it != null && !recentIds.contains(it.id)) {
                    pendingEvents += it
                    recentIds += it.id
                }
            }
            // The flush is queued as a separate task, so its size check sees every event this
            // batch added.
            flush()
        }
    }

    fun sendEvents(eventList: List<ExposureEvent>) {
        AppExecutors.diskIO().execute {
            if (eventList.isNotEmpty()) {
                ExposureReporter.recordExposures(eventList.toSet())
            }
        }
    }

    fun flush(force: Boolean = false) {
        AppExecutors.diskIO().execute {
            // The threshold is a minimum, not a chunk size: 130 pending events are uploaded
            // together in one pass.
            if (pendingEvents.size < MAX_BATCH_SIZE && !force) {
                return@execute
            }
            // A forced flush with nothing pending stops here.
            if (pendingEvents.size == 0) return@execute
            // The force flag is passed on as the logger's sync flag.
            uploadEvents(pendingEvents, force)
            pendingEvents.clear()
        }
    }

    private fun uploadEvents(events: HashSet<ExposureEvent>, isSync: Boolean) {
        events.forEach {
            // A forced flush hands the records on at once.
            LoghubLogger.log(JSONObject(buildEventRecord(it).content), EXPOSURE_SOURCE, isSync)
        }
    }

    private fun buildEventRecord(event: ExposureEvent): Log {
        val eventRecord = Log(System.currentTimeMillis())
        eventRecord.putContent("__id", event.id)
        eventRecord.putContent("payload", JsonUtils.toJson(event.payload))
        eventRecord.putContent("event", event.event.toString())
        // Each doubled bracket becomes a single one, so "[[1]]" turns into "[1]" and then into
        // "[1]".
        eventRecord.putContent("source", fixBrackets(JsonUtils.toJson(event.source)))
        eventRecord.putContent("meta", JsonUtils.toJson(event.meta))
        eventRecord.putContent("real_millisecond", event.timeInMillisecond.toString())
        // A null trace is logged as an empty string rather than being left out.
        eventRecord.putContent("e-traces",
                if (event.eTrace == null) ""
                else fixBrackets(event.eTrace?.let { JsonUtils.toJson(it) ?: "" } ?: ""))
        return eventRecord
    }

    private fun fixBrackets(jsonWithMultipleBracket: String): String {
        return jsonWithMultipleBracket.replace("[[", "[").replace("]]", "]")
    }
}
