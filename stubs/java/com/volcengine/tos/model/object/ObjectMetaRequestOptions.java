// Stand-in for the Volcengine TOS Android SDK (not served by any registry): the metadata sent with an object (its length).
package com.volcengine.tos.model.object;

public class ObjectMetaRequestOptions {
    private long contentLength = -1;

    public ObjectMetaRequestOptions setContentLength(long contentLength) {
        this.contentLength = contentLength;
        return this;
    }

    public long getContentLength() {
        return contentLength;
    }
}
