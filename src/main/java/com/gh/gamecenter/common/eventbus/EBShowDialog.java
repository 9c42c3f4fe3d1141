/*
 * Mutable event that describes a dialog request by a type string, with an optional file path and
 * download entity depending on which constructor is used; any field not passed stays null. The
 * isUsed flag starts false and changes only through setUsed, so a receiver can mark the event as
 * already handled.
 */
package com.gh.gamecenter.common.eventbus;

import download2.DownloadEntity;

public class EBShowDialog {
    private String type;
    private String path;
    private DownloadEntity download;
    private boolean isUsed;

    public EBShowDialog(String type) {
        this.type = type;
    }

    public EBShowDialog(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public EBShowDialog(String type, String path, DownloadEntity download) {
        this.type = type;
        this.path = path;
        this.download = download;
    }

    public DownloadEntity getDownloadEntity() {
        return download;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setDownloadEntity(DownloadEntity download) {
        this.download = download;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }
}
