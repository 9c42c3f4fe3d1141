package com.gh.gamecenter.eventbus;

/**
 * A comment of the open detail page was deleted.
 */
public class EBDeleteCommentDetail {
}
