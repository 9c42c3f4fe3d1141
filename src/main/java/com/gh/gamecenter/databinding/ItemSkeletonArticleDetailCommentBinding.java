/*
 * Binds item_skeleton_article_detail_comment, a ConstraintLayout holding seven placeholder views
 * named skeleton1 through skeleton7, to final fields. inflate creates the layout detached, adds it
 * to a parent when asked, and hands the root to bind. bind resolves the seven children in numeric
 * order and builds the binding only when every one is present. Any absent child stops the lookup
 * and raises a NullPointerException that names it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class ItemSkeletonArticleDetailCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The skeleton fields are typed View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View skeleton1;

    @NonNull
    public final View skeleton2;

    @NonNull
    public final View skeleton3;

    @NonNull
    public final View skeleton4;

    @NonNull
    public final View skeleton5;

    @NonNull
    public final View skeleton6;

    @NonNull
    public final View skeleton7;

    /**
     * All seven parameters are View and positional, so swapping two would compile unnoticed; bind
     * passes them in numeric order.
     */
    public ItemSkeletonArticleDetailCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View skeleton1, @NonNull View skeleton2, @NonNull View skeleton3,
            @NonNull View skeleton4, @NonNull View skeleton5, @NonNull View skeleton6,
            @NonNull View skeleton7) {
        this.rootView = rootView;
        this.skeleton1 = skeleton1;
        this.skeleton2 = skeleton2;
        this.skeleton3 = skeleton3;
        this.skeleton4 = skeleton4;
        this.skeleton5 = skeleton5;
        this.skeleton6 = skeleton6;
        this.skeleton7 = skeleton7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, giving a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs, even when a parent is supplied.
        View root = inflater.inflate(R.layout.item_skeleton_article_detail_comment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonArticleDetailCommentBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // Lookups go from skeleton1 to skeleton7 and stop at the first absent view, so if
            // skeleton3 and skeleton5 are both missing the error names skeleton3 only.
            id = R.id.skeleton1;
            // findChildViewById searches the root's descendants rather than matching the root
            // itself.
            View skeleton1 = ViewBindings.findChildViewById(rootView, id);
            if (skeleton1 == null) {
                break missingId;
            }

            id = R.id.skeleton2;
            View skeleton2 = ViewBindings.findChildViewById(rootView, id);
            if (skeleton2 == null) {
                break missingId;
            }

            id = R.id.skeleton3;
            View skeleton3 = ViewBindings.findChildViewById(rootView, id);
            if (skeleton3 == null) {
                break missingId;
            }

            id = R.id.skeleton4;
            View skeleton4 = ViewBindings.findChildViewById(rootView, id);
            if (skeleton4 == null) {
                break missingId;
            }

            id = R.id.skeleton5;
            View skeleton5 = ViewBindings.findChildViewById(rootView, id);
            if (skeleton5 == null) {
                break missingId;
            }

            id = R.id.skeleton6;
            View skeleton6 = ViewBindings.findChildViewById(rootView, id);
            if (skeleton6 == null) {
                break missingId;
            }

            id = R.id.skeleton7;
            View skeleton7 = ViewBindings.findChildViewById(rootView, id);
            if (skeleton7 == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ItemSkeletonArticleDetailCommentBinding((ConstraintLayout) rootView,
                    skeleton1, skeleton2, skeleton3, skeleton4, skeleton5, skeleton6, skeleton7);
        }
        // getResourceName turns the failing id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
