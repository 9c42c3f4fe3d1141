package app.platform

/**
 * Download and install faults, each an event id with key-value pairs, reported through Sentry.
 */
object DownloadLogger {

    /**
     * kv holds keys and values in turns; a null value is sent as an empty string.
     */
    @JvmStatic
    fun logEvent(event: String, vararg kv: String?) {
        SentryReporter.sendSentryEvent(event, *kv.map { it ?: "" }.toTypedArray())
    }

    @JvmStatic
    fun log(event: String, vararg kv: String?) = logEvent(event, *kv)
}
