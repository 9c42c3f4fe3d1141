/*
 * Describes one download: source URL, headers, target file name and path, checksum, thread count,
 * executor, timeouts and the callbacks for connections, status and errors. The full constructor
 * swaps a null error handler for a DirectTaskExecutor, which ignores errors and runs every
 * positive confirmation, and a null header map for an empty one. Getters resolve unset values:
 * timeouts of -1 fall back to 5000, a null user agent becomes an empty string, and
 * getRedirectedUrl prefers a redirect stored in the headers over the original URL.
 */
package com.lg.ndownload;

import connection.ConnectionFactory;
import storage.DownloadStatusListener;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class DownloadRequest {

    public String fileName;
    public String filePath;
    public String url;
    public HashMap<String, String> headers;
    public Executor executor;

    public ConnectionFactory listener;
    public String checksum;
    public DownloadStatusListener storage;
    /**
     * Stays -1 only with the no-argument constructor; the full constructor stores whatever it is
     * given, including 0.
     */
    public int threadCount = -1;
    public ErrorHandler errorHandler;
    public String userAgent;

    // -1 means "not set", the defaults below are used instead
    public int connectTimeout = -1,readTimeout = -1;
    public static final int defaultConnectTimeout = 5000;
    public static final int defaultReadTimeout = 5000;
    public DownloadRequest(){
    }

    public DownloadRequest(String url, String userAgent, String fileName, String checksum, String filePath, ConnectionFactory listener, DownloadStatusListener storage, ErrorHandler errorHandler, int threadCount, Executor executor, HashMap<String, String> headers){
        this.url = url;
        this.userAgent = userAgent;
        this.fileName = fileName;
        this.filePath = filePath;
        this.executor = executor;
        this.listener = listener;
        this.checksum = checksum;
        this.storage = storage;
        this.threadCount = threadCount;
        if(errorHandler != null) this.errorHandler = errorHandler;
        else this.errorHandler = new DirectTaskExecutor();
        if(headers != null) this.headers = headers;
        else this.headers = new HashMap<>();
    }

    /**
     * Any value of zero or more counts as set, so 0 is returned as is; only negative values fall
     * back to 5000.
     */
    public int getConnectTimeout(){
        return connectTimeout > -1 ? connectTimeout: defaultConnectTimeout;
    }

    public DownloadStatusListener getStorage() {
        return storage;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public Executor getExecutor() {
        return executor;
    }

    public String getUserAgent(){
        return userAgent != null ? userAgent : "";
    }

    public String getRedirectedUrl(){
        // A value under the key download_redirected_url wins over url; with null headers or no
        // such key the original url is returned.
        return headers != null && headers.containsKey("download_redirected_url") ? headers.get("download_redirected_url") : url;
    }

    public ConnectionFactory getListener() {
        return listener;
    }

    public DownloadStatusListener getStorageInstance() {
        return storage;
    }

    /**
     * Lazily creates the map, so callers can add headers even after the no-argument constructor or
     * setHeaders(null).
     */
    public HashMap<String, String> getHeaders() {
        if(headers == null)
            headers = new HashMap<>();
        return headers;
    }

    public String getFileName() {
        return fileName;
    }

    public String getChecksum() {
        return checksum;
    }

    public int getReadTimeout() {
        return readTimeout > -1 ? readTimeout : defaultReadTimeout;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setConnectTimeout(int connectTimeout){
        this.connectTimeout = connectTimeout;
    }

    public void setStorage(DownloadStatusListener storage) {
        this.storage = storage;
    }

    public void setUserAgent(String userAgent){
        this.userAgent = userAgent;
    }

    public void setStorageInstance(DownloadStatusListener storage) {
        this.storage = storage;
    }

    /**
     * Accepts null; the next getHeaders call then replaces it with an empty map.
     */
    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
