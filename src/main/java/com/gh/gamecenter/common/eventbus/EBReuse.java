package com.gh.gamecenter.common.eventbus;

/**
 * A plain signal through the event bus; type says what happened.
 */
public class EBReuse {
    private String type;

    public EBReuse(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
