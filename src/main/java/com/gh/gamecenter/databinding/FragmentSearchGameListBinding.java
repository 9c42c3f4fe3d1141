/*
 * Binds the fragment_search_game_list layout, a FrameLayout root, to typed fields. The root holds
 * a RecyclerView and three included views for loading, no connection and no data. inflate produces
 * the root and passes it to bind. bind resolves the three included views first, wrapping each in
 * its common-module binding, then finds the RecyclerView. It throws a NullPointerException naming
 * the first id it does not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchGameListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ReuseLoadingBinding reuseLoading;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    /**
     * The field name differs from its type, ReuseNoneDataBinding. It wraps the view with id
     * reuse_no_data.
     */
    @NonNull
    public final ReuseNoneDataBinding reuseNoData;

    @NonNull
    public final RecyclerView rvGameList;

    public FragmentSearchGameListBinding(@NonNull FrameLayout rootView,
        @NonNull ReuseLoadingBinding reuseLoading,
        @NonNull ReuseNoConnectionBinding reuseNoConnection,
        @NonNull ReuseNoneDataBinding reuseNoData, @NonNull RecyclerView rvGameList) {
        this.rootView = rootView;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoData = reuseNoData;
        this.rvGameList = rvGameList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchGameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: the result is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchGameListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so bind receives its own root. Attaching is done by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchGameListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A miss breaks out with id naming the missing view. For example, if the loading view is
        // absent, id stays R.id.reuse_loading and none of the three later ids are searched.
        missingId: {
            id = R.id.reuse_loading;
            View reuseLoading = ViewBindings.findChildViewById(rootView, id);
            if (reuseLoading == null) {
                break missingId;
            }
            // The included view is bound immediately, so a failure inside the nested bind surfaces
            // before the next id is checked.
            ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            id = R.id.reuse_no_data;
            View reuseNoData = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoData == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoData = ReuseNoneDataBinding.bind(reuseNoData);

            id = R.id.rv_game_list;
            // The cast throws ClassCastException rather than the missing-view error if this id
            // belongs to a view that is not a RecyclerView.
            RecyclerView rvGameList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGameList == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout.
            return new FragmentSearchGameListBinding((FrameLayout) rootView, binding_reuseLoading,
                binding_reuseNoConnection, binding_reuseNoData, rvGameList);
        }
        // Reached only by a break. getResourceName gives the package:type/entry name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
