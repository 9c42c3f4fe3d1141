/*
 * Binds only the root LinearLayout of the item_skeleton_simple_gallery_subject layout, since no
 * child of that layout is exposed. Callers inflate through the static methods or wrap an existing
 * view with bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemSkeletonSimpleGallerySubjectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSkeletonSimpleGallerySubjectBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemSkeletonSimpleGallerySubjectBinding bind(@NonNull View rootView) {
        // Casting null would succeed and store a null root, so this check is what enforces the
        // NonNull contract on rootView.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemSkeletonSimpleGallerySubjectBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ItemSkeletonSimpleGallerySubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonSimpleGallerySubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument is passed only so layout params can be resolved; the inflater is
        // told not to attach, and attachToParent is applied below instead.
        View root = inflater.inflate(R.layout.item_skeleton_simple_gallery_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
