/*
 * Pairs a single-threaded background executor with one that posts work to the Android main thread.
 * A nested holder class creates the shared default instance.
 */
package download.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadExecutors {

    /**
     * One worker thread, so submitted tasks run one at a time in the order they were submitted.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public final Executor mainExecutor = new MainThreadExecutor();

    public DownloadExecutors() {
    }

    public static DownloadExecutors getDefault() {
        return InstanceHolder.getInstance();
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }

    public static class InstanceHolder {
        public static final DownloadExecutors INSTANCE = new DownloadExecutors();
        public static DownloadExecutors getInstance() {
            return INSTANCE;
        }
    }
}
