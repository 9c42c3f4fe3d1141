/*
 * Binds the fragment_my_game layout, which holds a RecyclerView, a skeleton FrameLayout, and two
 * included layouts bound by ReuseDataExceptionBinding and ReuseNoneDataBinding. inflate builds the
 * tree and calls bind. bind resolves the four ids in order and either returns a filled binding or
 * throws with the first missing id's name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyGameBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView fmInstallRvShow;

    @NonNull
    public final FrameLayout listSkeleton;

    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    /**
     * Only stores references; bind is the path that guarantees all of them are non-null.
     */
    public FragmentMyGameBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView fmInstallRvShow, @NonNull FrameLayout listSkeleton,
            @NonNull ReuseDataExceptionBinding reuseDataException,
            @NonNull ReuseNoneDataBinding reuseNoneData) {
        this.rootView = rootView;
        this.fmInstallRvShow = fmInstallRvShow;
        this.listSkeleton = listSkeleton;
        this.reuseDataException = reuseDataException;
        this.reuseNoneData = reuseNoneData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyGameBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // A failed lookup breaks out of this labeled block with id holding the missing id.
        // Reaching the return means all four were found.
        missingId: {
            id = R.id.fm_install_rv_show;
            RecyclerView fmInstallRvShow = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (fmInstallRvShow == null) {
                break missingId;
            }

            id = R.id.list_skeleton;
            FrameLayout listSkeleton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (listSkeleton == null) {
                break missingId;
            }

            id = R.id.reuse_data_exception;
            // The include is found as a plain View first, and then its own bind checks the
            // include's children, which can throw separately.
            View reuseDataException = ViewBindings.findChildViewById(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

            id = R.id.reuse_none_data;
            View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoneData == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

            // A root that is not a LinearLayout fails this cast, even after every child was found.
            return new FragmentMyGameBinding((LinearLayout) rootView, fmInstallRvShow, listSkeleton,
                    binding_reuseDataException, binding_reuseNoneData);
        }
        // Converts the leftover id to its package:type/entry name, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMyGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams and attaching happens separately. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_my_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
