/*
 * Binds item_skeleton_catalog_subject_collection and stores just its LinearLayout root, as no
 * children are exposed. inflate produces the root detached, adds it to a parent when asked, and
 * delegates to bind, which checks for null and casts.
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

public final class ItemSkeletonCatalogSubjectCollectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSkeletonCatalogSubjectCollectionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonCatalogSubjectCollectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is detached and gets no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonCatalogSubjectCollectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself; a non-null parent
        // is used only for layout params.
        View root = inflater.inflate(R.layout.item_skeleton_catalog_subject_collection, parent, false);
        if (attachToParent) {
            // A null parent combined with a true attachToParent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonCatalogSubjectCollectionBinding bind(@NonNull View rootView) {
        // Casting null would not fail, so this check stops a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root must be a LinearLayout, or ClassCastException is thrown.
        return new ItemSkeletonCatalogSubjectCollectionBinding((LinearLayout) rootView);
    }
}
