package com.gh.gamecenter.eventbus;

/**
 * A game's new average star score and how many comments it rests on.
 */
public class EBStar {
    private float star;
    private int commentCount;

    public EBStar(float star, int commentCount) {
        this.star = star;
        this.commentCount = commentCount;
    }

    public float getStar() {
        return star;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
