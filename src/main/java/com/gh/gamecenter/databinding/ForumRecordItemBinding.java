/*
 * Holds typed references to four required child views of the forum_record_item layout under a
 * ConstraintLayout root. inflate builds the layout, and bind looks up each child by id in a fixed
 * order. bind returns a filled instance, or throws with the resource name of the first view that
 * is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumRecordItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class that carries the border id.
     */
    @NonNull
    public final View border;

    @NonNull
    public final GameIconView forumIv;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final ImageView unreadHint;

    public ForumRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
            @NonNull GameIconView forumIv, @NonNull TextView gameNameTv,
            @NonNull ImageView unreadHint) {
        this.rootView = rootView;
        this.border = border;
        this.forumIv = forumIv;
        this.gameNameTv = gameNameTv;
        this.unreadHint = unreadHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumRecordItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        // Leaving this labeled block early is the only way to reach the throw; when all four
        // lookups succeed, the method returns from inside it.
        missingId: {
            id = R.id.border;
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.forumIv;
            GameIconView forumIv = ViewBindings.findChildViewById(rootView, id);
            if (forumIv == null) {
                break missingId;
            }

            id = R.id.gameNameTv;
            TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.unreadHint;
            ImageView unreadHint = ViewBindings.findChildViewById(rootView, id);
            if (unreadHint == null) {
                break missingId;
            }

            // rootView is cast here, after all four children are found, so a root of another
            // layout class throws ClassCastException even though every child was present.
            return new ForumRecordItemBinding((ConstraintLayout) rootView, border, forumIv,
                    gameNameTv, unreadHint);
        }
        // Example: with border present and forumIv absent, the block exits with id equal to
        // R.id.forumIv, so the message names forumIv's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ForumRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_record_item, parent, false);
        // Adding happens before bind, so a missing child still throws after root has already
        // joined parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
