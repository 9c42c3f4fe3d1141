/*
 * Wraps the horizontal_forum_item layout. inflate builds the tree under an optional parent, and
 * bind resolves five child views by ID into final fields on top of the ConstraintLayout root.
 * Lookups run in declaration order and stop at the first miss, which is reported by resource name
 * in a NullPointerException, so a constructed instance never holds a null view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HorizontalForumItemBinding implements ViewBinding {

    @NonNull

    public final ConstraintLayout rootView;

    @NonNull

    public final TextView followTv;

    @NonNull

    public final GameIconView forumIv;

    @NonNull

    public final TextView gameNameTv;

    @NonNull

    public final TextView hotTv;

    /**
     * Typed as ImageView: bind casts whatever view carries unreadHint to that type, so changing
     * the widget in the layout needs a matching change here.
     */
    @NonNull

    public final ImageView unreadHint;

    public HorizontalForumItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView followTv, @NonNull GameIconView forumIv, @NonNull TextView gameNameTv, @NonNull TextView hotTv, @NonNull ImageView unreadHint) {

        this.rootView = rootView;

        this.followTv = followTv;

        this.forumIv = forumIv;

        this.gameNameTv = gameNameTv;

        this.hotTv = hotTv;

        this.unreadHint = unreadHint;

    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        return this.rootView;

    }

    /**
     * Five nested checks run in the order followTv, forumIv, gameNameTv, hotTv, unreadHint. For
     * example, with forumIv missing, id becomes R.id.forumIv and the later lookups never run.
     */
    @NonNull

    public static HorizontalForumItemBinding bind(@NonNull View rootView) {

        int id;

        TextView followTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.followTv);

        if (followTv != null) {

            GameIconView forumIv = (GameIconView) ViewBindings.findChildViewById(rootView, R.id.forumIv);

            if (forumIv != null) {

                TextView gameNameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.gameNameTv);

                if (gameNameTv != null) {

                    TextView hotTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.hotTv);

                    if (hotTv != null) {

                        ImageView unreadHint = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unreadHint);

                        if (unreadHint != null) {

                            // The root cast assumes the layout's top element is a
                            // ConstraintLayout.
                            return new HorizontalForumItemBinding((ConstraintLayout) rootView, followTv, forumIv, gameNameTv, hotTv, unreadHint);

                        }

                        id = R.id.unreadHint;

                    } else {

                        id = R.id.hotTv;

                    }

                } else {

                    id = R.id.gameNameTv;

                }

            } else {

                id = R.id.forumIv;

            }

        } else {

            id = R.id.followTv;

        }

        // getResourceName throws Resources.NotFoundException instead if id is not a known
        // resource.
        String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @NonNull

    public static HorizontalForumItemBinding inflateDefault(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }

    @NonNull

    public static HorizontalForumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {

        // The parent only supplies layout params here. The view is attached just below, and only
        // when attachParent is true, which needs a non-null parent.
        View rootView = inflater.inflate(R.layout.horizontal_forum_item, parent, false);

        if (attachParent) {

            parent.addView(rootView);

        }

        return bind(rootView);

    }

}
