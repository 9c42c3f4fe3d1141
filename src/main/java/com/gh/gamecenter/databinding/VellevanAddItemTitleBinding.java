/*
 * Wraps the root of a layout that has no child views to bind. inflate builds the layout and passes
 * its root to bind, which only checks the root for null and casts it to LinearLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Holds the root of vellevan_add_item_title; only the LinearLayout root is exposed.
 */
public final class VellevanAddItemTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public VellevanAddItemTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static VellevanAddItemTitleBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message rootView. A root of any other
        // type gets past this check and fails at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new VellevanAddItemTitleBinding((LinearLayout) rootView);
    }

    @NonNull
    public static VellevanAddItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VellevanAddItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so bind receives the layout's own root
        // and not the parent.
        View root = inflater.inflate(R.layout.vellevan_add_item_title, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here.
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
