package app.loghub

import android.util.Log
import org.json.JSONObject

/**
 * Queues the app's log events, each under the log store (or event key) it belongs to, and hands
 * them on in batches: at once for an immediate event, otherwise once BATCH_SIZE events wait.
 * This build has no log service, so a handed-on batch is written to logcat.
 */
object LoghubLogger {

    private const val TAG = "Loghub"
    private const val BATCH_SIZE = 20

    private val pending = ArrayList<Pair<String, String>>()

    /**
     * fromSDK marks events raised by an SDK rather than by the app.
     */
    @JvmStatic
    @JvmOverloads
    fun enqueueJsonObject(jsonObject: JSONObject, eventKey: String? = "event", immediate: Boolean = false, fromSDK: Boolean = false) {
        if (fromSDK) jsonObject.put("from_sdk", true)
        enqueue(eventKey ?: "event", jsonObject.toString(), immediate)
    }

    @JvmStatic
    fun logJsonObject(jsonObject: JSONObject, eventKey: String, immediate: Boolean) =
        enqueueJsonObject(jsonObject, eventKey, immediate)

    @JvmStatic
    fun logJsonString(json: String, eventKey: String, immediate: Boolean) = enqueue(eventKey, json, immediate)

    @JvmStatic
    fun log(content: JSONObject, logStore: String, immediate: Boolean) = enqueueJsonObject(content, logStore, immediate)

    private fun enqueue(key: String, content: String, immediate: Boolean) {
        val batch = synchronized(pending) {
            pending.add(key to content)
            if (!immediate && pending.size < BATCH_SIZE) return
            ArrayList(pending).also { pending.clear() }
        }
        batch.forEach { (store, json) -> Log.i(TAG, "$store $json") }
    }
}
