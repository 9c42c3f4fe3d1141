/*
 * Inflates the piece_game_detail_video layout and binds its root LinearLayout, a TopVideoView and
 * a second LinearLayout found by id. Both inflate overloads feed bind. bind looks up player and
 * then video_placeholder and builds the holder, or throws naming the first one it cannot find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.gamedetail.video.TopVideoView;

public final class PieceGameDetailVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TopVideoView player;

    /**
     * This is found by id beneath the root, so it is a separate view from rootView.
     */
    @NonNull
    public final LinearLayout videoPlaceholder;

    public PieceGameDetailVideoBinding(@NonNull LinearLayout rootView,
            @NonNull TopVideoView player, @NonNull LinearLayout videoPlaceholder) {
        this.rootView = rootView;
        this.player = player;
        this.videoPlaceholder = videoPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceGameDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceGameDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.piece_game_detail_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceGameDetailVideoBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view id that could not be found.
        int id;
        missingId: {
            id = R.id.player;
            TopVideoView player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.video_placeholder;
            LinearLayout videoPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (videoPlaceholder == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups. A root that is not a LinearLayout
            // therefore fails with ClassCastException at this point.
            return new PieceGameDetailVideoBinding((LinearLayout) rootView, player,
                    videoPlaceholder);
        }
        // id holds player or video_placeholder, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
