/*
 * Binds the fragment_reload layout, a FrameLayout holding an included loading view and an included
 * no-connection view, to typed fields. A caller gets an instance from inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a root that is already inflated.
 * bind finds each included child by id and wraps it in its own binding. If an id cannot be found,
 * it fails with that id's resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentReloadBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ReuseLoadingBinding reuseLoading;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    public FragmentReloadBinding(@NonNull FrameLayout rootView,
        @NonNull ReuseLoadingBinding reuseLoading,
        @NonNull ReuseNoConnectionBinding reuseNoConnection) {
        this.rootView = rootView;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, so a non-null parent only supplies layout
        // params. The explicit addView below does the attaching, which means parent must be
        // non-null whenever attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.fragment_reload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReloadBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the missing view's
        // id. Only a complete set of views reaches the return. For example, a missing
        // reuseNoConnection leaves id equal to R.id.reuseNoConnection.
        missingId: {
            id = R.id.reuseLoading;
            View reuseLoading = ViewBindings.findChildViewById(rootView, id);
            if (reuseLoading == null) {
                break missingId;
            }
            ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

            id = R.id.reuseNoConnection;
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            // The cast requires the layout root to be a FrameLayout; another root type throws
            // ClassCastException here rather than the missing-view error.
            return new FragmentReloadBinding((FrameLayout) rootView, binding_reuseLoading,
                binding_reuseNoConnection);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
