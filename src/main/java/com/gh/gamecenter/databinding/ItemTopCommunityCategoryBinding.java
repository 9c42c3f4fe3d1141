/*
 * Binds item_top_community_category, whose root is itself a TextView. There is no child lookup,
 * and rootView and title are the same object, so setting text through title changes the root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemTopCommunityCategoryBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView title;

    /**
     * The constructor does not check that both arguments are the same view; only bind makes them
     * so.
     */
    public ItemTopCommunityCategoryBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.title = tvTitle;
    }

    @NonNull
    public static ItemTopCommunityCategoryBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a TextView throws ClassCastException here; the one cast value fills
        // both constructor arguments.
        TextView textView = (TextView) rootView;
        return new ItemTopCommunityCategoryBinding(textView, textView);
    }

    @NonNull
    public static ItemTopCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopCommunityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_top_community_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
