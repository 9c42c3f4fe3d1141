/*
 * Inflates the piece_community_vote_and_comment layout and binds its root ConstraintLayout
 * together with three TextViews, a LottieAnimationView, a nested ConstraintLayout and a
 * CheckableImageView. Both inflate overloads call bind. bind resolves the ids in order and builds
 * the holder through the constructor, or throws a NullPointerException naming the first id that is
 * missing. The root is stored twice, as rootView and as includeVoteAndComment.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.res.R;
import com.fenvifen.view.CheckableImageView;

public final class PieceCommunityVoteAndCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView commentCount;

    /**
     * This is not a child: bind assigns the root itself here, so it is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout includeVoteAndComment;

    @NonNull
    public final TextView inviteAnswer;

    @NonNull
    public final LottieAnimationView voteAnimation;

    @NonNull
    public final TextView voteCount;

    @NonNull
    public final ConstraintLayout voteCountContainer;

    @NonNull
    public final CheckableImageView voteIcon;

    /**
     * Assigns the views as given. Only bind ensures they were found beneath the root.
     */
    public PieceCommunityVoteAndCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView commentCount, @NonNull ConstraintLayout includeVoteAndComment,
            @NonNull TextView inviteAnswer, @NonNull LottieAnimationView voteAnimation,
            @NonNull TextView voteCount, @NonNull ConstraintLayout voteCountContainer,
            @NonNull CheckableImageView voteIcon) {
        this.rootView = rootView;
        this.commentCount = commentCount;
        this.includeVoteAndComment = includeVoteAndComment;
        this.inviteAnswer = inviteAnswer;
        this.voteAnimation = voteAnimation;
        this.voteCount = voteCount;
        this.voteCountContainer = voteCountContainer;
        this.voteIcon = voteIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceCommunityVoteAndCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container-based layout parameters until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceCommunityVoteAndCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding through addView keeps attaching under this method's
        // control. Passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.piece_community_vote_and_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceCommunityVoteAndCommentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view id that could not be found.
        int id;
        missingId: {
            id = R.id.comment_count;
            TextView commentCount = ViewBindings.findChildViewById(rootView, id);
            if (commentCount == null) {
                break missingId;
            }

            // This cast comes after the comment_count lookup. A root that is not a
            // ConstraintLayout and also lacks comment_count fails with the missing-view
            // NullPointerException. One that has comment_count fails here with ClassCastException
            // instead.
            ConstraintLayout includeVoteAndComment = (ConstraintLayout) rootView;

            id = R.id.inviteAnswer;
            TextView inviteAnswer = ViewBindings.findChildViewById(rootView, id);
            if (inviteAnswer == null) {
                break missingId;
            }

            id = R.id.vote_animation;
            // The lookup's result is cast to the declared type on assignment. If a view of another
            // type carries this id, it fails here with ClassCastException rather than yielding
            // null.
            LottieAnimationView voteAnimation = ViewBindings.findChildViewById(rootView, id);
            if (voteAnimation == null) {
                break missingId;
            }

            id = R.id.vote_count;
            TextView voteCount = ViewBindings.findChildViewById(rootView, id);
            if (voteCount == null) {
                break missingId;
            }

            id = R.id.vote_count_container;
            ConstraintLayout voteCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (voteCountContainer == null) {
                break missingId;
            }

            id = R.id.vote_icon;
            CheckableImageView voteIcon = ViewBindings.findChildViewById(rootView, id);
            if (voteIcon == null) {
                break missingId;
            }

            // This point is reached only after all five lookups succeed. The root is cast again
            // for rootView, so both this field and includeVoteAndComment refer to one
            // ConstraintLayout.
            return new PieceCommunityVoteAndCommentBinding((ConstraintLayout) rootView, commentCount,
                    includeVoteAndComment, inviteAnswer, voteAnimation, voteCount,
                    voteCountContainer, voteIcon);
        }
        // id holds the last value set before the break, which is the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
