package com.gh.gamecenter.common.eventbus;

/**
 * Posted when a notification is opened; from names where it came from.
 */
public class EBMiPush {
    private String from;
    private Object obj;

    public EBMiPush(String from, Object obj) {
        this.from = from;
        this.obj = obj;
    }

    public String getFrom() {
        return from;
    }

    public Object getObj() {
        return obj;
    }
}
