/*
 * Binds item_skeleton_catalog_simple_game, whose LinearLayout root exposes no child views, so the
 * binding holds only that root. inflate creates the layout detached, adds it to a parent when
 * asked, and passes it to bind, which only checks for null and casts.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.resources.R;

public final class ItemSkeletonCatalogSimpleGameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSkeletonCatalogSimpleGameBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonCatalogSimpleGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonCatalogSimpleGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root even when a parent is given;
        // the parent then only supplies layout params.
        View root = inflater.inflate(R.layout.item_skeleton_catalog_simple_game, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonCatalogSimpleGameBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast below and yield a binding whose root is
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException if the layout root is not a LinearLayout.
        return new ItemSkeletonCatalogSimpleGameBinding((LinearLayout) rootView);
    }
}
