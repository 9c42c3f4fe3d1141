/*
 * Carries one id, set by the constructor and read back through getId.
 */
package com.gh.gamecenter.eventbus;

public class EBDeleteDetail {
    private String id;

    public EBDeleteDetail(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
