/*
 * Downloads one byte range of an object into the request's temporary file at the part's own
 * offset, in a single attempt. The creator builds the task from a request and a part index, then
 * sets the client, transfer options, listeners and flags through the chained setters, and submits
 * asCallable to an executor. downloadPart fetches the part's range, or the rest of it from
 * resumeOffset, and copies the body into the file through progress and CRC wrappers. It then marks
 * the part complete and reports the outcome to the part listener and the task listener.
 */
package app.download5;

import app.limiter.RateLimiter;

import app.client.StorageClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CheckedInputStream;

import app.model.TransferOptions;
import app.model.RequestOptions;
import app.model.DownloadEvent;
import app.model.DownloadEventListener;
import app.model.DownloadRequest;
import app.model.DownloadPart;
import app.model.GetObjectInput;
import app.model.GetObjectOutput;

import app.request.ClientException;
import app.request.ServerException;

import app.event.DownloadEventType;
import app.event.TaskEvent;
import app.event.TaskEventType;
import app.event.TaskListener;

import app.stream.CrcChecksum;
import app.stream.ProgressInputStream;

/**
 * 多分片下载任务类
 * 此分片下载任务不会进行重试操作！
 * 当下载失败，则下载结束！
 */
public class DownloadTask extends BaseTask implements PartTask<DownloadPart>
{
    public DownloadRequest request;
    /**
     * Copied into every event, and passed to saveSession when etagEnabled is true.
     */
    public String sessionId;
    /* 全局事件监听器 */
    public TaskListener taskListener;
    /* 监听此分片的进度*/
    public DownloadEventListener eventListener;
    /* 客户端复用 */
    public StorageClient client;
    /* 分片信息 */
    public DownloadPart part;
    /* 客户端公共下载参数 */
    public TransferOptions transferOptions;
    /* 速率限流器 */
    public RateLimiter rateLimiter;
    /* 下载进度计数器 */
    public final AtomicLong progressCounter;
    /* 资源进度恢复点 */
    public long resumeOffset;
    /* CRC 校验是否开启 */
    public boolean crcEnabled;
    /**
     * When true, each successful part calls the request's saveSession with sessionId before the
     * success event is sent.
     */
    public boolean etagEnabled;

    /**
     * Picks the part by index from the request's part list, so the index must lie within that
     * list. The client and transferOptions must be set before the callable runs, because
     * downloadPart uses them without null checks.
     */
    public DownloadTask(DownloadRequest request, int partIndex, AtomicLong progressCounter)
    {
        this.request = request;
        this.part = request.getParts().get(partIndex);
        this.progressCounter = progressCounter;
    }

    @Override
    public Callable<PartTask<?>> asCallable()
    {
        // Only a method reference is returned; the download starts when an executor calls it, and
        // the call yields this task.
        return this::downloadPart;
    }

    private PartTask<DownloadPart> downloadPart() throws Exception
    {
        // One event is built up front and reused for whichever outcome is reported; it names the
        // request's bucket and key, while the GET below uses the transfer options' bucket and key.
        DownloadEvent event = new DownloadEvent()
                .setBucket(request.getBucket())
                .setKey(request.getKey())
                .setVersionId(request.getVersionId())
                .setFilePath(request.getFileInfo().getFilePath())
                .setTempFilePath(request.getFileInfo().getTempFilePath())
                .setSessionId(this.sessionId);

        TaskEvent taskEvent = new TaskEvent()
                .setTotalBytes(this.request.getObjectInfo().getObjectSize());

        // Mode "rw" creates the file when it is absent, and try-with-resources closes it on every
        // exit path.
        try (RandomAccessFile local = new RandomAccessFile(request.getFileInfo().getTempFilePath(), "rw"))
        {
            /* 移动到正确的指针位置 */
            local.seek(this.part.getRangeStart());
            // Falls back to an empty RequestOptions when the transfer options carry none, so
            // setRange always has a target.
            RequestOptions range = transferOptions.getOptions();
            if (range == null)
            {
                range = new RequestOptions();
            }
            range.setRange(this.part.getRangeStart(), this.part.getRangeEnd());
            // resumeOffset is an absolute file position, and zero means the part starts at
            // rangeStart. Example: range 0..1048575 with resumeOffset 524288 fetches bytes
            // 524288..1048575 and writes them from file byte 524288.
            if (resumeOffset != 0)
            {
                /* 重置 Range */
                range.setRangeStart(resumeOffset);
                local.seek(resumeOffset);
            }

            GetObjectInput input = new GetObjectInput()
                    .setBucket(transferOptions.getBucket())
                    .setKey(this.transferOptions.getKey())
                    .setOptions(range)
                    .setVersionId(transferOptions.getVersionId())
                    .setRateLimiter(rateLimiter);
            GetObjectOutput output = this.client.getObject(input);
            // The whole object size, not the part length, is the total used for progress and task
            // events.
            long total = this.request.getObjectInfo().getObjectSize();

            // body first holds the raw content, so the finally block still closes it if wrapStream
            // throws.
            InputStream body = output.getContent();
            try
            {
                body = this.wrapStream(output.getContent(), total);
                byte[] buffer = new byte[8192];
                int next;
                // The loop ends when read returns -1, and each write advances the file pointer by
                // the bytes written.
                while ((next = body.read(buffer)) > 0)
                {
                    local.write(buffer, 0, next);
                }
                this.part.setCompleted(true);
                if (this.crcEnabled)
                {
                    // The cast holds because wrapStream puts the CheckedInputStream outermost
                    // whenever crcEnabled is true. The value covers only the bytes read in this
                    // run, so after a resume it starts at resumeOffset.
                    CheckedInputStream checksum = (CheckedInputStream) body;
                    this.part.setCrc(checksum.getChecksum().getValue());
                }
                if (this.etagEnabled)
                {
                    this.request.saveSession(this.sessionId);
                }
                event.setType(DownloadEventType.DownloadEventDownloadPartSucceed).setPart(this.part);
                DownloadUtils.notifyEvent(this.eventListener, event);
            }
            catch (IOException e)
            {
                // A copy failure is wrapped, reported both as a part failure and as a task
                // transfer failure carrying the counter's current value, and then rethrown.
                ClientException exception = new ClientException("tos: write data to local file failed", e);
                DownloadUtils.notifyEvent(this.eventListener, event.setException(exception).setPart(this.part).setType(DownloadEventType.DownloadEventDownloadPartFailed));
                DownloadUtils.notifyTaskEvent(this.taskListener, taskEvent.setConsumedBytes(this.progressCounter.get()).setType(TaskEventType.DATA_TRANSFER_FAILED));
                throw exception;
            }
            finally
            {
                // Closes the outermost wrapper; an IOException thrown by close reaches the outer
                // handler.
                if (body != null)
                {
                    body.close();
                }
            }
            return this;
        }
        catch (IOException e)
        {
            // Catches I/O failures outside the copy loop, such as opening or seeking the temp
            // file, and handles them like a copy failure.
            ClientException e1 = new ClientException("tos: write data to local file failed", e);
            DownloadUtils.notifyEvent(this.eventListener, event.setException(e1).setPart(this.part).setType(DownloadEventType.DownloadEventDownloadPartFailed));
            DownloadUtils.notifyTaskEvent(this.taskListener, taskEvent.setConsumedBytes(this.progressCounter.get()).setType(TaskEventType.DATA_TRANSFER_FAILED));
            throw e1;
        }
        catch (ServerException e)
        {
            // Statuses accepted by isAbortStatus are reported as aborted plus a task failure, then
            // rethrown.
            if (DownloadUtils.isAbortStatus(e.getStatusCode()))
            {
                DownloadUtils.notifyEvent(this.eventListener, event.setException(e).setPart(this.part).setType(DownloadEventType.DownloadEventDownloadPartAborted));
                DownloadUtils.notifyTaskEvent(this.taskListener, taskEvent.setConsumedBytes(this.progressCounter.get()).setType(TaskEventType.DATA_TRANSFER_FAILED));
                throw e;
            }
            else
            {
                // For other statuses only a part failure is reported; execution falls through and
                // returns this, with the part left incomplete.
                DownloadUtils.notifyEvent(this.eventListener, event.setException(e).setPart(this.part).setType(DownloadEventType.DownloadEventDownloadPartFailed));
            }
        }
        return this;
    }

    public DownloadTask setResumeOffset(long resumeOffset)
    {
        this.resumeOffset = resumeOffset;
        return this;
    }

    /**
     * Progress sits innermost and CRC outermost, so the checksum covers exactly the bytes the loop
     * reads. With no task listener and CRC off, the input is returned unchanged.
     */
    public final InputStream wrapStream(final InputStream input, final long total)
    {
        InputStream stream = input;
        /* 数据传输事件监听 */
        if (this.taskListener != null)
        {
            stream = new ProgressInputStream(input, this.taskListener, total, this.progressCounter);
        }

        if (this.crcEnabled)
        {
            stream = new CheckedInputStream(stream, new CrcChecksum());
        }
        return stream;
    }

    public DownloadRequest getRequest()
    {
        return request;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public TaskListener getTaskListener()
    {
        return taskListener;
    }

    public DownloadEventListener getEventListener()
    {
        return eventListener;
    }

    public StorageClient getClient()
    {
        return client;
    }

    public TransferOptions getTransferOptions()
    {
        return transferOptions;
    }

    @Override
    public DownloadPart getPart()
    {
        return part;
    }

    public DownloadPart getPartInfo()
    {
        return part;
    }

    public RateLimiter getRateLimiter()
    {
        return rateLimiter;
    }

    public long getResumeOffset()
    {
        return resumeOffset;
    }

    public boolean isEtagEnabled()
    {
        return etagEnabled;
    }

    public boolean isCrcEnabled()
    {
        return crcEnabled;
    }

    public DownloadTask setRequest(DownloadRequest request)
    {
        this.request = request;
        return this;
    }

    public DownloadTask setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
        return this;
    }

    public DownloadTask setTaskListener(TaskListener taskListener)
    {
        this.taskListener = taskListener;
        return this;
    }

    public DownloadTask setEventListener(DownloadEventListener eventListener)
    {
        this.eventListener = eventListener;
        return this;
    }

    public DownloadTask setEtagEnabled(boolean etagEnabled)
    {
        this.etagEnabled = etagEnabled;
        return this;
    }

    public DownloadTask setCrcEnabled(boolean crcEnabled)
    {
        this.crcEnabled = crcEnabled;
        return this;
    }

    public DownloadTask setClient(StorageClient client)
    {
        this.client = client;
        return this;
    }

    public DownloadTask setTransferOptions(TransferOptions transferOptions)
    {
        this.transferOptions = transferOptions;
        return this;
    }

    public DownloadTask setPart(DownloadPart part)
    {
        this.part = part;
        return this;
    }

    public DownloadTask setRateLimiter(RateLimiter rateLimiter)
    {
        this.rateLimiter = rateLimiter;
        return this;
    }
}
