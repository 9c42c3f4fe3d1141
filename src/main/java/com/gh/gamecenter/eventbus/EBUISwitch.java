/*
 * Requests a UI switch as an event, naming its source in from and carrying either a position or a
 * link type, chosen by the constructor; the other value starts as 0 or null. Setters allow all
 * three values to be changed afterwards.
 */
package com.gh.gamecenter.eventbus;

public class EBUISwitch {
    private int position;
    private String linkType;
    private String from;

    public EBUISwitch(String from, int position) {
        this.position = position;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getPosition() {
        return position;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public EBUISwitch(String from, String linkType) {
        this.linkType = linkType;
        this.from = from;
    }
}
