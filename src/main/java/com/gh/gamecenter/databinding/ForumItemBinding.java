/*
 * Holds typed references to the four required child views of the forum_item layout under a
 * ConstraintLayout root. Both inflate overloads build the layout and pass its root to bind. bind
 * finds each child by id in a fixed order, then either returns a filled instance or throws naming
 * the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView followTv;

    @NonNull
    public final GameIconView forumIcon;

    @NonNull
    public final TextView forumNameTv;

    @NonNull
    public final TextView hotTv;

    public ForumItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView followTv,
            @NonNull GameIconView forumIcon, @NonNull TextView forumNameTv,
            @NonNull TextView hotTv) {
        this.rootView = rootView;
        this.followTv = followTv;
        this.forumIcon = forumIcon;
        this.forumNameTv = forumNameTv;
        this.hotTv = hotTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        // Any failed lookup breaks out of this labeled block, which skips the return and reaches
        // the throw below with id still set to the missing view's id.
        missingId: {
            id = R.id.followTv;
            TextView followTv = ViewBindings.findChildViewById(rootView, id);
            if (followTv == null) {
                break missingId;
            }

            id = R.id.forumIcon;
            GameIconView forumIcon = ViewBindings.findChildViewById(rootView, id);
            if (forumIcon == null) {
                break missingId;
            }

            id = R.id.forumNameTv;
            TextView forumNameTv = ViewBindings.findChildViewById(rootView, id);
            if (forumNameTv == null) {
                break missingId;
            }

            id = R.id.hotTv;
            TextView hotTv = ViewBindings.findChildViewById(rootView, id);
            if (hotTv == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ForumItemBinding((ConstraintLayout) rootView, followTv, forumIcon,
                    forumNameTv, hotTv);
        }
        // Example: if followTv and forumIcon are found but forumNameTv is not, id holds
        // R.id.forumNameTv, the message names that resource, and hotTv is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ForumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root; a non-null
        // parent only supplies layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.forum_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
