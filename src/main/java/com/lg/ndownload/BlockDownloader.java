/*
 * Downloads one block of a request over HTTP on whichever thread runs it, and reports progress,
 * status and errors to a DownloadListener. run lowers that thread's priority and calls download.
 * download opens a connection for rangeStart..rangeEnd. A 206 body is written into the shared
 * target file at rangeStart, and a 200 body is written over the whole file. Progress, status
 * changes and the final error are posted to the executor, while errors found before reading call
 * the listener directly on the download thread. Another thread can stop the read loop through the
 * volatile paused flag, and the finally block picks the final status from autoPaused and paused.
 */
package com.lg.ndownload;

import connection.ConnectionFactory;
import connection.HttpConnectionFactory;
import download.core.DownloadErrorCode;
import download.core.DownloadStatus;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;

/**
 * 阻塞分块下载任务管理类
 */
public class BlockDownloader implements Runnable {
    /**
     * Upper bound of bytes taken from the stream per read, and so per write.
     */
    public static final int BUFFER_SIZE = 4096;
    /**
     * Only the 206 branch throttles progress with this; the 200 branch reports every chunk.
     */
    public static final int PROGRESS_INTERVAL_MS = 100;

    public final ConnectionFactory connectionFactory;
    public final File file;
    public final long rangeStart;
    public final long rangeEnd;
    /**
     * Starts at 0, so the first chunk of a 206 body is always reported at once because the current
     * time minus 0 exceeds the interval.
     */
    public long lastReportTime;
    public final ExecutorService executor;
    public final DownloadRequest task;
    public final DownloadListener listener;
    public final int threadId;
    public final int blockId;
    /**
     * Last status sent to the listener; setStatus compares against it, so the per-chunk
     * DOWNLOADING calls notify only once.
     */
    public DownloadStatus status;
    /**
     * Volatile because pause() writes it from another thread while the read loop checks it after
     * each read; a 4xx/5xx reply also sets it.
     */
    public volatile boolean paused = false;
    /**
     * Marks a stop caused by failure (null connection, 404 or exception), which makes the finally
     * block report AUTOPAUSED and classify lastException.
     */
    public boolean autoPaused = false;
    public Exception lastException = null;

    public BlockDownloader(DownloadRequest task, int threadId, int blockId, long rangeStart, long rangeEnd,
                           ExecutorService executor, DownloadListener listener) {
        this.task = task;
        this.listener = listener;
        this.executor = executor;
        this.threadId = threadId;
        this.blockId = blockId;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.connectionFactory = new HttpConnectionFactory();
        // Built from the same concatenation as the 200 branch's path, so every block of one
        // request writes into one shared file.
        this.file = new File(task.getChecksum() + task.getUserAgent());
    }

    private void reportError(int blockId, DownloadErrorCode errorCode, Exception e) {
        listener.onError(threadId, blockId, errorCode, e);
    }

    private void reportProgress(int blockId, long size) {
        listener.onProgress(threadId, blockId, size);
    }

    private void notifyStatus(int blockId, DownloadStatus downloadStatus) {
        DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " status changed to " + downloadStatus);
        listener.onStatusChanged(threadId, blockId, downloadStatus);
    }

    /**
     * Each close sits in its own try, so a failing close does not stop the remaining resources
     * from closing. Null arguments are skipped because download may fail before opening some of
     * them.
     */
    public final void closeResources(BufferedInputStream bis, BufferedOutputStream bos, HttpURLConnection connection, RandomAccessFile raf) {
        if (bis != null) {
            try {
                bis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bos != null) {
            try {
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (raf != null) {
            try {
                raf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " close stream");
    }

    /**
     * Posts the listener call to the executor so the download thread does not run listener code
     * for these errors.
     */
    public final void dispatchError(int blockId, DownloadErrorCode code, Exception e) {
        executor.execute(() -> reportError(blockId, code, e));
    }

    public final void dispatchProgress(int blockId, long size) {
        executor.execute(() -> reportProgress(blockId, size));
    }

    /**
     * Posts only on a change, so repeating the same status costs nothing. The field is updated
     * before posting, so later calls compare against the new value.
     */
    public final void setStatus(int blockId, DownloadStatus status) {
        if (this.status != status) {
            this.status = status;
            executor.execute(() -> notifyStatus(blockId, status));
        }
    }

    public final void download() {
        BufferedInputStream stream = null;
        BufferedOutputStream outputStream = null;
        HttpURLConnection connection = null;
        RandomAccessFile singleRaf = null;
        // Only set when an exception was caught; appended to the error log
        String reason = "";
        // Set when the 404 branch has already reported its own error code
        boolean notFoundReported = false;
        DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " [" + rangeStart + ", " + rangeEnd + ")  download is started");
        try {
            // The range bounds are passed on the request, so a server that honours them answers
            // 206 with only this block's bytes.
            connection = connectionFactory.openConnection(task.getRedirectedUrl(), task.getReadTimeout(), task.getConnectTimeout(), -1L,
                    rangeStart, rangeEnd, task.getHeaders());
            // No connection was made; the error is reported here and the block is marked
            // auto-paused for the finally block.
            if (connection == null) {
                autoPaused = true;
                listener.onError(threadId, blockId, DownloadErrorCode.DOWNLOAD_CONNECTION_ERROR, null);
                return;
            }
            int progress = -1;
            int responseCode = connection.getResponseCode();
            // Reported here with its own code; notFoundReported stops the finally block from
            // posting a second, connection-error report, though the status still becomes
            // AUTOPAUSED.
            if (responseCode == 404) {
                autoPaused = true;
                DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " not found error");
                listener.onError(threadId, blockId, DownloadErrorCode.HTTP_NOT_FOUND, null);
                notFoundReported = true;
            } else if (400 <= responseCode && responseCode <= 599) {
                // Other client and server errors count as a pause rather than an auto-pause, so
                // the finally block ends in PAUSED and the error is reported only here.
                paused = true;
                autoPaused = false;
                if (responseCode == 403) {
                    DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " resource forbidden error");
                    lastException = new ForbiddenResourceException(String.valueOf(responseCode));
                    listener.onError(threadId, blockId, DownloadErrorCode.RESOURCE_IS_FORBIDDEN, lastException);
                } else {
                    DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " encounter " + responseCode + " error");
                    lastException = new DownloadException(String.valueOf(responseCode));
                    listener.onError(threadId, blockId, DownloadErrorCode.DOWNLOAD_CONNECTION_ERROR, lastException);
                }
            } else if (responseCode == 206) {
                // Mode rw creates the file if absent, and seeking to rangeStart keeps this block's
                // bytes inside its own region of the shared file.
                singleRaf = new RandomAccessFile(file, "rw");
                singleRaf.seek(rangeStart);
                stream = new BufferedInputStream(connection.getInputStream());
                byte[] buf = new byte[BUFFER_SIZE];
                long currProgress = 0;
                while ((progress = stream.read(buf)) != -1) {
                    // The check comes after a read, so the bytes of that last read are dropped
                    // rather than written.
                    if (paused) {
                        setStatus(blockId, DownloadStatus.PAUSED);
                        break;
                    }
                    singleRaf.write(buf, 0, progress);
                    currProgress += progress;
                    // Bytes accumulate until more than 100 ms have passed since the last report;
                    // for example, three 4096-byte reads inside one window are sent as a single
                    // 12288.
                    if (System.currentTimeMillis() - lastReportTime > PROGRESS_INTERVAL_MS) {
                        dispatchProgress(blockId, currProgress);
                        currProgress = 0;
                        lastReportTime = System.currentTimeMillis();
                    }
                    setStatus(blockId, DownloadStatus.DOWNLOADING);
                }
                // Sends bytes written since the last throttled report, so the reported total for a
                // finished block adds up to what was written.
                if (!paused && currProgress != 0)
                    dispatchProgress(blockId, currProgress);
            } else if (responseCode == 200) {
                stream = new BufferedInputStream(connection.getInputStream());
                String path = task.getChecksum() + task.getUserAgent();
                // A 200 reply carries the whole body rather than the range, so writing starts from
                // the beginning of the file.
                boolean append = false;
                outputStream = new BufferedOutputStream(io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(new FileOutputStream(path, append), path, append));
                byte[] buf = new byte[BUFFER_SIZE];
                while ((progress = stream.read(buf)) != -1) {
                    if (paused) {
                        setStatus(blockId, DownloadStatus.PAUSED);
                        break;
                    }
                    outputStream.write(buf, 0, progress);
                    // No throttling here: each chunk's byte count is posted to the executor as it
                    // is written.
                    dispatchProgress(blockId, progress);
                    setStatus(blockId, DownloadStatus.DOWNLOADING);
                }
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            lastException = e;
            // Any failure, including network timeouts that Java raises as IOException, ends as an
            // auto-pause.
            autoPaused = true;
            reason = e.getLocalizedMessage();
        } finally {
            closeResources(stream, outputStream, connection, singleRaf);
            if (autoPaused) {
                setStatus(blockId, DownloadStatus.AUTOPAUSED);
                // IOException messages containing ENOSPC map to DISK_IS_FULL and other
                // IOExceptions map to DISK_IO_ERROR; a non-IO cause is sent as a connection error
                // unless a 404 was already reported.
                if (lastException instanceof IOException) {
                    if (lastException.getMessage() != null && lastException.getMessage().contains("ENOSPC")) {
                        dispatchError(blockId, DownloadErrorCode.DISK_IS_FULL, lastException);
                    } else {
                        dispatchError(blockId, DownloadErrorCode.DISK_IO_ERROR, lastException);
                    }
                } else if (!notFoundReported) {
                    dispatchError(blockId, DownloadErrorCode.DOWNLOAD_CONNECTION_ERROR, lastException);
                }
                DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " dispatch error -> " + reason);
            } else if (!paused) {
                setStatus(blockId, DownloadStatus.COMPLETED);
                DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " [" + rangeStart + ", " + rangeEnd + ") download complete");
            } else {
                setStatus(blockId, DownloadStatus.PAUSED);
                DownloadLogger.log(task, "thread " + threadId + " block " + blockId + " [" + rangeStart + ", " + rangeEnd + ") download paused");
            }
        }
    }

    /**
     * Takes effect only when the read loop next returns from a read, not immediately.
     */
    public void pause() {
        paused = true;
    }

    /**
     * setPriority can throw, for example a SecurityException, and the download must still go
     * ahead, so failures are only printed.
     */
    public final void lowerPriority() {
        try {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // The priority change applies to the executing thread and stays on it after run returns.
        lowerPriority();
        download();
    }
}
