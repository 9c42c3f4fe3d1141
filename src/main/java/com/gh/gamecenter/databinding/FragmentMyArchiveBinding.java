package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
 * Binding for the archive list layout with refresh, skeleton, tips and several state layouts.
 */
public final class FragmentMyArchiveBinding implements c_2 {
    @m0_2
    public final RelativeLayout rootView;

    @m0_2
    public final SwipeRefreshLayout listRefresh;

    @m0_2
    public final RecyclerView listRv;

    @m0_2
    public final ReuseDataExceptionBinding reuseDataException;

    /**
     * Bound from the reuse_ll_loading id, so the field name follows that id rather than the
     * included layout's name.
     */
    @m0_2
    public final ReuseLoadingBinding reuseLlLoading;

    @m0_2
    public final ReuseNoConnectionBinding reuseNoConnection;

    /**
     * Uses the same binding type as reuseNoneData; the two are told apart only by their ids.
     */
    @m0_2
    public final ReuseNoneDataBinding reuseNoLogin;

    @m0_2
    public final ReuseNoneDataBinding reuseNoneData;

    @m0_2
    public final FrameLayout skeleton;

    @m0_2
    public final TextView tipsTv;

    public FragmentMyArchiveBinding(@m0_2 RelativeLayout rootView,
            @m0_2 SwipeRefreshLayout listRefresh, @m0_2 RecyclerView listRv,
            @m0_2 ReuseDataExceptionBinding reuseDataException,
            @m0_2 ReuseLoadingBinding reuseLlLoading,
            @m0_2 ReuseNoConnectionBinding reuseNoConnection,
            @m0_2 ReuseNoneDataBinding reuseNoLogin, @m0_2 ReuseNoneDataBinding reuseNoneData,
            @m0_2 FrameLayout skeleton, @m0_2 TextView tipsTv) {
        this.rootView = rootView;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
        this.reuseDataException = reuseDataException;
        this.reuseLlLoading = reuseLlLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoLogin = reuseNoLogin;
        this.reuseNoneData = reuseNoneData;
        this.skeleton = skeleton;
        this.tipsTv = tipsTv;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentMyArchiveBinding bind(@m0_2 View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // On a break, id names the first view not found; later views are not checked.
        missingId: {
            id = R.id.list_refresh;
            SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) d_2.a(rootView, id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView) d_2.a(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.reuse_data_exception;
            View reuseDataException = d_2.a(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

            id = R.id.reuse_ll_loading;
            View reuseLlLoading = d_2.a(rootView, id);
            if (reuseLlLoading == null) {
                break missingId;
            }
            ReuseLoadingBinding binding_reuseLlLoading = ReuseLoadingBinding.bind(reuseLlLoading);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = d_2.a(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            // The no login state reuses the no data layout, so a second ReuseNoneDataBinding is
            // bound from a different id.
            id = R.id.reuse_no_login;
            View reuseNoLogin = d_2.a(rootView, id);
            if (reuseNoLogin == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoLogin = ReuseNoneDataBinding.bind(reuseNoLogin);

            id = R.id.reuse_none_data;
            View reuseNoneData = d_2.a(rootView, id);
            if (reuseNoneData == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

            id = R.id.skeleton;
            FrameLayout skeleton = (FrameLayout) d_2.a(rootView, id);
            if (skeleton == null) {
                break missingId;
            }

            id = R.id.tipsTv;
            TextView tipsTv = (TextView) d_2.a(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout without a check.
            return new FragmentMyArchiveBinding((RelativeLayout) rootView, listRefresh, listRv,
                    binding_reuseDataException, binding_reuseLlLoading, binding_reuseNoConnection,
                    binding_reuseNoLogin, binding_reuseNoneData, skeleton, tipsTv);
        }
        // Reached only on a missing view; the resource name makes the error readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @m0_2
    public static FragmentMyArchiveBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentMyArchiveBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a true attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_my_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
