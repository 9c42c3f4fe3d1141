/*
 * Inflates the piece_forum_top_video_replay layout and binds its root ConstraintLayout and two
 * TextViews. Both inflate overloads hand the new root to bind. bind finds replayTv and then
 * shareTv and builds the holder, or throws naming the first one absent.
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

import com.gh.gamecenter.res.R;

public final class PieceForumTopVideoReplayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, since bind assigns the cast root here.
     */
    @NonNull
    public final ConstraintLayout replayContainer;

    @NonNull
    public final TextView replayTv;

    @NonNull
    public final TextView shareTv;

    public PieceForumTopVideoReplayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout replayContainer, @NonNull TextView replayTv,
            @NonNull TextView shareTv) {
        this.rootView = rootView;
        this.replayContainer = replayContainer;
        this.replayTv = replayTv;
        this.shareTv = shareTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceForumTopVideoReplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so no container-based layout parameters are applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceForumTopVideoReplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.piece_forum_top_video_replay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceForumTopVideoReplayBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view id that could not be found.
        int id;
        missingId: {
            // A root of any other type fails this cast before either lookup runs.
            ConstraintLayout replayContainer = (ConstraintLayout) rootView;

            id = R.id.replayTv;
            TextView replayTv = ViewBindings.findChildViewById(rootView, id);
            if (replayTv == null) {
                break missingId;
            }

            // This lookup runs only if replayTv was found. If both views are absent, the message
            // names replayTv alone.
            id = R.id.shareTv;
            TextView shareTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            return new PieceForumTopVideoReplayBinding((ConstraintLayout) rootView,
                    replayContainer, replayTv, shareTv);
        }
        // id holds whichever of the two lookups failed, and it is reported by its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
