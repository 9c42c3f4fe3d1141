/*
 * Callbacks PreDownloader uses to report a redirect, the file name, the content length with range
 * support, or an error.
 */
package com.lg.ndownload;

import download.core.DownloadErrorCode;

import java.net.URLConnection;

public interface PreDownloadListener {
    void onFileName(URLConnection connection, String filename);
    void onError(DownloadErrorCode code, Exception reason);
    void onRedirect(URLConnection connection, DownloadRequest task);
    void onLengthKnown(long length, boolean canPatch);
}
