package com.gh.gamecenter.eventbus;

/**
 * The count of unfinished downloads changed; visibility is View.VISIBLE or View.GONE for its badge.
 */
public class EBDownloadChanged {
    private String type;
    private int visibility;
    private int size;

    public EBDownloadChanged(String type, int visibility, int size) {
        this.type = type;
        this.visibility = visibility;
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public int getVisibility() {
        return visibility;
    }

    public int getSize() {
        return size;
    }
}
