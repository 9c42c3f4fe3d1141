/*
 * Requests a skip as an event keyed by type, carrying either a target item index or a link type
 * depending on the constructor; the unused value stays 0 or null.
 */
package com.gh.gamecenter.eventbus;

public class EBSkip {
    private int currentItem;
    private String linkType;
    private String type;

    public EBSkip(String type, int currentItem) {
        this.type = type;
        this.currentItem = currentItem;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getType() {
        return type;
    }

    public EBSkip(String type, String linkType) {
        this.type = type;
        this.linkType = linkType;
    }
}
