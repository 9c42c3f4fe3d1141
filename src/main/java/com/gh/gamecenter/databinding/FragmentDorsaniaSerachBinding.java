/*
 * Binds fragment_dorsania_serach, a RelativeLayout holding one RecyclerView and four included
 * state layouts that are wrapped in the common module's nested bindings. inflate produces the view
 * tree and bind resolves it. bind checks the list first and then the data exception, loading, no
 * connection and empty data views, in that order. A binding is returned only once all five ids
 * resolve; otherwise bind throws, naming the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for fragment_dorsania_serach, used as given; it pairs a result list with the
 * four shared state views.
 */
public final class FragmentDorsaniaSerachBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView dorsaniaSearchRvList;

    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    @NonNull
    public final ReuseLoadingBinding reuseLoading;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    public FragmentDorsaniaSerachBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView dorsaniaSearchRvList,
            @NonNull ReuseDataExceptionBinding reuseDataException,
            @NonNull ReuseLoadingBinding reuseLoading,
            @NonNull ReuseNoConnectionBinding reuseNoConnection,
            @NonNull ReuseNoneDataBinding reuseNoneData) {
        this.root = rootView;
        this.dorsaniaSearchRvList = dorsaniaSearchRvList;
        this.reuseDataException = reuseDataException;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoneData = reuseNoneData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDorsaniaSerachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDorsaniaSerachBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params and returns the inflated
        // RelativeLayout itself, which bind casts. Attaching is done by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_dorsania_serach, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDorsaniaSerachBinding bind(@NonNull View rootView) {
        // Set before each lookup so the code after the labelled block knows which id failed.
        int id;
        missingId: {
            // Checked first, so if the list and any state view are both missing, the message names
            // dorsania_search_rv_list.
            id = R.id.dorsania_search_rv_list;
            RecyclerView dorsaniaSearchRvList = ViewBindings.findChildViewById(rootView, id);
            if (dorsaniaSearchRvList == null) {
                break missingId;
            }

            // Each include is found as a plain View and only then wrapped. The nested bind runs
            // before the next lookup, so anything it throws propagates before later ids here are
            // checked.
            id = R.id.reuse_data_exception;
            View reuseDataException = ViewBindings.findChildViewById(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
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

            // Reached only when none of the five lookups broke out of the block; the
            // RelativeLayout cast assumes the layout's root type.
            return new FragmentDorsaniaSerachBinding((RelativeLayout) rootView, dorsaniaSearchRvList,
                    binding_reuseDataException, binding_reuseLoading, binding_reuseNoConnection,
                    binding_reuseNoneData);
        }
        // The resource name is looked up only on the failure path, where it becomes part of the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
