/*
 * Carries a type string and an int position, set by the constructor and returned unchanged by the
 * getters.
 */
package com.gh.gamecenter.eventbus;

public class EBTypeChange {
    private String type;
    private int position;

    public EBTypeChange(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
