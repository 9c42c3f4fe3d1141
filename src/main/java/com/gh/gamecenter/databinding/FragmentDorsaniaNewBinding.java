/*
 * Gives typed access to the views of fragment_dorsania_new: a SwipeLayout, two RecyclerViews, a
 * RelativeLayout placeholder and four included state layouts, each held as its own nested binding.
 * inflate builds the tree and passes its root to bind, which looks up each id in a fixed order and
 * stops at the first one not found. Every field is set once in the constructor, so a returned
 * binding never holds a null reference. A layout lacking any of the eight ids produces an
 * exception instead of a binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.SwipeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for fragment_dorsania_new, including nested bindings for the shared loading,
 * error, no-connection and empty-data states.
 */
public final class FragmentDorsaniaNewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SwipeLayout godfather;

    @NonNull
    public final RecyclerView dorsania1RvHistory;

    @NonNull
    public final RecyclerView dorsania1RvList;

    @NonNull
    public final RelativeLayout dorsaniaSkeleton;

    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    @NonNull
    public final ReuseLoadingBinding reuseLoading;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    /**
     * Stores views that are already resolved and does no lookups itself, so callers passing views
     * directly must supply all nine.
     */
    public FragmentDorsaniaNewBinding(@NonNull FrameLayout rootView, @NonNull SwipeLayout godfather,
            @NonNull RecyclerView dorsania1RvHistory, @NonNull RecyclerView dorsania1RvList,
            @NonNull RelativeLayout dorsaniaSkeleton,
            @NonNull ReuseDataExceptionBinding reuseDataException,
            @NonNull ReuseLoadingBinding reuseLoading,
            @NonNull ReuseNoConnectionBinding reuseNoConnection,
            @NonNull ReuseNoneDataBinding reuseNoneData) {
        this.root = rootView;
        this.godfather = godfather;
        this.dorsania1RvHistory = dorsania1RvHistory;
        this.dorsania1RvList = dorsania1RvList;
        this.dorsaniaSkeleton = dorsaniaSkeleton;
        this.reuseDataException = reuseDataException;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoneData = reuseNoneData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDorsaniaNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDorsaniaNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the FrameLayout root that bind casts, not
        // the parent. When attachToParent is true the parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_dorsania_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDorsaniaNewBinding bind(@NonNull View rootView) {
        // id always holds the most recently requested id, so after a break it names the view that
        // was not found.
        int id;
        // Checks run in declaration order and each break skips the rest; if both godfather and
        // dorsania1_rv_history are missing, only godfather is reported.
        missingId: {
            id = R.id.godfather;
            SwipeLayout godfather = ViewBindings.findChildViewById(rootView, id);
            if (godfather == null) {
                break missingId;
            }

            id = R.id.dorsania1_rv_history;
            RecyclerView dorsania1RvHistory = ViewBindings.findChildViewById(rootView, id);
            if (dorsania1RvHistory == null) {
                break missingId;
            }

            id = R.id.dorsania1_rv_list;
            RecyclerView dorsania1RvList = ViewBindings.findChildViewById(rootView, id);
            if (dorsania1RvList == null) {
                break missingId;
            }

            id = R.id.dorsania_skeleton;
            RelativeLayout dorsaniaSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (dorsaniaSkeleton == null) {
                break missingId;
            }

            // For an included layout only the include's root is found here, and that view is then
            // handed to the nested binding's own bind.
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

            // The root is cast only after every lookup succeeds, so a layout whose root is not a
            // FrameLayout fails here with a ClassCastException rather than the missing-id message.
            return new FragmentDorsaniaNewBinding((FrameLayout) rootView, godfather, dorsania1RvHistory,
                    dorsania1RvList, dorsaniaSkeleton, binding_reuseDataException, binding_reuseLoading,
                    binding_reuseNoConnection, binding_reuseNoneData);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows the resource name, such as one ending in id/godfather.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
