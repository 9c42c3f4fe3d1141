/*
 * Binds item_skeleton_forum_article, a LinearLayout root with one exposed placeholder child,
 * headView. inflate creates the layout detached, adds it to a parent when asked, and passes the
 * root to bind. bind builds the binding when headView is found and otherwise throws a
 * NullPointerException naming its id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class ItemSkeletonForumArticleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View headView;

    public ItemSkeletonForumArticleBinding(@NonNull LinearLayout rootView,
            @NonNull View headView) {
        this.rootView = rootView;
        this.headView = headView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonForumArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonForumArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the layout root, and a non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_skeleton_forum_article, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonForumArticleBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // id is the only lookup, so any failure here reports headView.
            id = R.id.headView;
            View headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            // ClassCastException if the inflated root is not a LinearLayout.
            return new ItemSkeletonForumArticleBinding((LinearLayout) rootView, headView);
        }
        // The message ends in the resource entry id/headView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
