/*
 * Callbacks for status changes, progress and errors, each tagged with a block index and a thread
 * index.
 */
package com.lg.ndownload;

import download.core.DownloadErrorCode;
import download.core.DownloadStatus;

public interface DownloadListener {
    void onStatusChanged(int blockIndex, int threadIndex, DownloadStatus status);
    void onProgress(int blockIndex, int threadIndex, long progress);
    void onError(int blockIndex, int threadIndex, DownloadErrorCode errorCode, Exception e);
}
