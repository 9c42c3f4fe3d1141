/*
 * Collects download settings through chained with-methods, each storing one value and returning
 * the same builder, and build passes them all to the full DownloadRequest constructor. Unset
 * fields keep Java defaults, so threadCount reaches the request as 0 rather than -1, and since the
 * builder has no timeout fields, built requests keep the -1 timeouts that resolve to 5000.
 */
package com.lg.ndownload;

import connection.ConnectionFactory;
import storage.DownloadStatusListener;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class DownloadRequestBuilder {
    public String fileName;
    public String filePath;
    public String url;
    public HashMap<String, String> headers;
    public Executor executor;
    public ConnectionFactory listener;
    public String checksum;
    public DownloadStatusListener storage;
    public int threadCount;
    public String userAgent;
    public ErrorHandler errorHandler;

    public DownloadRequestBuilder(){}

    /**
     * Each call makes a new request; a null errorHandler or headers map is replaced inside the
     * constructor, but a non-null header map from withHeaders is stored as the same object, so
     * later changes to it show in every request built from it.
     */
    public DownloadRequest build(){
        return new DownloadRequest(url, userAgent, fileName, checksum, filePath, listener, storage, errorHandler, threadCount, executor, headers);
    }

    public DownloadRequestBuilder withExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public DownloadRequestBuilder withStorage(DownloadStatusListener storage) {
        this.storage = storage;
        return this;
    }

    public DownloadRequestBuilder withThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public DownloadRequestBuilder withErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    public DownloadRequestBuilder withUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public DownloadRequestBuilder withListener(ConnectionFactory listener) {
        this.listener = listener;
        return this;
    }

    public DownloadRequestBuilder withHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public DownloadRequestBuilder withFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequestBuilder withChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public DownloadRequestBuilder withFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadRequestBuilder withUrl(String url) {
        this.url = url;
        return this;
    }
}
