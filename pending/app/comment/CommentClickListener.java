/*
 * Forwards a click on a comment's vote control to the static
 * StairsCommentViewHolder.onVoteClickEntry. The holders, context, comment, shared flag and view
 * model are fixed at construction, and each click passes them along with the clicked view.
 */
package app.comment;

import android.content.Context;
import android.view.View;

import com.gh.gamecenter.feature.entity.CommentEntity;

import kotlin.jvm.internal.Ref;

public final class CommentClickListener implements View.OnClickListener {
    public final StairsCommentViewHolder host;

    public final Context context;

    public final CommentEntity comment;

    /**
     * This is a Kotlin reference cell, so a click sees whatever value was last written through the
     * same holder, not a copy taken at construction.
     */
    public final Ref.BooleanRef reply;

    public final StairsCommentViewHolder owner;

    public final CommentListViewModel helper;

    public CommentClickListener(StairsCommentViewHolder host, Context context, CommentEntity comment, Ref.BooleanRef reply, StairsCommentViewHolder owner, CommentListViewModel helper) {
        this.host = host;
        this.context = context;
        this.comment = comment;
        this.reply = reply;
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public final void onClick(View it) {
        StairsCommentViewHolder.onVoteClickEntry(host, context, comment, reply, owner, helper, it);
    }
}
