// Stand-in for the Volcengine TOS Android SDK (not served by any registry): the bytes sent so far and the bytes to send.
package com.volcengine.tos.comm.event;

public class DataTransferStatus {
    private final long consumedBytes;
    private final long totalBytes;

    public DataTransferStatus(long consumedBytes, long totalBytes) {
        this.consumedBytes = consumedBytes;
        this.totalBytes = totalBytes;
    }

    public long getConsumedBytes() {
        return consumedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
