/*
 * Holds one comment row's values and, on click, passes them in constructor order, followed by the
 * clicked view, to the static RatingCommentAdapter.onCommentClick.
 */
package app.rating;

import android.view.View;

import com.gh.gamecenter.entity.RatingComment;

import kotlin.jvm.internal.Ref;

public final class CommentClickListener implements View.OnClickListener {
    public final int comment;
    public final RatingComment host;
    public final String position;
    public final String packageName;
    public final RatingCommentAdapter itemHolder;
    /**
     * Ref.BooleanRef is a mutable holder shared by reference, so a change made to its value is
     * seen by every holder of the same instance.
     */
    public final Ref.BooleanRef gameId;
    public final String gameName;

    public CommentClickListener(Ref.BooleanRef gameId, RatingCommentAdapter itemHolder, RatingComment host, int comment, String position, String gameName, String packageName) {
        this.gameId = gameId;
        this.itemHolder = itemHolder;
        this.host = host;
        this.comment = comment;
        this.position = position;
        this.gameName = gameName;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        RatingCommentAdapter.onCommentClick(this.gameId, this.itemHolder, this.host, this.comment, this.position, this.gameName, this.packageName, view);
    }
}
