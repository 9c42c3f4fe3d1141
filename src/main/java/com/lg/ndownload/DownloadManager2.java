/*
 * Tracks download tasks in a concurrent map keyed by each request's file path, and decides whether
 * a started task runs now or waits queued. startTask is the single path for adding, resuming and
 * starting queued tasks; it compares maxConcurrent against a live count of DOWNLOADING tasks, with
 * -1 meaning no limit. Pausing, forgetting and removing act on the map, and removeTask also
 * deletes files, falling back to DownloadManager's entries for paths not tracked here.
 */
package com.lg.ndownload;

import android.text.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import download.core.DownloadStatus;

public class DownloadManager2 {

    /**
     * -1 disables the limit in startTask and makes startQueued return at once, since -1 minus any
     * count is never positive.
     */
    public int maxConcurrent = -1;
    public final Map<String, DownloadTask> tasks; //key is filePath

    public DownloadManager2() {
        tasks = new ConcurrentHashMap<>();
    }

    public static DownloadManager2 getInstance() {
        return DownloadManagerHolder.getInstance();
    }

    /**
     * A tracked task deletes its own cached file through deleteCachedFile; otherwise the file at
     * the DownloadManager entry's path is deleted and that entry is dropped. Unknown ids are
     * ignored.
     */
    public void removeTask(String taskId) {
        DownloadTask task = tasks.get(taskId);
        if (task != null) {
            task.deleteCachedFile();
            tasks.remove(taskId);
        } else {
            DownloadEntry entry = DownloadManager.getInstance().getEntry(taskId);
            if (entry != null) {
                boolean isDeleted = new File(entry.filePath).delete();
                DownloadLogger.print("id " + entry.id + " delete cached download file, result is " + isDeleted);
                DownloadManager.getInstance().removeEntry(taskId);
            }
        }

    }

    /**
     * Iterates the map's weakly consistent view, so the count can miss changes made concurrently.
     */
    public int countDownloading() {
        int downloading = 0;
        for (DownloadTask task : tasks.values()) {
            if (task.currentStatus() == DownloadStatus.DOWNLOADING)  {
                ++downloading;
            }
        }
        return downloading;
    }

    public HashSet<String> getDownloadingIds() {
        HashSet<String> downloadingIds = new HashSet<>();
        for (DownloadTask task : tasks.values()) {
            if (task.currentStatus() == DownloadStatus.DOWNLOADING)  {
                downloadingIds.add(task.getRequest().getFilePath());
            }
        }
        return downloadingIds;
    }

    public DownloadStatus getStatus(String localFilePath) {
        // A null or empty path throws; an untracked path reports UNKNOWN.
        if (TextUtils.isEmpty(localFilePath)) throw new IllegalArgumentException("Id cannot be null");
        DownloadTask task = this.tasks.get(localFilePath);
        if (task != null) {
            return task.currentStatus();
        }
        return DownloadStatus.UNKNOWN;
    }

    public void pauseTask(String filePath) {
        DownloadTask task = tasks.get(filePath);
        if (task != null) {
            task.pauseTask(true);
        }
    }

    public void pauseAll() {
        for (DownloadTask current : tasks.values()) {
            current.pauseTask(true);
        }
    }

    /**
     * Removes the task from the map only; unlike removeTask, no file is deleted.
     */
    public void forgetTask(String filePath) {
        DownloadTask remove = tasks.get(filePath);
        if (remove != null) {
            tasks.remove(filePath);
        }
    }

    public void resumeTask(String filePath) {
        resumeWithTask(filePath, null);
    }

    @Deprecated
    public void resumeWithTask(String filePath, DownloadRequest request) {
        // A tracked task's own request wins over the argument, which is used only when no task
        // exists; resumeTask passes null, so it throws for untracked paths.
        DownloadTask task = tasks.get(filePath);
        if (task != null) {
            DownloadRequest actualRequest = task.getRequest();
            startTask(actualRequest);
        } else if (request != null) {
            startTask(request);
        } else {
            throw new IllegalArgumentException("Cannot find any task to resume");
        }
    }

    public void startQueued() {
        int downloading = countDownloading();
        // Example: maxConcurrent 3 with 1 downloading leaves 2 slots, so at most two QUEUED tasks
        // are started.
        int avaliableSlot = maxConcurrent - downloading;
        if (avaliableSlot <= 0) return;
        for (DownloadTask task : tasks.values()) {
            if (task.currentStatus() == DownloadStatus.QUEUED) {
                startTask(task.getRequest());
                --avaliableSlot;
                if (avaliableSlot <= 0) {
                    break;
                }
            }
        }

    }

    public void setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    public final synchronized void startTask(DownloadRequest request) {
        DownloadTask task = tasks.get(request.getFilePath());
        if (task == null) {
            task = DownloadTask.create(request);
            tasks.put(request.getFilePath(), task);
        }
        // Synchronized, so the count and the start-or-queue decision happen together for
        // concurrent callers of startTask.
        if (maxConcurrent == -1 || maxConcurrent > countDownloading()) {
            task.startTask();
        } else {
            task.queueTask();
        }
    }

    public void addTask(DownloadRequest request) {
        startTask(request);
    }

    public static class DownloadManagerHolder {
        public static final DownloadManager2 INSTANCE = new DownloadManager2();

        public static DownloadManager2 getInstance() {
            return INSTANCE;
        }
    }

}
