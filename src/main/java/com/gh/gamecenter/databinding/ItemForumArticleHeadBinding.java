/*
 * Binds the item_forum_article_head layout and exposes a header TextView and a SegmentedFilterView
 * under a ConstraintLayout root. inflate creates the tree from the layout resource and passes its
 * root to bind, which looks up articleListHeadTv and then orderSfv and constructs the binding only
 * if both are found. A missing child ends binding with a NullPointerException naming its resource.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.SegmentedFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemForumArticleHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView articleListHeadTv;

    @NonNull
    public final SegmentedFilterView orderSfv;

    public ItemForumArticleHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView articleListHeadTv, @NonNull SegmentedFilterView orderSfv) {
        this.rootView = rootView;
        this.articleListHeadTv = articleListHeadTv;
        this.orderSfv = orderSfv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumArticleHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent and without parent-derived layout params; the caller
        // attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumArticleHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_forum_article_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumArticleHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.articleListHeadTv;
            TextView articleListHeadTv = ViewBindings.findChildViewById(rootView, id);
            if (articleListHeadTv == null) {
                break missingId;
            }

            id = R.id.orderSfv;
            // A view with this id that is not a SegmentedFilterView fails the implicit cast with
            // ClassCastException, which bind does not catch.
            SegmentedFilterView orderSfv = ViewBindings.findChildViewById(rootView, id);
            if (orderSfv == null) {
                break missingId;
            }

            return new ItemForumArticleHeadBinding((ConstraintLayout) rootView, articleListHeadTv,
                    orderSfv);
        }
        // Since articleListHeadTv is checked first, if both children are missing only
        // articleListHeadTv's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
