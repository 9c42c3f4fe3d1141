/*
 * Holds typed references to the fragment_follow_dynamic layout: a ConstraintLayout root with an
 * indicator image, a top background image, a header RecyclerView, a StatusBarView and a
 * ViewPager2. inflate builds the tree from that layout and calls bind. bind checks the five child
 * ids in order and then either constructs the binding or throws, naming the first id it could not
 * find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.view.StatusBarView;

public final class FragmentFollowDynamicBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivIndicator;

    @NonNull
    public final ImageView ivTopBackground;

    @NonNull
    public final RecyclerView rvFollowedHeader;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentFollowDynamicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIndicator, @NonNull ImageView ivTopBackground,
            @NonNull RecyclerView rvFollowedHeader, @NonNull StatusBarView statusBar,
            @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.ivIndicator = ivIndicator;
        this.ivTopBackground = ivTopBackground;
        this.rvFollowedHeader = rvFollowedHeader;
        this.statusBar = statusBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFollowDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no parent layout params and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attaching happens only in the next step. That
        // step requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_follow_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw even after the root has been added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentFollowDynamicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup so that a break carries the failing id out of the block.
        // Example: if iv_indicator and iv_top_background resolve but rv_followed_header does not,
        // id holds R.id.rv_followed_header and status_bar and view_pager are not searched.
        missingId: {
            id = R.id.iv_indicator;
            ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.iv_top_background;
            ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBackground == null) {
                break missingId;
            }

            id = R.id.rv_followed_header;
            RecyclerView rvFollowedHeader = ViewBindings.findChildViewById(rootView, id);
            if (rvFollowedHeader == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a ConstraintLayout.
            return new FragmentFollowDynamicBinding((ConstraintLayout) rootView, ivIndicator,
                    ivTopBackground, rvFollowedHeader, statusBar, viewPager);
        }
        // The resource name of the first missing id becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
