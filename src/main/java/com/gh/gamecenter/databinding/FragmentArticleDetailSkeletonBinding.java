/*
 * Binds the fragment_article_detail_skeleton layout: inflate creates the RelativeLayout root, and
 * bind resolves its one required child, headView, before building the binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

/**
 * Holds the root and headView; both are final and set only through the constructor.
 */
public final class FragmentArticleDetailSkeletonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View headView;

    public FragmentArticleDetailSkeletonBinding(@NonNull RelativeLayout rootView,
                                                @NonNull View headView) {
        this.rootView = rootView;
        this.headView = headView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArticleDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticleDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind gets this layout's root; attaching, when asked,
        // uses parent.addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_article_detail_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticleDetailSkeletonBinding bind(@NonNull View rootView) {
        // Keeps the looked-up ID so the error path can name it.
        int id;
        missingId:
        {
            id = R.id.headView;
            // Returns null if no view with the ID headView exists under rootView, which leads to
            // the throw.
            View headView = ViewBindings.findChildViewById(rootView, id);
            if (headView != null) {
                // The cast throws ClassCastException if rootView is not a RelativeLayout.
                return new FragmentArticleDetailSkeletonBinding((RelativeLayout) rootView, headView);
            }
            break missingId;
        }
        // With only one lookup, the message names headView whenever this line is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
