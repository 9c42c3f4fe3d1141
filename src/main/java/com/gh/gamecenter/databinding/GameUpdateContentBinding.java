/*
 * Binds the game_update_content layout, whose root ConstraintLayout also serves as the container
 * wrapper, and exposes it with three child views. Inflation ends in bind, which casts the root
 * first and then looks up contentTv, historyVersionTv and titleTv by id. It throws naming the
 * first of those ids that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.core.R;
import com.gh.gamecenter.common.view.ExpandTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameUpdateContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView, since bind assigns both from the root it is given.
     */
    @NonNull
    public final ConstraintLayout containerWrapper;

    /**
     * Typed as ExpandTextView, so the layout's contentTv must be that class or a subclass for
     * bind's cast to succeed.
     */
    @NonNull
    public final ExpandTextView contentTv;

    @NonNull
    public final TextView historyVersionTv;

    @NonNull
    public final TextView titleTv;

    public GameUpdateContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerWrapper, @NonNull ExpandTextView contentTv,
            @NonNull TextView historyVersionTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.containerWrapper = containerWrapper;
        this.contentTv = contentTv;
        this.historyVersionTv = historyVersionTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false as attachToRoot so that inflate returns the layout root itself. When
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static GameUpdateContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_update_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameUpdateContentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException even when every child exists. The wrapper needs no id lookup
            // because it is the root.
            ConstraintLayout containerWrapper = (ConstraintLayout) rootView;

            id = R.id.contentTv;
            ExpandTextView contentTv = (ExpandTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // Example: if contentTv is found but historyVersionTv is absent, the break leaves id
            // at R.id.historyVersionTv and titleTv is never looked up.
            id = R.id.historyVersionTv;
            TextView historyVersionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyVersionTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new GameUpdateContentBinding((ConstraintLayout) rootView, containerWrapper,
                    contentTv, historyVersionTv, titleTv);
        }
        // Turns the id that caused the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
