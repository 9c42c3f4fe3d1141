/*
 * Binds the news_footer_item layout: a root LinearLayout holding a TextView and a ProgressBar
 * found by id. inflate builds the layout and passes its root to bind. bind looks up
 * news_footer_hint and then news_footer_loading, constructs the binding only when both exist, and
 * otherwise throws with the name of the first id not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsFooterItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView newsFooterHint;

    /**
     * The view must be a ProgressBar in the layout, or the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ProgressBar newsFooterLoading;

    public NewsFooterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView newsFooterHint,
                                   @NonNull ProgressBar newsFooterLoading) {
        this.root = rootView;
        this.newsFooterHint = newsFooterHint;
        this.newsFooterLoading = newsFooterLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewsFooterItemBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps that view's resource id for the error below.
        int id;
        // A break jumps to the throw after the block with id set to the missing view; full success
        // returns from inside the block.
        missingId: {
            id = R.id.news_footer_hint;
            TextView newsFooterHint = ViewBindings.findChildViewById(rootView, id);
            if (newsFooterHint == null) {
                break missingId;
            }

            id = R.id.news_footer_loading;
            ProgressBar newsFooterLoading = ViewBindings.findChildViewById(rootView, id);
            if (newsFooterLoading == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new NewsFooterItemBinding((LinearLayout) rootView, newsFooterHint,
                    newsFooterLoading);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NewsFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsFooterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout root comes back instead of parent;
        // attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.news_footer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
