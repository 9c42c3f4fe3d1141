package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for the moderator list layout, including four shared state layouts for loading, error,
 * no connection and no data.
 */
public final class FragmentModeratorListBinding implements c_2 {
    @m0_2
    public final RelativeLayout rootView;

    @m0_2
    public final TextView applyTv;

    @m0_2
    public final ImageView doubtIv;

    @m0_2
    public final RecyclerView listRv;

    @m0_2
    public final ReuseDataExceptionBinding reuseDataException;

    @m0_2
    public final ReuseLoadingBinding reuseLoading;

    @m0_2
    public final ReuseNoConnectionBinding reuseNoConnection;

    @m0_2
    public final ReuseNoneDataBinding reuseNoneData;

    @m0_2
    public final TextView title;

    @m0_2
    public final Toolbar toolbar;

    @m0_2
    public final RelativeLayout toolbarContainer;

    public FragmentModeratorListBinding(@m0_2 RelativeLayout rootView, @m0_2 TextView applyTv,
            @m0_2 ImageView doubtIv, @m0_2 RecyclerView listRv,
            @m0_2 ReuseDataExceptionBinding reuseDataException,
            @m0_2 ReuseLoadingBinding reuseLoading,
            @m0_2 ReuseNoConnectionBinding reuseNoConnection,
            @m0_2 ReuseNoneDataBinding reuseNoneData, @m0_2 TextView title,
            @m0_2 Toolbar toolbar, @m0_2 RelativeLayout toolbarContainer) {
        this.rootView = rootView;
        this.applyTv = applyTv;
        this.doubtIv = doubtIv;
        this.listRv = listRv;
        this.reuseDataException = reuseDataException;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoneData = reuseNoneData;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentModeratorListBinding bind(@m0_2 View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Lookups run in a fixed order; the first missing view stops binding and its id is
        // reported.
        missingId: {
            id = R.id.applyTv;
            TextView applyTv = (TextView) d_2.a(rootView, id);
            if (applyTv == null) {
                break missingId;
            }

            id = R.id.doubtIv;
            ImageView doubtIv = (ImageView) d_2.a(rootView, id);
            if (doubtIv == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView) d_2.a(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            // Each included state layout is found as a plain View and then bound into its own
            // binding, so missing inner views fail in the nested bind.
            id = R.id.reuse_data_exception;
            View reuseDataException = d_2.a(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

            id = R.id.reuse_loading;
            View reuseLoading = d_2.a(rootView, id);
            if (reuseLoading == null) {
                break missingId;
            }
            ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = d_2.a(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            id = R.id.reuse_none_data;
            View reuseNoneData = d_2.a(rootView, id);
            if (reuseNoneData == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

            // This id comes from a different R class than the others; changing the layout's title
            // id without changing this line breaks the lookup.
            id = com.bun.miitmdid.R.id.title;
            TextView title = (TextView) d_2.a(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The cast requires the androidx appcompat Toolbar, not the platform one.
            Toolbar toolbar = (Toolbar) d_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            RelativeLayout toolbarContainer = (RelativeLayout) d_2.a(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new FragmentModeratorListBinding((RelativeLayout) rootView, applyTv, doubtIv,
                    listRv, binding_reuseDataException, binding_reuseLoading,
                    binding_reuseNoConnection, binding_reuseNoneData, title, toolbar,
                    toolbarContainer);
        }
        // Only reached by a break, where id still holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @m0_2
    public static FragmentModeratorListBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentModeratorListBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned binding wraps the layout root; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_moderator_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
