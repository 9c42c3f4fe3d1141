/*
 * Carries the id of a community whose pinned state changed; the single field is final and marked
 * not null, so an event cannot change after it is built.
 */
package com.gh.gamecenter.eventbus;

import org.jetbrains.annotations.NotNull;

/**
 * 社区置顶/取消置顶 eb
 */
public final class EBTopCommunityChanged {
    @NotNull
    private final String communityId;

    public EBTopCommunityChanged(@NotNull String communityId) {
        this.communityId = communityId;
    }

    @NotNull
    public final String getCommunityId() {
        return communityId;
    }
}
