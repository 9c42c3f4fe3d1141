/*
 * Holds typed references to the five required child views of the forum_my_follow layout under a
 * LinearLayout root. bind is reached directly or through either inflate overload. It checks the
 * children one by one in a fixed order and builds an instance only when all of them exist;
 * otherwise it throws with the resource name of the first one it failed to find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumMyFollowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView followTv;

    @NonNull
    public final GameIconView forumIcon;

    @NonNull
    public final TextView forumNameTv;

    @NonNull
    public final TextView hotTv;

    @NonNull
    public final ImageView moreIv;

    /**
     * Takes the views as given with no checks, so calling it directly skips the existence checks
     * that bind performs.
     */
    public ForumMyFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView followTv,
            @NonNull GameIconView forumIcon, @NonNull TextView forumNameTv,
            @NonNull TextView hotTv, @NonNull ImageView moreIv) {
        this.rootView = rootView;
        this.followTv = followTv;
        this.forumIcon = forumIcon;
        this.forumNameTv = forumNameTv;
        this.hotTv = hotTv;
        this.moreIv = moreIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumMyFollowBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.followTv;
            // findChildViewById is generic and its result is cast to TextView on assignment, so a
            // view with this id but another class throws ClassCastException instead of being
            // reported as missing.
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

            // moreIv is checked last, so it is reported only when the four earlier views were all
            // found; an earlier miss stops the lookups before this one.
            id = R.id.moreIv;
            ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
            if (moreIv == null) {
                break missingId;
            }

            return new ForumMyFollowBinding((LinearLayout) rootView, followTv, forumIcon,
                    forumNameTv, hotTv, moreIv);
        }
        // id holds the value from the last assignment that ran, which is the view whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ForumMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params are built for the root from the layout file, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumMyFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_my_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
