/*
 * Gives typed, final references to the views of the fragment_tab_wrapper layout: a
 * ConstraintLayout root holding a TabIndicatorView, a TabLayout, a NoScrollableViewPager, a
 * RelativeLayout container and three ViewStub placeholders. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each child by id and passes the full set to
 * the constructor, and it can also be called alone on a tree inflated elsewhere. Once built, the
 * binding only stores these references, and getRoot returns the root for attaching to a fragment
 * or activity.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public final class FragmentTabWrapperBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabIndicatorView indicatorView;

    /**
     * The three ViewStub fields hold the stubs as they were found when bind ran; the fields are
     * final and are not updated after a stub is inflated.
     */
    @NonNull
    public final ViewStub reuseLoadingStub;

    @NonNull
    public final ViewStub reuseNoConnectionStub;

    @NonNull
    public final ViewStub reuseNoDataStub;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final NoScrollableViewPager viewPager;

    public FragmentTabWrapperBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabIndicatorView indicatorView, @NonNull ViewStub reuseLoadingStub,
            @NonNull ViewStub reuseNoConnectionStub, @NonNull ViewStub reuseNoDataStub,
            @NonNull RelativeLayout tabContainer, @NonNull TabLayout tabLayout,
            @NonNull NoScrollableViewPager viewPager) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.reuseLoadingStub = reuseLoadingStub;
        this.reuseNoConnectionStub = reuseNoConnectionStub;
        this.reuseNoDataStub = reuseNoDataStub;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached, so
        // the caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabWrapperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root, which
        // bind needs, while parent is still used to build that root's layout params. When
        // attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_tab_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabWrapperBinding bind(@NonNull View rootView) {
        // The first view that is missing breaks out with its id for the error below.
        int id;
        missingId: {
            // Ids are checked in this fixed order, so when several views are absent the message
            // names the earliest one. For example, if only tabLayout and viewPager are missing, id
            // holds R.id.tabLayout when the block exits.
            id = R.id.indicatorView;
            TabIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.reuse_loading_stub;
            ViewStub reuseLoadingStub = ViewBindings.findChildViewById(rootView, id);
            if (reuseLoadingStub == null) {
                break missingId;
            }

            id = R.id.reuse_no_connection_stub;
            ViewStub reuseNoConnectionStub = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnectionStub == null) {
                break missingId;
            }

            id = R.id.reuse_no_data_stub;
            ViewStub reuseNoDataStub = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoDataStub == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the root is cast to ConstraintLayout,
            // so a tree with any other root type throws ClassCastException here.
            return new FragmentTabWrapperBinding((ConstraintLayout) rootView, indicatorView,
                    reuseLoadingStub, reuseNoConnectionStub, reuseNoDataStub, tabContainer, tabLayout,
                    viewPager);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // text names the view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
