/*
 * Shared retry delay, retry limit and minimum thread count for downloads.
 */
package com.lg.ndownload;

/**
 * 下载相关的常量定义
 */
public class DownloadConstants {
    /** 重试延迟时间，毫秒 */
    public static final long RETRY_DELAY_MS = 2000;

    public static final int MAX_RETRIES = 5;

    public static final int MIN_THREAD_COUNT = 1;
}
