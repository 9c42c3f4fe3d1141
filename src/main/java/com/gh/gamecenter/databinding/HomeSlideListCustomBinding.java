/*
 * Binds a ConstraintLayout root containing a background view and a RecyclerView, from the
 * home_slide_list_custom layout. inflate builds the tree and passes its root to bind. bind
 * resolves both children by id and returns a binding only if both exist; otherwise it throws with
 * the missing id's name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeSlideListCustomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so its lookup in bind needs no cast.
     */
    @NonNull
    public final View backgroundView;
    @NonNull
    public final RecyclerView recyclerView;

    public HomeSlideListCustomBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeSlideListCustomBinding bind(@NonNull View rootView) {
        // The background is checked first, so if both children are missing the exception names
        // backgroundView, not recycler_view.
        int i = R.id.backgroundView;
        View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.backgroundView);
        if (findChildViewById != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                // The root itself is cast to ConstraintLayout only after both children are found,
                // so a wrong root type surfaces as ClassCastException here.
                return new HomeSlideListCustomBinding((ConstraintLayout) rootView, findChildViewById, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeSlideListCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSlideListCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_slide_list_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
