/*
 * Probes a download before it starts: run rejects an empty URL, then performPreDownload opens a
 * connection through the request's ConnectionFactory, handles 404 and 403, follows up to five
 * 301/302 redirects, and works out the content length and whether byte ranges are supported. It
 * then creates and sizes the local file if absent and reports the result through onLengthKnown.
 * Failures, including runtime exceptions and Errors, are reported through the listener's onError
 * rather than thrown.
 */
package com.lg.ndownload;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import download.core.DownloadErrorCode;
import connection.ConnectionFactory;

public class PreDownloader implements Runnable {
    public final DownloadRequest task;
    public final PreDownloadListener listener;
    public final ConnectionFactory connector;

    public PreDownloader(DownloadRequest task, PreDownloadListener listener) {
        this.task = task;
        this.listener = listener;
        this.connector = task.getListener();
    }

    /**
     * Sends a HEAD request for the first two bytes and treats only a 206 Partial Content reply as
     * range support; I/O failures return false. It opens a plain URL connection, so the request's
     * headers are not sent.
     */
    public final boolean probeRangeSupport(String formatUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(formatUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("HEAD");
            connection.addRequestProperty("Accept-Ranges", "bytes");
            connection.setRequestProperty("Range", "bytes=0-1");
            connection.setConnectTimeout(task.getConnectTimeout());
            connection.setReadTimeout(task.getReadTimeout());
            return connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    public final void performPreDownload() {
        HttpURLConnection connection = null;
        try {
            connection = connector.openConnection(task.getRedirectedUrl(), task.getReadTimeout(), task.getConnectTimeout(), -1L, -1L, -1L, task.getHeaders());

            if (connection == null) {
                listener.onError(DownloadErrorCode.PRE_DOWNLOAD_CONNECTION_ERROR, null);
                return;
            }

            int responseCode;
            String finalFileName = "";
            int redirectTries = 0;
            responseCode = connection.getResponseCode();

            // Only the first response is checked for 404 and 403; responses after a redirect are
            // not.
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK : {
                    break;
                }
                case HttpURLConnection.HTTP_NOT_FOUND : {
                    listener.onError(DownloadErrorCode.HTTP_NOT_FOUND, null);
                    return;
                }
                case HttpURLConnection.HTTP_FORBIDDEN : {
                    // The server's error body, with its lines joined without separators, becomes
                    // the exception message.
                    String msg = readStream(connection.getErrorStream());
                    listener.onError(DownloadErrorCode.RESOURCE_IS_FORBIDDEN, new Exception(msg));
                    return;
                }
                default:
                    break;
            }

            // Each 301/302 replaces the request URL with the Location header and reconnects; the
            // counter rises after each followed redirect, so after following a sixth the loop
            // throws RedirectLimitException, which the catch reports as
            // PRE_DOWNLOAD_INTERNAL_ERROR.
            do {
                if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                        || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {

                    listener.onRedirect(connection, task);
                    finalFileName = connection.getHeaderField("Location");
                    task.setUrl(finalFileName);
                    connection.disconnect();

                    connection = connector.openConnection(task.getRedirectedUrl(), task.getReadTimeout(), task.getConnectTimeout(), -1L, -1L, -1L, task.getHeaders());
                    responseCode = connection.getResponseCode();
                } else {
                    break;
                }

                if (++redirectTries > 5) {
                    throw new RedirectLimitException("Redirect over 5 times with this " + finalFileName);
                }
            } while (true);

            // finalFileName holds the last Location value, so onFileName fires only after at least
            // one redirect.
            if (!TextUtils.isEmpty(finalFileName)) {
                listener.onFileName(connection, finalFileName);
            }

            // getContentLength returns an int and gives -1 when the length is unknown or too
            // large; the header is then parsed as a long, so a 3000000000-byte file still gets its
            // length.
            long length = connection.getContentLength();

            if (length == -1) {
                String lengthHeader = connection.getHeaderField("content-length");
                if (lengthHeader != null) {
                    long value = Long.parseLong(lengthHeader);
                    if (value != -1) {
                        length = value;
                    }
                }

            }

            // A missing or different Accept-Ranges header triggers the HEAD probe, sent to the
            // last redirect target if there was one.
            boolean canPatch = "bytes".equals(connection.getHeaderField("Accept-Ranges"));

            // check again
            if (!canPatch) {
                canPatch = probeRangeSupport(TextUtils.isEmpty(finalFileName) ? task.getRedirectedUrl() : finalFileName);
            }
            // The file is created only when absent and only if its parent exists or can be made;
            // an existing file keeps its current length.
            File file = new File(task.getChecksum() + task.getUserAgent());
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null && (parentFile.exists() || parentFile.mkdirs())) {
                    RandomAccessFile raf = new RandomAccessFile(file, "rw");
                    raf.setLength(length);
                    raf.close();
                }
            }
            listener.onLengthKnown(length, canPatch);
        } catch (Throwable t) {
            // Errors are wrapped in IllegalStateException so onError always receives an Exception.
            if (t instanceof Exception) {
                listener.onError(DownloadErrorCode.PRE_DOWNLOAD_INTERNAL_ERROR, (Exception) t);
            } else {
                listener.onError(DownloadErrorCode.PRE_DOWNLOAD_INTERNAL_ERROR, new IllegalStateException(t.getLocalizedMessage()));
            }
        } finally {
            // Disconnects whichever connection is current, including the last one opened after
            // redirects.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final String readStream(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            sb.append(line);
        }
        in.close();
        return sb.toString();
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(task.getRedirectedUrl())) {
            listener.onError(DownloadErrorCode.EMPTY_URL, null);
            return;
        }
        performPreDownload();
    }
}
