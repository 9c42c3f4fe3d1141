/*
 * Holds typed references to six required children of the fragment_all_followed layout under a
 * ConstraintLayout root, among them a StatusBarView, a RecyclerView and a plain View. bind
 * searches each id in a fixed order and either returns a filled instance or throws naming the
 * first id it could not find. Both inflate overloads end in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.StatusBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAllFollowedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvFollowed;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so bind accepts any view class that carries the v_line id.
     */
    @NonNull
    public final View vLine;

    /**
     * Stores the views without checking them; bind is the path that performs the existence checks.
     */
    public FragmentAllFollowedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull RecyclerView rvFollowed,
            @NonNull StatusBarView statusBar, @NonNull TextView tvRight,
            @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvFollowed = rvFollowed;
        this.statusBar = statusBar;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllFollowedBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        // Ids are snake_case, such as iv_back for ivBack. Lookups stop at the first null and leave
        // id set for the throw, so later views are never searched.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_followed;
            RecyclerView rvFollowed = ViewBindings.findChildViewById(rootView, id);
            if (rvFollowed == null) {
                break missingId;
            }

            id = R.id.status_bar;
            // The result is cast to StatusBarView on assignment, so a view with this id but
            // another class throws ClassCastException instead of producing the missing-view
            // message.
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new FragmentAllFollowedBinding((ConstraintLayout) rootView, ivBack, rvFollowed,
                    statusBar, tvRight, tvTitle, vLine);
        }
        // Example: if the first four views are found but tv_title is not, id equals R.id.tv_title
        // and v_line is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentAllFollowedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllFollowedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns this layout's root; parent only supplies
        // layout params here.
        View root = inflater.inflate(R.layout.fragment_all_followed, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
