/*
 * Binds the game_vertical_slide_item layout, whose only bound view is its root RecyclerView. Both
 * fields therefore point at the same object, and bind needs no child lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class GameVerticalSlideItemBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * The same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public GameVerticalSlideItemBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameVerticalSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameVerticalSlideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as attachToRoot so that inflate returns the RecyclerView itself. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.game_vertical_slide_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameVerticalSlideItemBinding bind(@NonNull View rootView) {
        // No id lookup runs here to catch a null root, so it is checked explicitly. A null root
        // throws NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new GameVerticalSlideItemBinding((RecyclerView) rootView, recyclerView);
    }
}
