// Stand-in for the Volcengine TOS Android SDK (not served by any registry): a request the server answered with a status other than 2xx.
package com.volcengine.tos;

public class TosServerException extends TosException {
    private final int statusCode;

    public TosServerException(int statusCode, String message) {
        super(message, null);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
