/*
 * Binds the avatar list fragment layout: a refresh container and a list, plus four included
 * layouts, one per screen state. bind finds each view by id, and for an included layout it hands
 * the found root to that layout's own binding class, so the four fields hold nested bindings
 * rather than raw views. inflate builds the tree from R.layout.fragment_avatar_list, and a missing
 * id ends in the same named NullPointerException as the other bindings.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

public final class FragmentAvatarListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SwipeRefreshLayout listRefresh;

    @NonNull
    public final RecyclerView listRv;

    /**
     * Views inside the included layout are reached through this nested binding's own fields, not
     * through this class.
     */
    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    @NonNull
    public final ReuseLoadingBinding reuseLoading;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    /**
     * All six references are kept as given; bind is the only path here that checks they exist.
     */
    public FragmentAvatarListBinding(@NonNull RelativeLayout rootView,
            @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
            @NonNull ReuseDataExceptionBinding reuseDataException,
            @NonNull ReuseLoadingBinding reuseLoading,
            @NonNull ReuseNoConnectionBinding reuseNoConnection,
            @NonNull ReuseNoneDataBinding reuseNoneData) {
        this.rootView = rootView;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
        this.reuseDataException = reuseDataException;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoneData = reuseNoneData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAvatarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the list layout's own root, never the
        // parent.
        View root = inflater.inflate(R.layout.fragment_avatar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAvatarListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Order of lookups decides which id is reported: list_refresh is checked first, so if it
        // and list_rv are both absent, only list_refresh is named.
        missingId: {
            id = R.id.list_refresh;
            SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.reuse_data_exception;
            // Only the included root is looked up by id here; it is typed as plain View because
            // the nested binding's bind receives it.
            View reuseDataException = ViewBindings.findChildViewById(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            // The included root is wrapped before the next id is checked, so the four state
            // layouts are bound in the order they are listed.
            ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

            id = R.id.reuse_loading;
            View reuseLoading = ViewBindings.findChildViewById(rootView, id);
            if (reuseLoading == null) {
                break missingId;
            }
            ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            id = R.id.reuse_none_data;
            View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoneData == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

            // The root is cast to RelativeLayout only after all six lookups and the four nested
            // binds have returned.
            return new FragmentAvatarListBinding((RelativeLayout) rootView, listRefresh, listRv,
                    binding_reuseDataException, binding_reuseLoading, binding_reuseNoConnection,
                    binding_reuseNoneData);
        }
        // id here is the last one assigned before the break, which is the first id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
