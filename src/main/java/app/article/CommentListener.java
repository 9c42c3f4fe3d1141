/*
 * Callback the adapter uses to hand over a selected comment, or null.
 */
package app.article;

import com.gh.gamecenter.feature.entity.CommentEntity;

public interface CommentListener {
    void onCommentSelected(CommentEntity commentEntity);
}
