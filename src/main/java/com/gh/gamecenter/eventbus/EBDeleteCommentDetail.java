package com.gh.gamecenter.eventbus;

/**
 * A comment of the open detail page was deleted; id is the comment's id.
 */
public class EBDeleteCommentDetail {
    public final String id;

    public EBDeleteCommentDetail(String id) {
        this.id = id;
    }
}
