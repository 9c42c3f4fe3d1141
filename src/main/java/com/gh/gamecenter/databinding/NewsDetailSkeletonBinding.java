/*
 * Wraps the news_detail_skeleton layout, whose only bound view is its root LinearLayout. bind has
 * no children to look up, so it only checks rootView for null and casts it, and inflate builds the
 * layout and passes its root to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class NewsDetailSkeletonBinding implements ViewBinding {
    /**
     * Named rootView here rather than root as in the sibling bindings; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    public NewsDetailSkeletonBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsDetailSkeletonBinding bind(@NonNull View rootView) {
        // With no child lookups to fail first, this explicit check is what rejects a null view;
        // the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a LinearLayout.
        return new NewsDetailSkeletonBinding((LinearLayout) rootView);
    }

    @NonNull
    public static NewsDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.news_detail_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
