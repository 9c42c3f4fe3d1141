/*
 * Binds item_skeleton_catalog_subject and keeps only its LinearLayout root, since no child views
 * are exposed. inflate inflates detached, optionally adds the root to a parent, and returns bind's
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

public final class ItemSkeletonCatalogSubjectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSkeletonCatalogSubjectBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonCatalogSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonCatalogSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root, so bind always receives it rather than
        // the parent.
        View root = inflater.inflate(R.layout.item_skeleton_catalog_subject, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonCatalogSubjectBinding bind(@NonNull View rootView) {
        // A null root would otherwise slip through the cast and leave getRoot returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ItemSkeletonCatalogSubjectBinding((LinearLayout) rootView);
    }
}
