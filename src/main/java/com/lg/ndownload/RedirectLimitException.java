/*
 * Checked exception that PreDownloader throws when a request is redirected more than five times.
 */
package com.lg.ndownload;

public class RedirectLimitException extends Exception{
    public RedirectLimitException(String message) {
        super(message);
    }
}
