// Stand-in for the Volcengine TOS Android SDK (not served by any registry): a file to upload under a bucket and key, with progress and a cancel hook.
// The stand-in sends the whole file in one PUT: the part size, task count and checkpoint settings are only kept.
package com.volcengine.tos.model.object;

import com.volcengine.tos.comm.event.DataTransferListener;

public class UploadFileV2Input {
    private String bucket;
    private String key;
    private String filePath;
    private boolean enableCheckpoint;
    private String checkpointFile;
    private long partSize;
    private int taskNum;
    private DataTransferListener dataTransferListener;
    private CancelHook cancelHook;

    public UploadFileV2Input setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public UploadFileV2Input setKey(String key) {
        this.key = key;
        return this;
    }

    public UploadFileV2Input setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public UploadFileV2Input setEnableCheckpoint(boolean enableCheckpoint) {
        this.enableCheckpoint = enableCheckpoint;
        return this;
    }

    public UploadFileV2Input setCheckpointFile(String checkpointFile) {
        this.checkpointFile = checkpointFile;
        return this;
    }

    public UploadFileV2Input setPartSize(long partSize) {
        this.partSize = partSize;
        return this;
    }

    public UploadFileV2Input setTaskNum(int taskNum) {
        this.taskNum = taskNum;
        return this;
    }

    public UploadFileV2Input setDataTransferListener(DataTransferListener dataTransferListener) {
        this.dataTransferListener = dataTransferListener;
        return this;
    }

    /** true gives the upload a hook (getCancelHook) that can stop it; false takes it away. */
    public UploadFileV2Input setCancelHook(boolean enableCancelHook) {
        this.cancelHook = enableCancelHook ? new CancelHook() : null;
        return this;
    }

    public CancelHook getCancelHook() {
        return cancelHook;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    public DataTransferListener getDataTransferListener() {
        return dataTransferListener;
    }
}
