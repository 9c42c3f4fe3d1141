/*
 * Binds the activity_tablayout_no_title_viewpager layout: a LinearLayout root holding a toolbar
 * with a back button plus a tab strip, tab indicator and view pager. inflate always inflates
 * detached and adds the root to the parent only when attachToParent is true. bind looks up eight
 * required views one after another. The first lookup that returns null ends the search, and a
 * NullPointerException naming that view's id is thrown. When all eight are found, they are passed
 * with the cast root to the constructor, and the binding keeps them in public final fields that
 * callers read directly.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class ActivityTablayoutNoTitleViewpagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout activityTabContainer;

    @NonNull
    public final TabIndicatorView activityTabIndicator;

    @NonNull
    public final TabLayout activityTabLayout;

    @NonNull
    public final NoScrollableViewPager activityViewPager;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final FrameLayout backContainer;

    @NonNull
    public final Toolbar normalToolbar;

    @NonNull
    public final RelativeLayout normalToolbarContainer;

    /**
     * Takes views already found by bind and only stores them. It does no checks of its own, so a
     * direct caller has to supply every view itself.
     */
    public ActivityTablayoutNoTitleViewpagerBinding(@NonNull LinearLayout rootView,
                                                    @NonNull RelativeLayout activityTabContainer,
                                                    @NonNull TabIndicatorView activityTabIndicator,
                                                    @NonNull TabLayout activityTabLayout,
                                                    @NonNull NoScrollableViewPager activityViewPager,
                                                    @NonNull ImageView backBtn,
                                                    @NonNull FrameLayout backContainer, @NonNull Toolbar normalToolbar,
                                                    @NonNull RelativeLayout normalToolbarContainer) {
        this.rootView = rootView;
        this.activityTabContainer = activityTabContainer;
        this.activityTabIndicator = activityTabIndicator;
        this.activityTabLayout = activityTabLayout;
        this.activityViewPager = activityViewPager;
        this.backBtn = backBtn;
        this.backContainer = backContainer;
        this.normalToolbar = normalToolbar;
        this.normalToolbarContainer = normalToolbarContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTablayoutNoTitleViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTablayoutNoTitleViewpagerBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tablayout_no_title_viewpager, parent, false);
        // A true attachToParent with a null parent throws here. The one-argument overload always
        // passes null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTablayoutNoTitleViewpagerBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run in a fixed order, and the first one to return null breaks out of
        // the block. Lookups after it are never attempted, and the return below it is skipped.
        missingId:
        {
            // id is set before each lookup, so the message names exactly the first missing view.
            // For example, if activity_tab_layout is missing, the container and indicator were
            // found, and the pager and the later views are never searched.
            id = R.id.activity_tab_container;
            RelativeLayout activityTabContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (activityTabContainer == null) {
                break missingId;
            }

            id = R.id.activity_tab_indicator;
            TabIndicatorView activityTabIndicator = (TabIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (activityTabIndicator == null) {
                break missingId;
            }

            id = R.id.activity_tab_layout;
            TabLayout activityTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (activityTabLayout == null) {
                break missingId;
            }

            id = R.id.activity_view_pager;
            // findChildViewById matches only by id. The cast assumes the layout declares this view
            // as a NoScrollableViewPager; any other type throws ClassCastException.
            NoScrollableViewPager activityViewPager = (NoScrollableViewPager) ViewBindings.findChildViewById(rootView, id);
            if (activityViewPager == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.back_container;
            FrameLayout backContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (backContainer == null) {
                break missingId;
            }

            id = R.id.normal_toolbar;
            // The cast expects the androidx appcompat Toolbar, not the platform
            // android.widget.Toolbar.
            Toolbar normalToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (normalToolbar == null) {
                break missingId;
            }

            id = R.id.normal_toolbar_container;
            RelativeLayout normalToolbarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (normalToolbarContainer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type fails here
            // even after all eight lookups succeed.
            return new ActivityTablayoutNoTitleViewpagerBinding((LinearLayout) rootView,
                    activityTabContainer, activityTabIndicator, activityTabLayout, activityViewPager,
                    backBtn, backContainer, normalToolbar, normalToolbarContainer);
        }
        // getResourceName returns the id's full package:type/entry name, which makes up the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
