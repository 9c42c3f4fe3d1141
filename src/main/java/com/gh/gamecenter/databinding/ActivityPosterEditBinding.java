/*
 * Wraps one inflated layout rooted at a ConstraintLayout and exposes nine required descendants as
 * typed final fields: a tab area with indicator, tab strip and pager, a toolbar with its container
 * and title, a text view and a StatusBarView. inflate produces the tree and hands it to bind,
 * which looks each id up in a fixed order and builds the object only if all nine are present.
 * Otherwise it throws a NullPointerException naming the first missing id. Fields are assigned once
 * and never changed.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPosterEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout activityTabContainer;

    @NonNull
    public final TabIndicatorView activityTabIndicator;

    @NonNull
    public final TabLayout activityTabLayout;

    @NonNull
    public final NoScrollableViewPager activityViewPager;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView normalTitle;

    @NonNull
    public final Toolbar normalToolbar;

    /**
     * Same class as the root but found by its own id among the descendants, so it is a nested
     * container and never the same view as rootView.
     */
    @NonNull
    public final ConstraintLayout normalToolbarContainer;

    @NonNull
    public final StatusBarView statusBar;

    /**
     * Plain assignment with no null checks; bind is the path that guarantees every argument is
     * non-null.
     */
    public ActivityPosterEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout activityTabContainer,
            @NonNull TabIndicatorView activityTabIndicator, @NonNull TabLayout activityTabLayout,
            @NonNull NoScrollableViewPager activityViewPager, @NonNull TextView confirm,
            @NonNull TextView normalTitle, @NonNull Toolbar normalToolbar,
            @NonNull ConstraintLayout normalToolbarContainer, @NonNull StatusBarView statusBar) {
        this.rootView = rootView;
        this.activityTabContainer = activityTabContainer;
        this.activityTabIndicator = activityTabIndicator;
        this.activityTabLayout = activityTabLayout;
        this.activityViewPager = activityViewPager;
        this.confirm = confirm;
        this.normalTitle = normalTitle;
        this.normalToolbar = normalToolbar;
        this.normalToolbarContainer = normalToolbarContainer;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: with no parent the root keeps no parent layout params.
     */
    @NonNull
    public static ActivityPosterEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPosterEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which bind needs;
        // with true, inflate would return the parent and bind would search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_poster_edit, parent, false);
        // parent must be non-null here whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPosterEditBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error path below can report exactly which id was
        // absent.
        int id;
        // Any null lookup breaks out of this block, skipping construction and falling through to
        // the throw.
        missingId: {
            id = R.id.activity_tab_container;
            RelativeLayout activityTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityTabContainer == null) {
                break missingId;
            }

            id = R.id.activity_tab_indicator;
            TabIndicatorView activityTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (activityTabIndicator == null) {
                break missingId;
            }

            id = R.id.activity_tab_layout;
            TabLayout activityTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityTabLayout == null) {
                break missingId;
            }

            id = R.id.activity_view_pager;
            NoScrollableViewPager activityViewPager = ViewBindings.findChildViewById(rootView, id);
            if (activityViewPager == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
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
            ConstraintLayout normalToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (normalToolbarContainer == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ActivityPosterEditBinding((ConstraintLayout) rootView,
                    activityTabContainer, activityTabIndicator, activityTabLayout,
                    activityViewPager, confirm, normalTitle, normalToolbar, normalToolbarContainer,
                    statusBar);
        }
        // Example: with status_bar absent, the eight earlier lookups succeed, id keeps
        // R.id.status_bar, and the message ends with the resource name id/status_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
