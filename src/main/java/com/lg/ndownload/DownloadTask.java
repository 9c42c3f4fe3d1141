/*
 * Runs one file download. It loads or creates the persisted DownloadEntry, asks a PreDownloader
 * for the file length when it is unknown, then splits the file into byte ranges and runs
 * BlockDownloader jobs on the request's executor. The pre-downloader and block downloaders call
 * back into this object through onLengthKnown, onProgress, onStatusChanged and onError, which
 * update the entry, save it through DownloadManager and recompute the overall status. Each
 * listener notification is posted to the shared executor rather than called inline. Retries run on
 * a lazily created Timer, and a completed or deleted task removes its entry and sets destroyed,
 * which makes pending timer checks do nothing.
 */
package com.lg.ndownload;

import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;

import download.core.DownloadErrorCode;
import download.core.DownloadStatus;
import storage.DownloadStatusListener;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

/**
 * 下载任务类
 * 处理下载请求，包括任务调度、断点续传和错误处理
 */
public class DownloadTask implements DownloadListener, PreDownloadListener {

    // 下载配置
    public final DownloadRequest request;
    /**
     * Storage object taken from the request; each of its callbacks is invoked from a task posted
     * to executor, never on the calling thread.
     */
    public final DownloadStatusListener listener;
    /**
     * Pool from DownloadExecutors used for listener callbacks and handed to each BlockDownloader;
     * the block jobs themselves are submitted to request.getExecutor().
     */
    public final ExecutorService executor;
    /**
     * Fixed at construction; with range support it sizes the per-slot arrays, so at most this many
     * blocks download at once.
     */
    public final int threadCount;

    // 下载块相关
    public DownloadEntry entry;
    /**
     * Starts as DEFAULT_BLOCK_LENGTH, which calculateBlockCount uses as its size threshold, and is
     * then replaced by fileSize / blockCount in onLengthKnown.
     */
    public long blockLength = DEFAULT_BLOCK_LENGTH;
    /**
     * Copied from the entry at construction and recomputed in onLengthKnown; dispatchBlocks and
     * refreshStatus check completion flags for ids 0 to blockCount - 1.
     */
    public int blockCount;
    /**
     * Indexed by worker slot (0 to threadCount - 1), not by block id; a slot that is DOWNLOADING
     * or QUEUED is skipped when blocks are reassigned.
     */
    public DownloadStatus[] blockStatuses;
    /**
     * Per-slot error counters; Integer so slots never touched stay null, which sumErrorCounts
     * skips.
     */
    public Integer[] blockErrorCounts;
    /**
     * Indexed by block id; set when a slot takes the block, cleared for that block on its error
     * and for all blocks on pause, so findNextBlock can hand it out again.
     */
    public Boolean[] blockInUse;
    /**
     * Allocated on the first startBlocks call and reused afterward; pauseTask pauses each non-null
     * entry.
     */
    public BlockDownloader[] blockTasks;

    // 重试相关
    public int retryCount = 0;
    /**
     * Created by the first scheduled retry or restart and cancelled only in selfDestruct.
     */
    public Timer retryTimer = null;
    /**
     * Counts rounds in which every slot had failed; reset by startTask and by any progress, and
     * once it reaches MAX_BLOCK_ERRORS the next block error pauses the task.
     */
    public int errorCount = 0;
    /**
     * Time of the last stall-triggered redispatch; checkStall waits until more than
     * getStallTimeout() ms have passed since it.
     */
    public long lastCheckTime = 0;

    // 状态相关
    public boolean paused = false;
    /**
     * Armed by checkStall after a block error and cleared when the delayed redispatch runs;
     * volatile because callbacks arrive from worker threads.
     */
    public volatile boolean checkPending = false;
    /**
     * Read by TimerTask bodies on the Timer thread, hence volatile.
     */
    public volatile DownloadStatus status = DownloadStatus.UNKNOWN;
    /**
     * Set once by selfDestruct; scheduled retries check it when they fire.
     */
    public volatile boolean destroyed = false;

    // 时间相关
    public long lastProgressTime;
    /**
     * Time of the last speed report; reportProgress only accumulates bytes until more than
     * REFRESH_INTERVAL_MS has passed since it.
     */
    public long lastNotifyTime;
    /**
     * Zero until updatePeriodEnd first runs; afterward unforced updates within 1000 ms of it are
     * skipped.
     */
    public long lastPeriodEnd;

    // 进度跟踪
    public long pendingBytes;

    // 常量定义
    public static final int MAX_CONNECTION_RETRIES = 5;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, small enough to compute in int before widening to long.
     */
    public static final long DEFAULT_BLOCK_LENGTH = 50 * 1024 * 1024;
    /**
     * Scales the stall timeout in getStallTimeout together with MAX_BLOCK_ERRORS.
     */
    public static final int STALL_CHECK_MS = 500;
    public static final int REFRESH_INTERVAL_MS = 500;
    /**
     * Minimum gap in ms between entry saves and onProgressSaved callbacks in onProgress.
     */
    public static final int PROGRESS_THROTTLE_MS = 100;
    /**
     * Limit used three ways: per-slot errors before the stall check is bypassed, rounds of
     * all-slot failure before pausing, and the divisor in getStallTimeout.
     */
    public static final int MAX_BLOCK_ERRORS = 3;

    /**
     * 创建新的下载任务实例
     */
    public static DownloadTask create(DownloadRequest request) {
        return new DownloadTask(request);
    }

    /**
     * A saved entry for the same file path is reused, and its stored URL replaces the request's so
     * a resumed download keeps the address recorded earlier.
     */
    public DownloadTask(DownloadRequest request) {
        this.request = request;

        // 初始化
        this.executor = DownloadExecutors.getExecutor();
        this.listener = request.getStorage();

        // 下载记录
        this.entry = DownloadManager.getInstance().getEntry(request.getFilePath());
        if (entry == null) {
            // No saved record: a fresh entry is built from the file path and the request's
            // redirected URL.
            entry = DownloadEntry.obtain(request.getFilePath(), request.getRedirectedUrl());
        } else {
            request.setUrl(entry.url);
        }

        // 文件路径为空时，由请求信息重新拼接
        if (entry.filePath == null || "".equals(entry.filePath)) {
            // An empty path is rebuilt from the request's checksum followed by its user agent
            // string.
            entry.filePath = request.getChecksum() + request.getUserAgent();
        }

        // 配置参数
        this.blockCount = entry.blockCount;
        // Must run after the entry is resolved, because a saved downloadThreadSize takes priority
        // over the request.
        this.threadCount = resolveThreadCount(request, entry);
    }

    public final int resolveThreadCount(DownloadRequest request, DownloadEntry entry) {
        // Example: a saved downloadThreadSize of 0 with a request count of 3 yields 3; a saved
        // value of 4 yields 4 whatever the request asks.
        int threadSize = entry.downloadThreadSize;
        return threadSize > 0 ? threadSize : request.getThreadCount();
    }

    public final int sumErrorCounts() {
        // Adds up the per-slot counters, treating null slots as zero; blockErrorCounts must
        // already be allocated.
        int total = 0;
        for (Integer err : blockErrorCounts) {
            if (err != null) total += err;
        }
        return total;
    }

    public final int getStallTimeout() {
        // Integer arithmetic: 3 total errors give 3 * 500 / 3 = 500 ms, 6 give 1000 ms, and 0
        // gives 0, so a pending check fires as soon as any time has passed.
        return sumErrorCounts() * STALL_CHECK_MS / MAX_BLOCK_ERRORS;
    }

    public DownloadStatus currentStatus() {
        return status;
    }

    // =========================== 核心功能方法 ===========================

    /**
     * 开始下载任务
     */
    public void startTask() {
        DownloadLogger.log(request, "method start has been called");

        // 重置状态
        errorCount = 0;
        // Clearing the user-pause flag re-enables refreshStatus and the timer retries, which both
        // bail out while it is set.
        paused = false;
        // Null until startBlocks first allocates the per-slot arrays.
        if (blockErrorCounts != null) {
            Arrays.fill(blockErrorCounts, 0);
        }

        // 检查文件是否存在
        File file = new File(entry.filePath);
        // A missing file with a nonzero saved length means recorded progress cannot be resumed, so
        // FILE_CORRUPTED is reported and the status is left as it was.
        if (!file.exists() && entry.currentLength != 0) {
            DownloadLogger.log(request, "File is corrupted");
            notifyError(DownloadErrorCode.FILE_CORRUPTED, null);
            return;
        }

        // DOWNLOADING is set before either path, since the timer retries only act while the status
        // is DOWNLOADING.
        setStatus(DownloadStatus.DOWNLOADING);
        notifyStatus(status);

        // A content length of 0 means the size is not known yet; PreDownloader fetches it and
        // onLengthKnown then dispatches the blocks.
        if (entry.contentLength == 0) {
            requestFileInfo();
        } else {
            dispatchBlocks();
        }
    }

    /**
     * 删除缓存文件
     */
    public void deleteCachedFile() {
        // A user pause first stops the block jobs and sets paused, which keeps any scheduled retry
        // from running before the file is removed.
        pauseTask(true);

        try {
            // File.delete returns false rather than throwing when the file is absent; only
            // SecurityException is caught.
            boolean deleted = new File(entry.filePath).delete();
            DownloadLogger.log(request, "delete cached download file, result is " + deleted);
        } catch (SecurityException e) {
            DownloadLogger.log(request, "delete cached download file failed, reason is " + e.getLocalizedMessage());
        }

        // Removes the entry from DownloadManager, so a later task for this path starts from a
        // fresh entry.
        selfDestruct();
    }

    /**
     * 请求文件信息
     */
    public final void requestFileInfo() {
        // The PreDownloader gets this task as its listener and reports back through onLengthKnown,
        // onRedirect, onFileName or onError.
        request.getExecutor().execute(new PreDownloader(request, this));
    }

    /**
     * 检查下载进度是否停滞，超时后重新分配下载块
     */
    public final void checkStall(boolean setPending) {
        // Two-phase stall check: a block error with setPending arms it, and a later call
        // redispatches once more than getStallTimeout() ms have passed since lastCheckTime;
        // nothing happens while paused or autopaused.
        if (!isPausedState()) {
            if (checkPending) {
                if (System.currentTimeMillis() - lastCheckTime > getStallTimeout()) {
                    lastCheckTime = System.currentTimeMillis();
                    checkPending = false;
                    dispatchBlocks();
                }
            }
            if (setPending) {
                checkPending = true;
            }
        }
    }

    /**
     * 启动下载块任务
     */
    public final void dispatchBlocks() {
        // Completion is checked from entry.blockCompletions for ids 0 to blockCount - 1; with
        // blockCount 0 the loop never runs and the task is reported COMPLETED.
        boolean allDone = true;

        // 检查是否所有块都已完成
        for (int i = 0; i < blockCount; i++) {
            Boolean completed = entry.blockCompletions.get(i);
            if (completed == null || !completed) {
                allDone = false;
                break;
            }
        }

        if (allDone) {
            refreshStatus(DownloadStatus.COMPLETED);
            return;
        }

        // 在线程池中执行block分配
        DownloadExecutors.getExecutor().execute(() -> restartBlocks());
    }

    /**
     * 重启下载块
     */
    private void restartBlocks() {
        // Runs on the shared executor; reads the range flag that onLengthKnown saved in the entry.
        boolean supportsRange = entry.isRangeSupported;
        startBlocks(supportsRange);
    }

    /**
     * 启动各个下载块
     */
    public final void startBlocks(boolean supportsRange) {
        // Ranged mode: each free slot takes the next unassigned block, and busy slots are left
        // alone so a redispatch only refills idle or failed ones.
        if (supportsRange) {
            if (blockTasks == null || blockTasks.length == 0) {
                blockTasks = new BlockDownloader[threadCount];
                blockStatuses = new DownloadStatus[threadCount];
                blockErrorCounts = new Integer[threadCount];
                blockInUse = new Boolean[blockCount];
            }

            for (int i = 0; i < threadCount; i++) {
                DownloadStatus blockStatus = blockStatuses[i];
                if (blockStatus == DownloadStatus.DOWNLOADING || blockStatus == DownloadStatus.QUEUED) {
                    continue;
                }

                // When no block is left, this slot is marked COMPLETED and the loop ends, so later
                // slots are not visited on this pass.
                Pair<Integer, Pair<Long, Long>> nextBlock = findNextBlock();
                if (nextBlock == null) {
                    blockStatuses[i] = DownloadStatus.COMPLETED;
                    DownloadLogger.log(request, "no more available block to download.");
                    return;
                }

                int blockId = nextBlock.first;
                Pair<Long, Long> range = nextBlock.second;

                // Resumes inside a block: with 20 MiB blocks, block 1 spans 20,971,520 to
                // 41,943,039, and 1,000 saved bytes make it start at 20,972,520.
                Long rangeOffset = entry.blockDownloadedRanges.get(blockId);
                if (rangeOffset == null) rangeOffset = 0L;
                long start = range.first + rangeOffset;
                long end = range.second;

                // A start at or past the end means the block has nothing left; the slot is marked
                // COMPLETED without launching a job.
                if (start < end) {
                    // Marked in use before launching, so findNextBlock on the next loop pass does
                    // not hand the same block to another slot.
                    blockInUse[blockId] = true;
                    blockTasks[i] = new BlockDownloader(
                            request, i, blockId, start, end, executor, this);
                    request.getExecutor().execute(blockTasks[i]);
                    blockStatuses[i] = DownloadStatus.QUEUED;
                } else {
                    blockStatuses[i] = DownloadStatus.COMPLETED;
                    DownloadLogger.log(request, "position " + i
                            + " startOffset is larger than endOffset");
                }
            }
        } else {
            // Without range support only one slot exists; its arrays are allocated on first use.
            if (blockTasks == null || blockStatuses.length == 0) {
                blockTasks = new BlockDownloader[1];
                blockStatuses = new DownloadStatus[1];
                blockErrorCounts = new Integer[1];
                blockInUse = new Boolean[1];
            }

            // 检查状态，避免重复启动
            if (blockStatuses[0] == DownloadStatus.QUEUED ||
                    blockStatuses[0] == DownloadStatus.DOWNLOADING ||
                    blockStatuses[0] == DownloadStatus.COMPLETED) {
                // A single job already queued, running or finished is never started a second time.
                return;
            }

            // 如果有已下载数据但不支持Range，重置
            if (entry.currentLength != 0) {
                // Partial data cannot be resumed without ranges, so the entry is reset and the
                // file deleted; if saving fails, saveEntry has already paused the task and
                // reported the error.
                entry.reset();
                new File(entry.filePath).delete();

                if (!saveEntry(entry)) {
                    return;
                }
            }

            // One job covers the whole file, offsets 0 to contentLength.
            blockTasks[0] = new BlockDownloader(
                    request, 0, 0, 0, entry.contentLength, executor, this);
            blockStatuses[0] = DownloadStatus.QUEUED;
            blockErrorCounts[0] = 0;
            request.getExecutor().execute(blockTasks[0]);
        }
    }

    /**
     * 查找下一个可分配的块
     */
    public final Pair<Integer, Pair<Long, Long>> findNextBlock() {
        // Walks block ids in order; completed ones are skipped, and a block whose saved byte count
        // equals entry.blockLength is flagged complete here.
        for (int i = 0; i < blockInUse.length; i++) {
            Boolean completed = entry.blockCompletions.get(i);
            Long downloaded = entry.blockDownloadedRanges.get(i);

            if (completed != null && completed) {
                continue;
            }

            if (downloaded != null && downloaded == entry.blockLength) {
                entry.blockCompletions.put(i, true);
                continue;
            }

            // The first block that is neither complete nor in use is returned with its range; null
            // means nothing is left to assign.
            if (blockInUse[i] == null || !blockInUse[i]) {
                return new Pair<>(i, entry.blockRanges.get(i));
            }
        }
        return null;
    }

    /**
     * 暂停下载任务
     */
    public void pauseTask(boolean pausedByUser) {
        DownloadLogger.log(request, "method pause has been called, pause is called by upperLayer -> " + pausedByUser);

        // The running period is closed with a forced end time, then folded into the total elapsed
        // time and cleared.
        updatePeriodEnd(System.currentTimeMillis(), true);
        syncElapsedTime(false);

        // Only a user pause sets paused, which blocks refreshStatus and the timer retries;
        // AUTOPAUSED from errors leaves them active.
        if (pausedByUser) {
            paused = true;
            setStatus(DownloadStatus.PAUSED);
        } else {
            setStatus(DownloadStatus.AUTOPAUSED);
        }

        if (blockTasks != null && blockTasks.length != 0) {
            for (BlockDownloader task : blockTasks) {
                if (task != null) {
                    task.pause();
                }
            }

            if (blockInUse == null) {
                DownloadLogger.log(request, "mBlockInUseArray is null, upper download manager might process the wrong status");
            } else {
                // Releases every block so the next dispatch can assign them again.
                Arrays.fill(blockInUse, false);
            }
        }

        notifyStatus(status);
    }

    /**
     * 任务进入队列
     */
    public void queueTask() {
        // Only records and announces QUEUED; it starts nothing.
        setStatus(DownloadStatus.QUEUED);
        notifyStatus(status);
    }

    // =========================== 错误处理方法 ===========================

    /**
     * 因错误暂停任务
     */
    public final void pauseWithError(DownloadErrorCode error, Exception exception) {
        // The error is reported once; while already paused or autopaused, later errors are only
        // logged.
        if (!isPausedState()) {
            pauseTask(false);
            notifyError(error, exception);
            DownloadLogger.log(request, "task is paused, caused by error");
        } else {
            DownloadLogger.log(request, "this task is already paused, no need to throw any errors");
        }
    }

    /**
     * 安排错误重试
     */
    public final void scheduleErrorRetry(long delay) {
        // Retries the length request; skipped entirely once the task is destroyed or paused by the
        // user.
        if (destroyed || paused) {
            return;
        }
        if (retryTimer == null) {
            retryTimer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Conditions are checked again when the timer fires, because the task may have
                // been paused, destroyed or received its length during the delay.
                if (getStatus(DownloadTask.this) == DownloadStatus.DOWNLOADING &&
                        getEntry(DownloadTask.this).contentLength == 0 &&
                        !isDestroyed(DownloadTask.this) &&
                        !isPaused(DownloadTask.this)) {
                    retryFileInfo(DownloadTask.this);
                }
            }
        };
        retryTimer.schedule(task, delay);
    }

    /**
     * 安排重启
     */
    public final void scheduleRestart(long delay) {
        // Same pattern as scheduleErrorRetry, but it redispatches blocks and does not require an
        // unknown length.
        if (destroyed || paused) {
            return;
        }
        if (retryTimer == null) {
            retryTimer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (getStatus(DownloadTask.this) == DownloadStatus.DOWNLOADING &&
                        !isDestroyed(DownloadTask.this) &&
                        !isPaused(DownloadTask.this)) {
                    retryDownloading(DownloadTask.this);
                }
            }
        };
        retryTimer.schedule(task, delay);
    }

    /**
     * Static accessors read by the anonymous TimerTask bodies.
     */
    public static DownloadStatus getStatus(DownloadTask task) {
        return task.status;
    }

    public static DownloadEntry getEntry(DownloadTask task) {
        return task.entry;
    }

    public static boolean isDestroyed(DownloadTask task) {
        return task.destroyed;
    }

    public static boolean isPaused(DownloadTask task) {
        return task.paused;
    }

    public static void retryFileInfo(DownloadTask task) {
        task.requestFileInfo();
    }

    public static void retryDownloading(DownloadTask task) {
        task.dispatchBlocks();
    }

    public final void selfDestruct() {
        DownloadLogger.log(request, "self-destructing... see u in the next life :) ");
        DownloadManager.getInstance().removeEntry(request.getFilePath());
        destroyed = true;
        // Cancelling the Timer discards retries that are still waiting.
        if (retryTimer != null) {
            retryTimer.cancel();
        }
    }

    private void restartAfterRetry() {
        // Passed to the external error handler as its restart choice; a zero delay still goes
        // through scheduleRestart's state checks.
        scheduleRestart(0);
    }

    private void errorAfterRetry(DownloadErrorCode error, Exception exception) {
        pauseWithError(error, exception);
    }

    // =========================== 回调相关方法 ===========================

    /**
     * 向监听器通知错误
     */
    public final void notifyError(DownloadErrorCode error, Exception exception) {
        // Posted to the executor, so the listener sees the error after this method returns.
        executor.execute(() -> callbackError(error, exception));
    }

    private void callbackError(DownloadErrorCode error, Exception exception) {
        listener.onError(request.getFilePath(), error, exception);
    }

    /**
     * 向监听器通知状态
     */
    public final void notifyStatus(DownloadStatus status) {
        executor.execute(() -> callbackStatus(status));
    }

    private void callbackStatus(DownloadStatus status) {
        listener.onStatusChanged(request.getFilePath(), status);
    }

    /**
     * 反映任务实时进度
     */
    public final void reportProgress(long progress, boolean forceReport) {
        // Bytes are pooled until more than 500 ms have passed since the last report or the call is
        // forced.
        if (!forceReport && System.currentTimeMillis() - lastNotifyTime <= REFRESH_INTERVAL_MS) {
            pendingBytes += progress;
            return;
        }

        // Pooled bytes divided by 500: for example, 250,000 bytes pooled give 500 passed to
        // onSpeedChanged; the bytes of the reporting call itself are not added.
        long notifyProgress = pendingBytes / REFRESH_INTERVAL_MS;
        lastNotifyTime = System.currentTimeMillis();
        pendingBytes = 0;

        executor.execute(() -> callbackProgress(notifyProgress));
    }

    private void callbackProgress(long progress) {
        listener.onSpeedChanged(request.getFilePath(), progress);
    }

    /**
     * 根据所有下载下载块的状态来更新任务的状态
     */
    public final void updateStatus() {
        refreshStatus(null);
    }

    /**
     * 根据当前下载块状态刷新外部状态
     */
    public final void refreshStatus(DownloadStatus target) {
        // Nothing is recomputed while the user has paused the task.
        if (paused) return;

        boolean done = false;
        DownloadStatus currentStatus;

        // An explicit target is applied as given; dispatchBlocks passes COMPLETED when every block
        // is flagged done.
        if (target != null) {
            currentStatus = target;
            done = (currentStatus == DownloadStatus.COMPLETED);
        } else {
            // The result is derived from slot statuses: any DOWNLOADING slot means DOWNLOADING,
            // all slots PAUSED means PAUSED, otherwise COMPLETED if every block is flagged, else
            // the status stays.
            int total = blockTasks.length;
            int running = 0, paused = 0;

            for (DownloadStatus s : blockStatuses) {
                if (s == DownloadStatus.DOWNLOADING) {
                    running++;
                } else if (s == DownloadStatus.COMPLETED) {
                    // 已完成的块不计数
                } else if (s == DownloadStatus.PAUSED) {
                    paused++;
                }
            }

            if (running != 0) {
                currentStatus = DownloadStatus.DOWNLOADING;
            } else if (paused == total) {
                currentStatus = DownloadStatus.PAUSED;
            } else {
                // Starting from blockCount > 0 keeps zero blocks from counting as complete on this
                // path.
                boolean allBlocksDone = blockCount > 0;
                for (int i = 0; i < blockCount; i++) {
                    Boolean d = entry.blockCompletions.get(i);
                    if (d == null || !d) {
                        allBlocksDone = false;
                        break;
                    }
                }

                if (allBlocksDone) {
                    done = true;
                    currentStatus = DownloadStatus.COMPLETED;
                } else {
                    currentStatus = status;
                }
            }
        }

        // An unchanged status sends no notification and does no time bookkeeping.
        if (currentStatus == status) {
            return;
        }

        setStatus(currentStatus);
        notifyStatus(currentStatus);

        // Completed, paused and autopaused close the period with a forced end before it is folded
        // into the total; DOWNLOADING opens a new period after folding.
        if (currentStatus != DownloadStatus.CANCELLED && currentStatus != DownloadStatus.UNKNOWN) {
            if (currentStatus == DownloadStatus.COMPLETED ||
                    currentStatus == DownloadStatus.PAUSED ||
                    currentStatus == DownloadStatus.AUTOPAUSED) {
                updatePeriodEnd(System.currentTimeMillis(), true);
            }

            syncElapsedTime(currentStatus == DownloadStatus.DOWNLOADING);
        }

        // On completion the elapsed time is reported, the task is forgotten by DownloadManager2
        // and its entry removed.
        if (done) {
            executor.execute(() -> callbackElapsed());
            DownloadManager2.getInstance().forgetTask(request.getFilePath());
            selfDestruct();
        }
    }

    private void callbackElapsed() {
        listener.onElapsedTime(request.getFilePath(), entry.downloadElapsedTime);
    }

    // =========================== 状态管理方法 ===========================

    /**
     * 同步下载时间
     */
    public final void syncElapsedTime(boolean updatePeriod) {
        DownloadLogger.log(request, "sync elapsed time");

        // The period is stored as "start,end" in ms: elapsed 2000 with "1000,4000" becomes 2000 +
        // 3000 = 5000.
        long elapsedTime = entry.downloadElapsedTime;
        String periodRecord = entry.lastDownloadPeriod;

        if (periodRecord != null) {
            String[] periods = periodRecord.split(",");
            long startTime = Long.parseLong(periods[0]);
            long endTime = Long.parseLong(periods[1]);
            long periodElapsed = endTime - startTime;
            long syncedTime = elapsedTime + periodElapsed;

            DownloadLogger.log(request, "sync elapsed time, the elapsed time for this period is " + periodElapsed + "ms");
            DownloadLogger.log(request, "sync elapsed time, the total elapsed time is " + syncedTime + "ms");

            entry.downloadElapsedTime = syncedTime;

            // A new zero-length period is opened at the current time to keep tracking, otherwise
            // it is cleared so the same span is never added twice.
            if (updatePeriod) {
                updateDownloadPeriod(
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(System.currentTimeMillis())
                );
            } else {
                entry.lastDownloadPeriod = null;
            }
        }
    }

    /**
     * 更新下载周期
     */
    public final void updateDownloadPeriod(String startTime, String endTime) {
        DownloadLogger.log(request, "update download period " + startTime + ", " + endTime);
        // Stored comma-separated, the format syncElapsedTime and updatePeriodEnd split on.
        entry.lastDownloadPeriod = startTime + "," + endTime;
    }

    /**
     * 更新下载周期结束时间
     */
    public final void updatePeriodEnd(long currentTime, boolean force) {
        // Unforced calls within a second are dropped: with lastPeriodEnd 10,000, a call at 10,600
        // is skipped and one at 11,200 proceeds.
        if (!force && lastPeriodEnd != 0 && currentTime - lastPeriodEnd < 1000) {
            return;
        }

        DownloadLogger.log(request, "update the end of download period to " + currentTime);
        String lastPeriod = entry.lastDownloadPeriod;

        // First update for this task: any period left from before is folded into the total, then a
        // zero-length period starts now.
        if (lastPeriodEnd == 0) {
            if (lastPeriod != null) {
                syncElapsedTime(false);
            }
            updateDownloadPeriod(
                    String.valueOf(System.currentTimeMillis()),
                    String.valueOf(System.currentTimeMillis())
            );
        } else {
            // The start is kept and only the end moves: "9000,10000" updated at 11,200 becomes
            // "9000,11200".
            if (lastPeriod != null) {
                String lastStart = lastPeriod.split(",")[0];
                updateDownloadPeriod(lastStart, String.valueOf(currentTime));
            } else {
                updateDownloadPeriod(
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(System.currentTimeMillis())
                );
            }
        }
        lastPeriodEnd = currentTime;
    }

    public final boolean isPausedState() {
        // Both the user pause and the error-driven pause count as paused here.
        return status == DownloadStatus.PAUSED || status == DownloadStatus.AUTOPAUSED;
    }

    public final void setStatus(DownloadStatus newStatus) {
        DownloadLogger.log(request, "task status changed to " + newStatus);
        status = newStatus;
    }

    /**
     * 保存下载记录
     */
    public final boolean saveEntry(DownloadEntry down) {
        // Disk-full and disk I/O errors from SQLite become an auto-pause plus an error callback,
        // and false tells the caller to stop; other exceptions are not caught.
        try {
            DownloadManager.getInstance().updateEntry(down);
        } catch (SQLiteFullException e) {
            pauseTask(false);
            notifyError(DownloadErrorCode.DISK_IS_FULL, e);
            return false;
        } catch (SQLiteDiskIOException e) {
            pauseTask(false);
            notifyError(DownloadErrorCode.DISK_IO_ERROR, e);
            return false;
        }
        return true;
    }

    /**
     * 根据文件大小、线程数量、块长度计算分块数量
     */
    public final int calculateBlockCount(long fileSize, int threadCount, long blockLength) {
        int blockCount;

        // Example with 3 threads and 50 MiB: a 30 MiB file gives 1 block, 80 MiB gives 3, 120 MiB
        // gives 6, and 250 MiB gives 12.
        if (fileSize < blockLength) {
            blockCount = 1;
        } else if (fileSize < 2 * blockLength) {
            blockCount = threadCount;
        } else if (fileSize < 4 * blockLength) {
            blockCount = 2 * threadCount;
        } else {
            blockCount = 4 * threadCount;
        }

        return blockCount;
    }

    /**
     * 按块长度把文件切分为各块的字节范围
     */
    public final HashMap<Integer, Pair<Long, Long>> splitRanges(long fileSize, long blockLength, int blockSize) {
        // Each block spans blockLength bytes starting at i * blockLength; the last one ends at
        // fileSize so the division remainder is covered.
        HashMap<Integer, Pair<Long, Long>> rangeMap = new HashMap<>();

        for (int i = 0; i < blockSize; i++) {
            if (i + 1 != blockSize) {
                rangeMap.put(i, new Pair<>(
                        i * blockLength,
                        (i + 1) * blockLength - 1
                ));
            } else {
                // Example: fileSize 1000, blockLength 333 and 3 blocks give (0,332), (333,665) and
                // (666,1000).
                rangeMap.put(i, new Pair<>(
                        i * blockLength,
                        fileSize
                ));
            }
        }
        return rangeMap;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    // =========================== 回调实现 ===========================

    /**
     * 访问下载链接完成后的回调
     */
    @Override
    public void onLengthKnown(long fileSize, boolean isRangeSupported) {
        DownloadLogger.log(request, "onConnectionCompleted-> fileSize-> " + fileSize
                + " isRangeSupported-> " + isRangeSupported);

        // Length and range support are written into the entry before splitting, so dispatchBlocks
        // and startBlocks see them.
        executor.execute(() -> callbackFileSize(fileSize));
        entry.contentLength = fileSize;
        entry.isRangeSupported = isRangeSupported;

        if (isRangeSupported) {
            // Assigns blockCount and blockLength in one expression: 120 MiB with 3 threads gives 6
            // blocks of 20,971,520 bytes.
            blockLength = fileSize / (blockCount =
                    calculateBlockCount(fileSize, threadCount, blockLength));
            entry.downloadThreadSize = threadCount;
        } else {
            // Without ranges the whole file is one block handled by one thread.
            blockCount = 1;
            blockLength = fileSize;
            entry.downloadThreadSize = 1;
        }

        entry.blockLength = blockLength;
        entry.blockCount = blockCount;
        entry.blockRanges = splitRanges(fileSize, blockLength, blockCount);

        executor.execute(() -> callbackConnected());

        DownloadLogger.log(request, "onConnectionCompleted-> downloadThreadSize-> "
                + entry.downloadThreadSize
                + " blockLength-> " + blockLength
                + " blockCount-> " + blockCount);
        DownloadLogger.log(request, "onConnectionCompleted-> blockRanges-> "
                + entry.blockRanges);

        // The split is persisted before the blocks are dispatched.
        DownloadManager.getInstance().updateEntry(entry);
        dispatchBlocks();
    }

    private void callbackFileSize(long fileSize) {
        listener.onContentLength(request.getFilePath(), fileSize);
    }

    private void callbackConnected() {
        listener.onThreadCountResolved(request.getFilePath(), threadCount);
    }

    /**
     *下载重定向时的回调
     */
    @Override
    public void onRedirect(URLConnection conn, DownloadRequest redirectedDownload) {
        DownloadLogger.log(request, "onUrlRedirecting-> " + redirectedDownload.getUrl());
        // Only forwarded to the listener; the entry is not changed here.
        executor.execute(() -> callbackRedirecting(conn, redirectedDownload));
    }

    private void callbackRedirecting(URLConnection conn, DownloadRequest redirected) {
        listener.onUrlRedirecting(request.getFilePath(), conn, redirected);
    }

    /**
     * 下载重定向的新下载链接得到后的回调
     */
    @Override
    public void onFileName(URLConnection conn, String url) {
        DownloadLogger.log(request, "onUrlRedirected-> " + url);
        // The new URL is kept in the entry, and a later task built from the saved entry uses it
        // for its request.
        entry.url = url;
        executor.execute(() -> callbackRedirected(conn, url));
    }

    private void callbackRedirected(URLConnection conn, String url) {
        listener.onUrlRedirected(request.getFilePath(), conn, url);
    }

    /**
     * 单个下载块的进度更新时的回调
     */
    @Override
    public void onProgress(int position, int blockId, long progress) {
        // Progress is ignored until the content length is known.
        if (entry.contentLength == 0) {
            return;
        }

        if (entry.blockDownloadedRanges == null) {
            entry.blockDownloadedRanges = new HashMap<>();
        }

        // Progress shows the connection works, so the task-wide and slot error counters restart
        // from zero.
        errorCount = 0;
        blockErrorCounts[position] = 0;

        // Extends the current time period at most once a second and lets a pending stall check
        // fire.
        updatePeriodEnd(System.currentTimeMillis(), false);
        checkStall(false);

        long offset = 0;
        if (entry.blockDownloadedRanges.get(blockId) != null) {
            offset = entry.blockDownloadedRanges.get(blockId);
        }
        // Per-block byte totals drive resume offsets in startBlocks and completion detection in
        // findNextBlock.
        entry.blockDownloadedRanges.put(blockId, offset + progress);
        entry.currentLength += progress;

        // Fraction from 0 to 1: 25 MiB of 100 MiB gives 0.25.
        float downloadPercent = (float) entry.currentLength / entry.contentLength;

        if (!isPausedState()) {
            executor.execute(() -> callbackProgressFloat(downloadPercent));
        }

        // The entry is saved at most every 100 ms, and always once the full length is reached.
        if (System.currentTimeMillis() - lastProgressTime > PROGRESS_THROTTLE_MS ||
                entry.currentLength == entry.contentLength) {

            if (!saveEntry(entry)) {
                return;
            }

            if (!isPausedState()) {
                float finalDownloadPercent = (float) entry.currentLength / entry.contentLength;
                executor.execute(() -> callbackPercent(finalDownloadPercent));
                lastProgressTime = System.currentTimeMillis();
            }
        }

        // Feeds the throttled speed report with this chunk's byte count.
        if (!isPausedState()) {
            reportProgress(progress, false);
        }
    }

    private void callbackProgressFloat(float percent) {
        listener.onProgressUpdated(request.getFilePath(), percent);
    }

    private void callbackPercent(float percent) {
        listener.onProgressSaved(request.getFilePath(), percent);
    }

    /**
     * 单个下载块的状态改变时的回调
     */
    @Override
    public void onStatusChanged(int position, int blockId, DownloadStatus status) {
        // Slot status comes first so updateStatus sees it.
        blockStatuses[position] = status;

        if (status == DownloadStatus.COMPLETED) {
            // The completion flag is persisted before the freed slot is given another block.
            entry.blockCompletions.put(blockId, true);
            if (!saveEntry(entry)) {
                return;
            }
            if (blockTasks.length >= 1) {
                dispatchBlocks();
            }
        }

        DownloadLogger.log(request, Arrays.toString(blockStatuses));
        // Recomputes the task status from all slots, which may complete and destroy the task.
        updateStatus();
    }

    /**
     * 下载错误时的回调
     */
    @Override
    public void onError(DownloadErrorCode error, Exception exception) {
        DownloadLogger.log(request, "onConnectionError-> " + error.toString());

        if (error == DownloadErrorCode.PRE_DOWNLOAD_CONNECTION_ERROR ||
                error == DownloadErrorCode.PRE_DOWNLOAD_INTERNAL_ERROR) {
            // Post-increment lets counts 0 to 4 pass, giving five delayed retries 2000 ms apart;
            // the sixth failure pauses the task and resets the count.
            if (retryCount++ < MAX_CONNECTION_RETRIES) {
                DownloadLogger.log(request, "will retry after delay, retry count is " + retryCount);
                scheduleErrorRetry(DownloadConstants.RETRY_DELAY_MS);
                return;
            }
        }

        pauseTask(false);
        retryCount = 0;
        notifyError(error, exception);
    }

    @Override
    public void onError(int position, int blockId, DownloadErrorCode error, Exception exception) {
        // Block errors arrive per slot; the block itself is released so it can be reassigned.
        if (blockErrorCounts[position] == null) {
            blockErrorCounts[position] = 0;
        }
        blockInUse[blockId] = false;

        // Pauses at once if already paused, on HTTP 404, or after three rounds in which every slot
        // failed.
        if (isPausedState()||error== DownloadErrorCode.HTTP_NOT_FOUND||errorCount>= MAX_BLOCK_ERRORS){
            pauseWithError(error,exception);
            return;
        }

        // The failing slot becomes AUTOPAUSED; the loop then checks whether any slot is still
        // queued or downloading.
        blockStatuses[position]=DownloadStatus.AUTOPAUSED;
        boolean allAutoPaused=true;
        for (DownloadStatus status:blockStatuses){
            if (status==DownloadStatus.DOWNLOADING||status==DownloadStatus.QUEUED){
                allAutoPaused=false;
                break;
            }
        }

        // Counts errors for this slot; from the third one on, the delayed stall check is not armed
        // for it.
        boolean bypassCheck= ++blockErrorCounts[position] >= MAX_BLOCK_ERRORS;

        if (allAutoPaused){
            errorCount++;
            DownloadLogger.log(request, "all threads are in error state, error count is "
                    + errorCount
                    + ", about to retry after some delay, stay tuned");

            // With no slot active, the request's error handler picks the mode: 0 restarts
            // internally after 2000 ms, 1 defers to the handler's confirm choice, 2 pauses with
            // the error.
            int retryMode=request.getErrorHandler().handleError(request.getFilePath(),exception);
            switch (retryMode){
                case 0:
                    scheduleRestart(DownloadConstants.RETRY_DELAY_MS);
                    break;
                case 1:
                    DownloadLogger.log(request, "external error handler refuse to use internal error retry"
                    );

                    request.getErrorHandler().confirm(
                            request.getFilePath(),
                            this::restartAfterRetry,
                            ()->errorAfterRetry(error,exception)
                    );
                    break;
                case 2:
                    pauseWithError(error, exception);
                    break;
                default:
                    // Any other return value from the handler is rejected with an exception.
                    throw new IllegalStateException("Can't find any available retry option");
            }
            // Clears pooled bytes and forces a zero-speed report.
            pendingBytes=0;
            reportProgress(0,true);
        }else {
            // Other slots are still working, so a delayed redispatch is armed unless this slot
            // reached its error limit; an already pending check may fire now.
            checkStall(!bypassCheck);
            DownloadLogger.log(request, "encounter error, checkAndRetryDownloadErrorBlock has been called");
        }
    }
}
