/*
 * Wraps the fragment_comment_dark layout in typed references: a FrameLayout root, a close icon, a
 * comment container, a count text view, a title container and a shadow view. inflate creates the
 * view tree and hands it to bind. bind resolves the five child views one at a time and returns a
 * binding only when all of them exist; otherwise it throws with the resource name of the first one
 * that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommentDarkBinding implements ViewBinding {
    @NotNull
    public final FrameLayout root;

    @NotNull
    public final ImageView commentCloseIv;

    @NotNull
    public final RelativeLayout commentContainer;

    @NotNull
    public final TextView commentDialogCountTv;

    /**
     * A plain RelativeLayout, so any views inside the title area other than the close icon and
     * count text must be found by the caller.
     */
    @NotNull
    public final RelativeLayout commentTitleContainer;

    @NotNull
    public final View shadowView;

    public FragmentCommentDarkBinding(@NotNull FrameLayout rootView, @NotNull ImageView
                                       commentCloseIv, @NotNull RelativeLayout commentContainer,
                                       @NotNull TextView commentDialogCountTv, @NotNull RelativeLayout
                                       commentTitleContainer, @NotNull View shadowView) {
        this.root = rootView;
        this.commentCloseIv = commentCloseIv;
        this.commentContainer = commentContainer;
        this.commentDialogCountTv = commentDialogCountTv;
        this.commentTitleContainer = commentTitleContainer;
        this.shadowView = shadowView;
    }

    @Override
    @NotNull
    public FrameLayout getRoot() {
        return root;
    }

    @NotNull
    public static FragmentCommentDarkBinding inflate(@NotNull LayoutInflater inflater) {
        // With no parent, the root is inflated without a container's layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static FragmentCommentDarkBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that inflate always returns the layout root itself;
        // the parent, if given, only supplies layout params. When attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.fragment_comment_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static FragmentCommentDarkBinding bind(@NotNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run in declaration order: close icon, container, count text, title container,
        // shadow view. A break leaves the block at the first null, so later ids are never checked.
        missingId: {
            id = R.id.comment_close_iv;
            ImageView commentCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (commentCloseIv == null) {
                break missingId;
            }

            id = R.id.comment_container;
            RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) {
                break missingId;
            }

            id = R.id.comment_dialog_count_tv;
            TextView commentDialogCountTv = ViewBindings.findChildViewById(rootView, id);
            if (commentDialogCountTv == null) {
                break missingId;
            }

            id = R.id.comment_title_container;
            RelativeLayout commentTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentTitleContainer == null) {
                break missingId;
            }

            id = R.id.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout and throws ClassCastException
            // otherwise.
            return new FragmentCommentDarkBinding((FrameLayout) rootView, commentCloseIv, commentContainer, commentDialogCountTv, commentTitleContainer, shadowView);
        }
        // id holds the failed lookup; for example, if only shadowView is absent, all four earlier
        // lookups succeed and the message names shadowView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
