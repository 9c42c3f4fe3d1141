/*
 * Wraps the fragment_tags_skeleton layout, whose only bound view is its RelativeLayout root.
 * inflate creates the tree, and bind wraps the root without looking up any child views.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.app.R;

import java.util.Objects;

public final class FragmentTagsSkeletonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public FragmentTagsSkeletonBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTagsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTagsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tags_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTagsSkeletonBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-view error path. The only checks are this null
        // check, which throws NullPointerException with the message rootView, and the cast below,
        // which throws ClassCastException for a root that is not a RelativeLayout.
        Objects.requireNonNull(rootView, "rootView");

        return new FragmentTagsSkeletonBinding((RelativeLayout) rootView);
    }
}
