package com.lg.ndownload;

/**
 * Codes returned by handleError; callers compare the result against these three values.
 */
public interface ErrorHandler {
    int ACTION_IGNORE = 0;
    int ACTION_RETRY = 1;
    int ACTION_CANCEL = 2;

    /**
     * 处理异常的回调
     * @param url 错误的下载的URL
     * @param exception 异常信息
     * @return 行为
     */
    int handleError(String url, Exception exception);

    /**
     * 重试回调
     * @param message 预备重试的消息
     */
    void confirm(String message, Runnable onRetry, Runnable onCancel);
}
