package download

/**
 * What the floating download icon shows for its entry: the progress while downloading, then
 * install, installing, finish, or resume for a paused download.
 */
sealed class DownloadState {
    data class Downloading(val progress: Int) : DownloadState()
    object Finish : DownloadState()
    object Install : DownloadState()
    object Installing : DownloadState()
    object Resume : DownloadState()
}
