/*
 * A checked exception that carries only a message string.
 */
package com.lg.ndownload;

public class ForbiddenResourceException extends Exception {
    public ForbiddenResourceException(String msg) {
        super(msg);
    }
}
