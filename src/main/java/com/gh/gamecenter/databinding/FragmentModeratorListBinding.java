/*
 * Binds the fragment_moderator_list layout. The layout holds a toolbar container with a Toolbar
 * and a title, a text view, an image view, a RecyclerView, and four included state layouts bound
 * by the ReuseDataException, ReuseLoading, ReuseNoConnection and ReuseNoneData binding classes.
 * Callers either inflate or pass an existing root to bind. bind resolves every id once, wraps each
 * include in its own binding and hands everything to the constructor. The returned object only
 * holds references; showing or hiding the state layouts is left to the code that uses it.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentModeratorListBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView applyTv;

    @NonNull
    public final ImageView doubtIv;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    @NonNull
    public final ReuseLoadingBinding reuseLoading;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    @NonNull
    public final TextView title;

    /**
     * The androidx Toolbar widget, found directly by id rather than through a nested binding.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout toolbarContainer;

    /**
     * Only stores references with no checks; bind supplies non-null values for every parameter.
     */
    public FragmentModeratorListBinding(@NonNull RelativeLayout rootView, @NonNull TextView applyTv,
            @NonNull ImageView doubtIv, @NonNull RecyclerView listRv,
            @NonNull ReuseDataExceptionBinding reuseDataException,
            @NonNull ReuseLoadingBinding reuseLoading,
            @NonNull ReuseNoConnectionBinding reuseNoConnection,
            @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull TextView title,
            @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarContainer) {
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
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentModeratorListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // A failed lookup breaks out of this labeled block with id holding the id that was not
        // found. Only a full pass reaches the return.
        missingId: {
            id = R.id.applyTv;
            TextView applyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (applyTv == null) {
                break missingId;
            }

            id = R.id.doubtIv;
            ImageView doubtIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (doubtIv == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.reuse_data_exception;
            // The include is looked up as a plain View, so a missing include is reported under
            // reuse_data_exception before its inner binding runs.
            View reuseDataException = ViewBindings.findChildViewById(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            // The included layout is checked by its own bind, which can throw a missing-view error
            // for its own children.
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

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // A view of another type under this id fails the cast with ClassCastException rather
            // than the missing-view error.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            RelativeLayout toolbarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast, even after every child was
            // found.
            return new FragmentModeratorListBinding((RelativeLayout) rootView, applyTv, doubtIv,
                    listRv, binding_reuseDataException, binding_reuseLoading,
                    binding_reuseNoConnection, binding_reuseNoneData, title, toolbar,
                    toolbarContainer);
        }
        // Turns the leftover id into its package:type/entry name, so the exception names the view
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentModeratorListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from its layout_ attributes and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModeratorListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for LayoutParams but never lets the inflater attach. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_moderator_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
