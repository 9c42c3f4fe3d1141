/*
 * Binds the fragment_game_collection_detail_skeleton layout and exposes only its RelativeLayout
 * root. No child views are looked up, so bind cannot fail over a missing child. Both inflate
 * overloads end in bind, which only null-checks and casts the root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class FragmentGameCollectionDetailSkeletonBinding implements ViewBinding {
    @NotNull
    public final RelativeLayout rootView;

    public FragmentGameCollectionDetailSkeletonBinding(@NotNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NotNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static FragmentGameCollectionDetailSkeletonBinding inflate(@NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static FragmentGameCollectionDetailSkeletonBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attachToParent true
        // needs a non-null viewGroup for the addView below.
        View inflate = layoutInflater.inflate(R.layout.fragment_game_collection_detail_skeleton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NotNull
    public static FragmentGameCollectionDetailSkeletonBinding bind(@NotNull View view) {
        // A null view throws NullPointerException with the message rootView. Otherwise the cast
        // below throws ClassCastException if the root is not a RelativeLayout.
        Objects.requireNonNull(view, "rootView");
        return new FragmentGameCollectionDetailSkeletonBinding((RelativeLayout) view);
    }
}
