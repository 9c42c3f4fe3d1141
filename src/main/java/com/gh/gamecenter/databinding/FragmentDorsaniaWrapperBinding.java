/*
 * Collects the views of fragment_dorsania_wrapper: a divider, a TabLayout with a TabIndicatorView,
 * their RelativeLayout container, a NoScrollableViewPager and a history title TextView. inflate
 * creates the layout, and bind resolves these six ids in a fixed order, casting the root to
 * LinearLayout only after all are found. Each lookup result is assigned to a typed local, so a
 * view of another class under one of these ids throws a ClassCastException at that lookup.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for fragment_dorsania_wrapper: a tab strip with indicator, a pager and a history
 * title, under a LinearLayout root.
 */
public final class FragmentDorsaniaWrapperBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final TabIndicatorView fragmentTabIndicator;

    @NonNull
    public final TabLayout fragmentTabLayout;

    @NonNull
    public final RelativeLayout fragmentTabRl;

    @NonNull
    public final NoScrollableViewPager fragmentViewPager;

    @NonNull
    public final TextView dorsaniaHistoryTitle;

    public FragmentDorsaniaWrapperBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull TabIndicatorView fragmentTabIndicator, @NonNull TabLayout fragmentTabLayout,
            @NonNull RelativeLayout fragmentTabRl,
            @NonNull NoScrollableViewPager fragmentViewPager,
            @NonNull TextView dorsaniaHistoryTitle) {
        this.root = rootView;
        this.divider = divider;
        this.fragmentTabIndicator = fragmentTabIndicator;
        this.fragmentTabLayout = fragmentTabLayout;
        this.fragmentTabRl = fragmentTabRl;
        this.fragmentViewPager = fragmentViewPager;
        this.dorsaniaHistoryTitle = dorsaniaHistoryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDorsaniaWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDorsaniaWrapperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated LinearLayout, not the parent, reaches bind.
        // When attachToParent is true the caller must pass a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_dorsania_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDorsaniaWrapperBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched; the failure path after the block reads it to name
        // the missing view.
        int id;
        missingId: {
            // divider is checked first, so it is reported ahead of any other missing id.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fragment_tab_indicator;
            TabIndicatorView fragmentTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTabIndicator == null) {
                break missingId;
            }

            id = R.id.fragment_tab_layout;
            TabLayout fragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTabLayout == null) {
                break missingId;
            }

            id = R.id.fragment_tab_rl;
            RelativeLayout fragmentTabRl = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTabRl == null) {
                break missingId;
            }

            id = R.id.fragment_view_pager;
            NoScrollableViewPager fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
            if (fragmentViewPager == null) {
                break missingId;
            }

            // The history title is checked last, so a layout missing only this id still fails
            // after the five tab and pager lookups succeed.
            id = R.id.dorsania_history_title;
            TextView dorsaniaHistoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (dorsaniaHistoryTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor order: root, divider, indicator, tab layout, its
            // container, pager, then title.
            return new FragmentDorsaniaWrapperBinding((LinearLayout) rootView, divider,
                    fragmentTabIndicator, fragmentTabLayout, fragmentTabRl, fragmentViewPager,
                    dorsaniaHistoryTitle);
        }
        // getResourceName gives the full name, so the message ends with something like
        // id/fragment_view_pager when that pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
