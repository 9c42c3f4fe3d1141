package app.download

/**
 * Counts the downloads of this process that ran to completion.
 */
internal object DownloadCompletionTracker {

    var completedCount: Int = 0
        private set

    fun onCompleted() {
        completedCount++
    }
}
