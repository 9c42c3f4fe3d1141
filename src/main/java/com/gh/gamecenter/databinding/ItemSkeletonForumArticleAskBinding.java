/*
 * Binds item_skeleton_forum_article_ask, a LinearLayout root with three placeholder children: a
 * head view and a left and a right view. inflate creates the layout detached, adds it to a parent
 * when asked, and passes the root to bind. bind looks up headView, viewLeft and viewRight in that
 * order, builds the binding only if all three exist, and otherwise throws a NullPointerException
 * naming the first missing one.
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

public final class ItemSkeletonForumArticleAskBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View headView;

    @NonNull
    public final View viewLeft;

    @NonNull
    public final View viewRight;

    /**
     * All three child parameters are View, so a direct caller that swaps viewLeft and viewRight
     * still compiles; bind passes them in declared order.
     */
    public ItemSkeletonForumArticleAskBinding(@NonNull LinearLayout rootView,
            @NonNull View headView, @NonNull View viewLeft, @NonNull View viewRight) {
        this.rootView = rootView;
        this.headView = headView;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonForumArticleAskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false: the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonForumArticleAskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.item_skeleton_forum_article_ask, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonForumArticleAskBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // Assigning id before each lookup means that at a break, id names the view just found
            // missing.
            id = R.id.headView;
            View headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            // If viewLeft and viewRight are both absent, the error names viewLeft because it is
            // checked first.
            id = R.id.viewLeft;
            View viewLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewLeft == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; ClassCastException if the root is not a
            // LinearLayout.
            return new ItemSkeletonForumArticleAskBinding((LinearLayout) rootView, headView,
                    viewLeft, viewRight);
        }
        // Turns the failing id, such as R.id.viewRight, into its resource name, so the message
        // ends in id/viewRight.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
