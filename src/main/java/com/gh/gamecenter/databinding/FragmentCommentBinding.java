/*
 * Wraps the fragment_comment layout in typed view references: a FrameLayout root, a RelativeLayout
 * comment container, a nested title-bar binding and a shadow view. Both inflate methods build the
 * view tree and pass it to bind. bind looks up each required view in a fixed order and either
 * returns the binding or throws, naming the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommentBinding implements ViewBinding {
    @NotNull
    public final FrameLayout root;

    @NotNull
    public final RelativeLayout commentContainer;

    /**
     * Holds a binding for the title bar instead of the raw view, so the bar's own children are
     * reached through that binding.
     */
    @NotNull
    public final LayoutDialogPanelTitlebarBinding commentTitleContainer;

    @NotNull
    public final View shadowView;

    public FragmentCommentBinding(@NotNull FrameLayout rootView, @NotNull RelativeLayout
                                   commentContainer, @NotNull LayoutDialogPanelTitlebarBinding
                                   commentTitleContainer, @NotNull View shadowView) {
        this.root = rootView;
        this.commentContainer = commentContainer;
        this.commentTitleContainer = commentTitleContainer;
        this.shadowView = shadowView;
    }

    @Override
    @NotNull
    public FrameLayout getRoot() {
        return root;
    }

    @NotNull
    public static FragmentCommentBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static FragmentCommentBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root matching layout params, and
        // attaching is left to the next step; attachToParent true needs a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static FragmentCommentBinding bind(@NotNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.comment_container;
            RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) {
                break missingId;
            }

            id = R.id.comment_title_container;
            View commentTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentTitleContainer == null) {
                break missingId;
            }
            // The found view is wrapped in the title-bar binding, and only that binding is kept.
            LayoutDialogPanelTitlebarBinding binding_commentTitleContainer = LayoutDialogPanelTitlebarBinding.bind(commentTitleContainer);

            id = R.id.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FragmentCommentBinding((FrameLayout) rootView, commentContainer,
                    binding_commentTitleContainer, shadowView);
        }
        // Only a break reaches this line, so id still holds the lookup that failed: if
        // comment_container is found but comment_title_container is not, the message names
        // comment_title_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
