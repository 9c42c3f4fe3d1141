/*
 * Holds a type and an id, set by the constructor; with no setters, an instance never changes.
 */
package com.gh.gamecenter.eventbus;

public class EBScroll {
    private String type;
    private String id;

    public EBScroll(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
