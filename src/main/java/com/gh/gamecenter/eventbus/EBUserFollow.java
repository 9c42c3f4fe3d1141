/*
 * Reports, as an event, that the user with userId was followed (true) or unfollowed (false);
 * setters allow both values to be changed after construction.
 */
package com.gh.gamecenter.eventbus;

public class EBUserFollow {
    private boolean follow;

    public EBUserFollow(String userId, boolean isFollow) {
        this.userId = userId;
        this.follow = isFollow;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
