/*
 * Event object that pairs a share entry point with a label; both fields are public, and only the
 * entry point also has a getter and a setter.
 */
package com.gh.gamecenter.common.eventbus;

import app.analytics.ShareManager;

public class EBShare {
    public ShareManager.ShareEntrance shareEntrance;
    public String label;

    public EBShare(ShareManager.ShareEntrance shareEntrance, String label) {
        this.shareEntrance = shareEntrance;
        this.label = label;
    }

    public ShareManager.ShareEntrance getShareEntrance() {
        return shareEntrance;
    }

    public void setShareEntrance(ShareManager.ShareEntrance shareEntrance) {
        this.shareEntrance = shareEntrance;
    }
}
