/*
 * The states a download can be in; DownloadRequest.setStatus treats CANCELLED as final.
 */
package download.core;

public enum DownloadStatus {
    COMPLETED, CANCELLED, PAUSED, AUTOPAUSED, WAITINGWIFI, DOWNLOADING, QUEUED, UNKNOWN;
}
