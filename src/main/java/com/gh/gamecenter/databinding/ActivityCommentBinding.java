/*
 * Turns the activity_comment layout into a holder of typed view references. Both inflate methods
 * build the layout and pass its root to bind. bind looks up each required child by id and either
 * returns the holder or throws naming the first id it could not find. The root itself serves as
 * the answer comment container, so two fields refer to the same RelativeLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class ActivityCommentBinding implements ViewBinding {
    public @NonNull final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind casts the root rather than searching for a child.
     */
    public @NonNull final RelativeLayout answerCommentContainerView;

    public @NonNull final FrameLayout answerCommentPlaceholderView;

    public @NonNull final View maskView;

    public ActivityCommentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout answerCommentContainerView,
            @NonNull FrameLayout answerCommentPlaceholderView, @NonNull View maskView) {
        this.rootView = rootView;
        this.answerCommentContainerView = answerCommentContainerView;
        this.answerCommentPlaceholderView = answerCommentPlaceholderView;
        this.maskView = maskView;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent, and
        // the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only lets the inflater build matching layout params; attaching is
        // done separately below. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ActivityCommentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // A root that is not a RelativeLayout fails here with ClassCastException, before any
            // child lookup runs.
            RelativeLayout answerCommentContainerView = (RelativeLayout) rootView;

            id = R.id.answerCommentPlaceholderView;
            FrameLayout answerCommentPlaceholderView = ViewBindings.findChildViewById(rootView, id);
            if (answerCommentPlaceholderView == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            return new ActivityCommentBinding((RelativeLayout) rootView, answerCommentContainerView,
                    answerCommentPlaceholderView, maskView);
        }
        // Reached only through a break, because the block's normal exit is the return, so id holds
        // the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
