package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;

import java.util.Objects;

/**
 * Holds the root of a layout that declares no other bound views, so binding only needs the root
 * itself.
 */
public final class FragmentMainSkeletonItemSimpleGameBinding implements c_2 {
    @m0_2
    public final LinearLayout rootView;

    public FragmentMainSkeletonItemSimpleGameBinding(@m0_2 LinearLayout rootView) {
        this.rootView = rootView;
    }

    @m0_2
    public static FragmentMainSkeletonItemSimpleGameBinding bind(@m0_2 View rootView) {
        // With no child lookups, a null root is the only failure this method can report; the cast
        // below requires the root to be a LinearLayout.
        Objects.requireNonNull(rootView, "rootView");
        return new FragmentMainSkeletonItemSimpleGameBinding((LinearLayout) rootView);
    }

    @m0_2
    public static FragmentMainSkeletonItemSimpleGameBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentMainSkeletonItemSimpleGameBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params; attaching is
        // done separately below so the returned root is the inflated view, not the parent.
        View root = inflater.inflate(R.layout.fragment_main_skeleton_item_simple_game, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }
}
