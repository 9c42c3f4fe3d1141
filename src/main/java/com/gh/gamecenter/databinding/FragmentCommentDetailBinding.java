/*
 * Wraps the fragment_comment_detail layout in typed references: a RelativeLayout root, a
 * RecyclerView for the detail list, a shadow view and a text view used as a button. inflate builds
 * the tree and passes it to bind. bind requires all three child views and otherwise throws, naming
 * the missing one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommentDetailBinding implements ViewBinding {
    @NotNull
    public final RelativeLayout root;

    @NotNull
    public final RecyclerView commentDetailRv;

    @NotNull
    public final View shadowView;

    @NotNull
    public final TextView skipArticleDetailBtn;

    public FragmentCommentDetailBinding(@NotNull RelativeLayout rootView,
            @NotNull RecyclerView commentDetailRv, @NotNull View shadowView,
            @NotNull TextView skipArticleDetailBtn) {
        this.root = rootView;
        this.commentDetailRv = commentDetailRv;
        this.shadowView = shadowView;
        this.skipArticleDetailBtn = skipArticleDetailBtn;
    }

    @Override
    @NotNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NotNull
    public static FragmentCommentDetailBinding inflate(@NotNull LayoutInflater inflater) {
        // No parent means no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static FragmentCommentDetailBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching happens below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static FragmentCommentDetailBinding bind(@NotNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Checks run in the order comment_detail_rv, shadowView, skip_article_detail_btn, and the
        // first null one ends the block.
        missingId: {
            id = R.id.comment_detail_rv;
            RecyclerView commentDetailRv = ViewBindings.findChildViewById(rootView, id);
            if (commentDetailRv == null) {
                break missingId;
            }

            id = R.id.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.skip_article_detail_btn;
            TextView skipArticleDetailBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipArticleDetailBtn == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new FragmentCommentDetailBinding((RelativeLayout) rootView, commentDetailRv,
                    shadowView, skipArticleDetailBtn);
        }
        // Reached only by a break, so id is the failed lookup: with the RecyclerView and shadow
        // view present but the button absent, the message names skip_article_detail_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
