/*
 * Supplies one shared single-thread executor, so work submitted through getExecutor runs one task
 * at a time, in submission order, on a thread named LG_D_WORKER_THREAD.
 */
package com.lg.ndownload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 内部类持有实例对象的单例模式, 单一的下载线程
 */
public class DownloadExecutors {

    /**
     * 获取下载线程
     * @return ExecutorService
     */
    public static ExecutorService getExecutor() {
        return ExecutorHolder.getExecutor();
    }

    /**
     * The executor is built when this holder class is first initialized, not when
     * DownloadExecutors loads.
     */
    public static class ExecutorHolder {
        public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(ExecutorHolder::newWorkerThread);
        public static ExecutorService getExecutor() {
            return EXECUTOR;
        }

        public static Thread newWorkerThread(Runnable body) {
            Thread thread = new Thread(body);
            thread.setName("LG_D_WORKER_THREAD");
            return thread;
        }
    }
}
