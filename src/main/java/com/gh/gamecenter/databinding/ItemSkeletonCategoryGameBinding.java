/*
 * Binds item_skeleton_category_game and keeps only its LinearLayout root, with no child views
 * exposed. inflate creates the layout detached, optionally adds it to a parent, and returns bind's
 * result, which checks for null and casts.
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

public final class ItemSkeletonCategoryGameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSkeletonCategoryGameBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonCategoryGameBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonCategoryGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the returned view even when a parent is passed.
        View root = inflater.inflate(R.layout.item_skeleton_category_game, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonCategoryGameBinding bind(@NonNull View rootView) {
        // Without this check a null would cast cleanly and give a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException if the root is not a LinearLayout.
        return new ItemSkeletonCategoryGameBinding((LinearLayout) rootView);
    }
}
