/*
 * Collects request fields through chained setters, each returning the builder itself, and passes
 * them to the DownloadRequest constructor that takes headers. Fields that are never set pass on as
 * null or false.
 */
package download.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import connection.ConnectionFactory;

@Deprecated
public class DownloadRequestBuilder {
    public String url;
    public String md5;
    public String savePath;
    public String taskId;
    public String displayName;

    public boolean autoInstall;
    public Context context;

    public ConnectionFactory callback;

    public HashMap<String, String> headers;

    public DownloadRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequestBuilder setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public DownloadRequestBuilder setCallback(ConnectionFactory callback) {
        this.callback = callback;
        return this;
    }

    public DownloadRequestBuilder setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public DownloadRequestBuilder setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public DownloadRequestBuilder setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public DownloadRequestBuilder setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /**
     * Stores the map reference. build passes it on unchanged, so every request built from this
     * builder shares the same map.
     */
    public DownloadRequestBuilder setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Can be called repeatedly; each call makes a new request, and a null headers value becomes an
     * empty map inside that request.
     */
    public DownloadRequest build() {
        return new DownloadRequest(url, savePath, md5, taskId, displayName, autoInstall, context, callback, headers);
    }
}
