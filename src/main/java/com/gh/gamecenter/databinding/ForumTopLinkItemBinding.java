/*
 * Binds the two required text views of the forum_top_link_item layout to final fields under a
 * ConstraintLayout root. bind checks both ids in order and either returns an instance or throws
 * naming the missing one; both inflate overloads finish in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumTopLinkItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView linkNameTv;

    @NonNull
    public final TextView tagView;

    public ForumTopLinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView linkNameTv,
            @NonNull TextView tagView) {
        this.rootView = rootView;
        this.linkNameTv = linkNameTv;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumTopLinkItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        // With only two lookups, the reported id is R.id.linkNameTv whenever that view is absent,
        // and R.id.tagView only when linkNameTv was found but tagView was not.
        missingId: {
            id = R.id.linkNameTv;
            TextView linkNameTv = ViewBindings.findChildViewById(rootView, id);
            if (linkNameTv == null) {
                break missingId;
            }

            id = R.id.tagView;
            TextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once both children exist; any other root
            // type throws ClassCastException.
            return new ForumTopLinkItemBinding((ConstraintLayout) rootView, linkNameTv, tagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ForumTopLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumTopLinkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root, not parent; attaching
        // is left to the check below.
        View root = inflater.inflate(R.layout.forum_top_link_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
