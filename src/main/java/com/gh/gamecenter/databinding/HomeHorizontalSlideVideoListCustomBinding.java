/*
 * Binds a LinearLayout root that holds an included title section and a RecyclerView, from the
 * home_horizontal_slide_video_list_custom layout. inflate creates the tree without attaching it
 * and passes the root to bind. bind looks up both children by id, wraps the title section in its
 * own LayoutTitleCustomBinding, and throws if either child is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeHorizontalSlideVideoListCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LayoutTitleCustomBinding layoutTitle;
    @NonNull
    public final RecyclerView recyclerView;

    public HomeHorizontalSlideVideoListCustomBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleCustomBinding layoutTitle, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeHorizontalSlideVideoListCustomBinding bind(@NonNull View rootView) {
        // i tracks which id the exception will name; it starts at the title id, so a missing title
        // section is reported as such.
        int i = R.id.layout_title;
        View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.layout_title);
        if (findChildViewById != null) {
            LayoutTitleCustomBinding bind = LayoutTitleCustomBinding.bind(findChildViewById);
            int i2 = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                return new HomeHorizontalSlideVideoListCustomBinding((LinearLayout) rootView, bind, recyclerView);
            }
            // Reached only when the title was found but the list was not, so the error names
            // recycler_view instead.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeHorizontalSlideVideoListCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHorizontalSlideVideoListCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params. The root
        // is added by hand only when attachToParent is true, so parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.home_horizontal_slide_video_list_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
