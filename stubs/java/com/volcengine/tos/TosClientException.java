// Stand-in for the Volcengine TOS Android SDK (not served by any registry): a request that did not get an answer (file unreadable, connection failed, cancelled).
package com.volcengine.tos;

public class TosClientException extends TosException {
    public TosClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
