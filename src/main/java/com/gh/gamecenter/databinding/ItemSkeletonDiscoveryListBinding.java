/*
 * Binds item_skeleton_discovery_list and stores only its LinearLayout root, with no children
 * exposed. inflate produces the root detached, optionally adds it to a parent, and returns bind's
 * result; bind rejects null and casts.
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

public final class ItemSkeletonDiscoveryListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSkeletonDiscoveryListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonDiscoveryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is detached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonDiscoveryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root; a non-null parent only lends layout
        // params.
        View root = inflater.inflate(R.layout.item_skeleton_discovery_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonDiscoveryListBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a binding with a null root would be
        // built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException if the layout root is not a LinearLayout.
        return new ItemSkeletonDiscoveryListBinding((LinearLayout) rootView);
    }
}
