/*
 * Wraps the root of fragment_forum_activity_skeleton in a holder that has no child references.
 * inflate builds the tree and bind simply casts the root, so no id lookup can fail.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FragmentForumActivitySkeletonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public FragmentForumActivitySkeletonBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForumActivitySkeletonBinding bind(@NonNull View rootView) {
        // Guards the root in spite of the @NonNull annotation, because Java callers can still pass
        // null; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's top element is not a RelativeLayout.
        return new FragmentForumActivitySkeletonBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static FragmentForumActivitySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForumActivitySkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forum_activity_skeleton, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
