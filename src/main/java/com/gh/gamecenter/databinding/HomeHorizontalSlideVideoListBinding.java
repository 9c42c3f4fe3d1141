/*
 * Wraps a layout whose root view is itself a RecyclerView and gives callers typed access to it.
 * The inflate overloads build the tree from home_horizontal_slide_video_list and hand its root to
 * bind, which casts the root and stores that one object in both rootView and recyclerView.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class HomeHorizontalSlideVideoListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;
    @NonNull
    public final RecyclerView recyclerView;

    public HomeHorizontalSlideVideoListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeHorizontalSlideVideoListBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new HomeHorizontalSlideVideoListBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static HomeHorizontalSlideVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHorizontalSlideVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_horizontal_slide_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
