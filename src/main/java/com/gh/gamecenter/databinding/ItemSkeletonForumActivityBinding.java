/*
 * Binds item_skeleton_forum_activity, keeping only its ConstraintLayout root because no child
 * views are exposed. inflate inflates detached, adds the root to a parent when asked, and hands it
 * to bind, which checks for null and casts to ConstraintLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.resources.R;

public final class ItemSkeletonForumActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemSkeletonForumActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonForumActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonForumActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root rather than the parent; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_skeleton_forum_activity, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonForumActivityBinding bind(@NonNull View rootView) {
        // Stops a null from passing the cast and producing a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
        return new ItemSkeletonForumActivityBinding((ConstraintLayout) rootView);
    }
}
