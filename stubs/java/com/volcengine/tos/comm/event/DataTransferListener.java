// Stand-in for the Volcengine TOS Android SDK (not served by any registry): told how far a transfer has got.
package com.volcengine.tos.comm.event;

public interface DataTransferListener {
    void dataTransferStatusChange(DataTransferStatus status);
}
