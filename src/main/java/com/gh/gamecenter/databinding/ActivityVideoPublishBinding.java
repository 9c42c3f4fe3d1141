/*
 * Gives typed access to the six child views of the video publish screen layout, plus its
 * LinearLayout root. inflate builds the view tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind resolves each id in order and throws on the first
 * missing view, so a returned binding has no empty field. References are final and set once in the
 * constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoPublishBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ActionMenuView actionMenuView;

    @NonNull
    public final TextView backBtn;

    @NonNull
    public final FrameLayout normalContent;

    @NonNull
    public final TextView normalTitle;

    @NonNull
    public final Toolbar normalToolbar;

    @NonNull
    public final RelativeLayout normalToolbarContainer;

    /**
     * Assigns the references unchecked; only bind guarantees that none is null.
     */
    public ActivityVideoPublishBinding(@NonNull LinearLayout rootView,
            @NonNull ActionMenuView actionMenuView, @NonNull TextView backBtn,
            @NonNull FrameLayout normalContent, @NonNull TextView normalTitle,
            @NonNull Toolbar normalToolbar, @NonNull RelativeLayout normalToolbarContainer) {
        this.rootView = rootView;
        this.actionMenuView = actionMenuView;
        this.backBtn = backBtn;
        this.normalContent = normalContent;
        this.normalTitle = normalTitle;
        this.normalToolbar = normalToolbar;
        this.normalToolbarContainer = normalToolbarContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given container layout params.
     */
    @NonNull
    public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params here. Attaching is done separately, so bind receives
        // the inflated root rather than parent.
        @NonNull View root = inflater.inflate(R.layout.activity_video_publish, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ActivityVideoPublishBinding bind(@NonNull View rootView) {
        // On leaving the block early, id holds the view that could not be found.
        int id;
        // Only a null lookup leaves this block early; success returns from inside it.
        missingId: {
            // The order decides which id the error names. If both actionMenuView and backBtn are
            // missing, the message cites actionMenuView.
            id = R.id.actionMenuView;
            ActionMenuView actionMenuView = ViewBindings.findChildViewById(rootView, id);
            if (actionMenuView == null) {
                break missingId;
            }

            id = R.id.backBtn;
            TextView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.normal_content;
            FrameLayout normalContent = ViewBindings.findChildViewById(rootView, id);
            if (normalContent == null) {
                break missingId;
            }

            id = R.id.normal_title;
            TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
            if (normalTitle == null) {
                break missingId;
            }

            id = R.id.normal_toolbar;
            Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
            if (normalToolbar == null) {
                break missingId;
            }

            id = R.id.normal_toolbar_container;
            RelativeLayout normalToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (normalToolbarContainer == null) {
                break missingId;
            }

            // The cast requires the layout's outer element to be a LinearLayout. Otherwise it
            // throws ClassCastException rather than the missing-view error.
            return new ActivityVideoPublishBinding((LinearLayout) rootView, actionMenuView, backBtn,
                    normalContent, normalTitle, normalToolbar, normalToolbarContainer);
        }
        // Converts the failed id to its full resource name so the exception message identifies the
        // view, for example one ending in id/backBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
