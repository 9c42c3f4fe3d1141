/*
 * Binds item_skeleton_common_collection, keeping only its RelativeLayout root since no children
 * are exposed. inflate inflates detached, adds the root to a parent when asked, and delegates to
 * bind, which checks for null and casts to RelativeLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.resources.R;

public final class ItemSkeletonCommonCollectionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public ItemSkeletonCommonCollectionBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonCommonCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and receives no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonCommonCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root itself comes back; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_skeleton_common_collection, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonCommonCollectionBinding bind(@NonNull View rootView) {
        // A null root would pass the cast below unnoticed and leave the binding's root null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The inflated root must be a RelativeLayout, or ClassCastException is thrown.
        return new ItemSkeletonCommonCollectionBinding((RelativeLayout) rootView);
    }
}
