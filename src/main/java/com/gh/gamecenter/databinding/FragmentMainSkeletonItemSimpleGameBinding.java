/*
 * Wraps the root LinearLayout of the fragment_main_skeleton_item_simple_game layout. The layout
 * exposes no child views, so binding only checks the root for null and casts it, and both inflate
 * overloads end in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class FragmentMainSkeletonItemSimpleGameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public FragmentMainSkeletonItemSimpleGameBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentMainSkeletonItemSimpleGameBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root that is not
        // a LinearLayout fails the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new FragmentMainSkeletonItemSimpleGameBinding((LinearLayout) rootView);
    }

    @NonNull
    public static FragmentMainSkeletonItemSimpleGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainSkeletonItemSimpleGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, because attaching is done separately below. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_main_skeleton_item_simple_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
