/*
 * Wraps the root LinearLayout of the item_skeleton_horizontal_simple_list layout, either by
 * inflating that layout or by taking an existing view, and returns it through getRoot. The layout
 * has no child views bound by id, so binding only needs the root.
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

public final class ItemSkeletonHorizontalSimpleListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSkeletonHorizontalSimpleListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemSkeletonHorizontalSimpleListBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException when the passed root is not a LinearLayout; no child
        // lookup is done.
        return new ItemSkeletonHorizontalSimpleListBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ItemSkeletonHorizontalSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonHorizontalSimpleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params while this
        // method decides about attaching.
        View root = inflater.inflate(R.layout.item_skeleton_horizontal_simple_list, parent, false);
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
