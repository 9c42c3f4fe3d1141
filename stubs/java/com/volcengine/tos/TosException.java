// Stand-in for the Volcengine TOS Android SDK (not served by any registry): the base of the client's and the server's errors.
package com.volcengine.tos;

public class TosException extends RuntimeException {
    public TosException(String message, Throwable cause) {
        super(message, cause);
    }
}
