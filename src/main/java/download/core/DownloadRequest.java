/*
 * Holds the mutable state of a single download: source URL, save path, expected md5, task id,
 * timeouts, progress offsets and a status that stops changing once cancelled. The headers map
 * carries HTTP headers and also control entries: a redirected URL read by getRedirectedUrl, and a
 * flag that lets appendQueryParams replace the URL's query with an id parameter. Getters fill in
 * defaults for unset values, such as the 5 * 1000 timeouts, an empty save path and a zero content
 * length.
 */
package download.core;

import android.content.Context;

import java.util.HashMap;

import connection.ConnectionFactory;

import storage.DownloadStatusListener;

@Deprecated
public class DownloadRequest {
    /**
     * shouldAppendHeaderParam requires the URL to contain this substring before appendQueryParams
     * rewrites anything.
     */
    public static final String DOWNLOAD_HOST = "download.files.example";
    /**
     * Both defaults are 5 * 1000 = 5000, returned by the getters when the matching field is
     * negative.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 5 * 1000;
    public static final int DEFAULT_READ_TIMEOUT = 5 * 1000;

    public String url;
    public String savePath;
    public String taskId;
    public String displayName;
    public boolean autoInstall;

    public long resumeOffset;
    public long downloadedSize;

    /**
     * Boxed so an unset length stays null; getContentLength reports null as 0.
     */
    public Long contentLength;

    public ConnectionFactory callback;

    public HashMap<String, String> headers;

    public DownloadStatusListener listener;

    public Context context;

    public DownloadStatus status;

    /**
     * -1 means unset. Any negative value falls back to the default in the getter, while 0 is
     * returned as is; the same holds for connectTimeout.
     */
    public int readTimeout = -1;

    public int connectTimeout = -1;

    // 是否支持断点续传
    public boolean resumable = false;

    // Downloaded file's md5
    public String md5;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Builds a fresh single-entry map on each call; a null taskId is stored as a null value.
     */
    public HashMap<String, String> getIdParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", taskId);
        return params;
    }

    public void setCallback(ConnectionFactory callback) {
        this.callback = callback;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public int getReadTimeout() {
        return readTimeout > -1 ? readTimeout : DEFAULT_READ_TIMEOUT;
    }

    public int getConnectTimeout() {
        return connectTimeout > -1 ? connectTimeout : DEFAULT_CONNECT_TIMEOUT;
    }

    /**
     * Always starts with an empty headers map; resumeOffset, downloadedSize, contentLength, status
     * and listener stay at their defaults.
     */
    public DownloadRequest(String url, String savePath, String md5, String taskId, String displayName, boolean autoInstall, Context context, ConnectionFactory callback) {
        this.url = url;
        this.savePath = savePath;
        this.taskId = taskId;
        this.displayName = displayName;
        this.autoInstall = autoInstall;

        this.context = context;
        this.callback = callback;
        this.md5 = md5;

        this.headers = new HashMap<>();
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes by either side show up in both;
     * a null map becomes a new empty one.
     */
    public DownloadRequest(String url, String savePath, String md5, String taskId, String displayName, boolean autoInstall, Context context, ConnectionFactory callback, HashMap<String, String> headers) {
        this.url = url;
        this.savePath = savePath;
        this.taskId = taskId;
        this.displayName = displayName;
        this.autoInstall = autoInstall;

        this.context = context;
        this.callback = callback;
        this.md5 = md5;

        if (headers != null) {
            this.headers = headers;
        } else {
            this.headers = new HashMap<>();
        }
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setResumeOffset(long resumeOffset) {
        this.resumeOffset = resumeOffset;
    }

    public ConnectionFactory getCallback() {
        return callback;
    }

    /**
     * status starts null, so the first call always stores. Once it is CANCELLED every call is
     * ignored, and only a direct write to the public field can change it.
     */
    public void setStatus(DownloadStatus status) {
        // 取消下载后不再更新 Status
        if (this.getStatus() != DownloadStatus.CANCELLED) {
            this.status = status;
        }
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public long getResumeOffset() {
        return resumeOffset;
    }

    public String getSavePath() {
        return savePath != null ? savePath : "";
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    /**
     * Reads headers directly, so headers must not be null here. When the redirect key is present
     * its value is returned even if that value is null; otherwise the original url is returned.
     */
    public String getRedirectedUrl() {
        return headers.containsKey(DownloadKeys.REDIRECTED_URL_KEY) ? headers.get(DownloadKeys.REDIRECTED_URL_KEY) : url;
    }

    /**
     * Rewrites only when shouldAppendHeaderParam passes and the URL has a '?'. Everything from the
     * first '?' on is replaced: with taskId 42, path/f.apk?a=1&b=2 becomes path/f.apk?id=42. A URL
     * without '?' is left unchanged.
     */
    public void appendQueryParams() {
        if (!shouldAppendHeaderParam()) {
            return;
        }
        int idx = url.indexOf("?");
        if (idx != -1) {
            url = url.substring(0, idx) + buildQueryString();
        }
    }

    /**
     * Needs a non-null url. The flag entry must equal exactly "true", so "TRUE" or a missing key
     * gives false.
     */
    public final boolean shouldAppendHeaderParam() {
        String enableIdHeader = headers.containsKey("enable_download_header_param") ? headers.get("enable_download_header_param") : "";
        return url.contains(DOWNLOAD_HOST) && "true".equals(enableIdHeader);
    }

    /**
     * Prefixes the first pair with '?' and the rest with '&', with no URL encoding, in HashMap
     * iteration order. With only the id entry, taskId 42 gives ?id=42 and a null taskId gives
     * ?id=null.
     */
    public String buildQueryString() {
        HashMap<String, String> params = getIdParams();

        StringBuilder queryBuilder = new StringBuilder();
        int fieldsCount = 0;
        for (String param: params.keySet()) {
            if (fieldsCount++ == 0) {
                queryBuilder.append("?");
            } else {
                queryBuilder.append("&");
            }
            String value = params.get(param);
            queryBuilder.append(param)
                    .append("=")
                    .append(value);
        }
        return queryBuilder.toString();
    }

    public long getContentLength() {
        return contentLength == null ? 0 : contentLength;
    }

    /**
     * Recreates an empty map if setHeaders(null) cleared it, so callers of this getter never get
     * null.
     */
    public HashMap<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public boolean isResumable() {
        return resumable;
    }

    public String getMd5() {
        return md5;
    }

    public Context getContext() {
        return context;
    }

    public DownloadStatusListener getListener() {
        return listener;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setListener(DownloadStatusListener listener) {
        this.listener = listener;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only headers is initialized here; the timeouts stay -1 and the other fields stay null, zero
     * or false until set.
     */
    public DownloadRequest() {
        this.headers = new HashMap<>();
    }
}
