/*
 * Checked exception that carries only a message string.
 */
package com.lg.ndownload;

public class DownloadException extends Exception{
    public DownloadException(String message){
        super(message);
    }
}
