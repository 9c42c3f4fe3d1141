/*
 * Holds one file download's client, worker, task id, url, final and temporary paths and flags, and
 * tears the download down on request. Cancelling with removePartial runs clean, which shuts down
 * the worker and then deletes both the temporary file and the file at filePath. Cancelling without
 * it only shuts down the worker and leaves both files on disk. onFinished does nothing.
 */
package app.download5;

import app.client.StorageClient;
import app.model.CancelableTask;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileDownloadTask implements Cleanable, Finishable, CancelableTask
{
    public TaskWorker worker;
    public StorageClient client;
    public String taskId;
    public String url;
    public String filePath;
    public String tempPath;
    public boolean keepPartial;
    public boolean resumable;
    public Lock lock;

    @Override
    public void onFinished() { }

    @Override
    public void clean()
    {
        // worker stays null when the no-argument constructor was used and setWorker was never
        // called, and deletion runs anyway. filePath must be set, since new File rejects null.
        if (this.worker != null)
        {
            this.worker.shutdown();
        }

        /* 移除临时文件 */
        DownloadUtils.removeTempFile(this.tempPath);
        /* 移除下载产物 */
        new File(this.filePath).delete();
    }

    public String getTaskId()
    {
        return taskId;
    }

    @Override
    public void cancel(boolean removePartial)
    {
        // removePartial chooses between full cleanup and only stopping the worker; when it is
        // false, no files are touched.
        if (removePartial)
        {
            clean();
        }
        else
        {
            if (worker != null)
            {
                worker.shutdown();
            }
        }
    }

    public String getTempPath()
    {
        return tempPath;
    }

    public StorageClient getClient()
    {
        return client;
    }

    public String getUrl()
    {
        return url;
    }

    public TaskWorker getWorker()
    {
        return worker;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public boolean isResumable()
    {
        return resumable;
    }

    public boolean isKeepPartial()
    {
        return keepPartial;
    }

    public void setResumable(boolean resumable)
    {
        this.resumable = resumable;
    }

    public FileDownloadTask setTaskId(String taskId)
    {
        this.taskId = taskId;
        return this;
    }

    public FileDownloadTask setTempPath(String tmpPath)
    {
        this.tempPath = tmpPath;
        return this;
    }

    public FileDownloadTask setKeepPartial(boolean keepPartial)
    {
        this.keepPartial = keepPartial;
        return this;
    }

    public FileDownloadTask setClient(StorageClient client)
    {
        this.client = client;
        return this;
    }

    public FileDownloadTask setUrl(String url)
    {
        this.url = url;
        return this;
    }

    public FileDownloadTask setWorker(TaskWorker worker)
    {
        this.worker = worker;
        return this;
    }

    public FileDownloadTask setFilePath(String filePath)
    {
        this.filePath = filePath;
        return this;
    }

    /**
     * Sets every field except resumable, which stays false until setResumable is called.
     */
    public FileDownloadTask(StorageClient client, TaskWorker worker, String taskId, String url, String tmpPath,
                            boolean keepPartial, String filePath)
    {
        this.client = client;
        this.worker = worker;
        this.taskId = taskId;
        this.url = url;
        this.tempPath = tmpPath;
        this.keepPartial = keepPartial;
        this.filePath = filePath;
        this.lock = new ReentrantLock();
    }

    /**
     * Each field is filled later through the chained setters; only the lock is created here.
     */
    public FileDownloadTask()
    {
        this.lock = new ReentrantLock();
    }
}
