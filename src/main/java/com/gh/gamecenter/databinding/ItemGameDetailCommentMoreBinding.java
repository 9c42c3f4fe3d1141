/*
 * Binds a game-detail item whose layout has no child views that need binding, so the binding holds
 * only its ConstraintLayout root. inflate builds R.layout.item_game_detail_comment_more, and bind
 * wraps the root without any lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemGameDetailCommentMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The only state is the root, so the binding is just a typed handle to the inflated view.
     */
    public ItemGameDetailCommentMoreBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this item's root; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_game_detail_comment_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailCommentMoreBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null at run time; this check fails with a
        // NullPointerException whose message is "rootView" before the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is the only check on the tree: a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new ItemGameDetailCommentMoreBinding((ConstraintLayout) rootView);
    }
}
