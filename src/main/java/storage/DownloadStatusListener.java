/*
 * Declares every event a download task reports upward, each with the task id as its first
 * argument: status and error changes, speed, elapsed time, content length, resolved thread count,
 * redirects, and progress as received and as saved.
 */
package storage;

import com.lg.ndownload.DownloadRequest;

import download.core.DownloadErrorCode;
import download.core.DownloadStatus;

import java.net.URLConnection;

/**
 * 下载任务向上层报告的全部事件；id 为请求的 filePath。
 */
public interface DownloadStatusListener {
    void onStatusChanged(String id, DownloadStatus status);

    void onError(String id, DownloadErrorCode errorCode, Exception exception);

    /** 每秒下载的字节数 */
    void onSpeedChanged(String id, float speed);

    /** 下载完成，elapsedTime 为累计下载用时 */
    void onElapsedTime(String id, long elapsedTime);

    void onContentLength(String id, long contentLength);

    void onThreadCountResolved(String id, int threadCount);

    /**
     * Unlike onUrlRedirected, this gets the DownloadRequest itself rather than the redirected URL
     * string.
     */
    void onUrlRedirecting(String id, URLConnection connection, DownloadRequest request);

    void onUrlRedirected(String id, URLConnection connection, String redirectedUrl);

    /** 每次收到数据时的进度，0 到 1 */
    void onProgressUpdated(String id, float percent);

    /** 记录保存后的进度，0 到 1 */
    void onProgressSaved(String id, float percent);
}
