/*
 * Wraps the activity_shell layout, whose root is a MaterializedFrameLayout that also serves as the
 * placeholder. bind needs no child lookups, so its only failures are a null root or a root of the
 * wrong class.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.MaterializedFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ActivityShellBinding implements ViewBinding {
    @NonNull
    public final MaterializedFrameLayout rootView;

    @NonNull
    public final MaterializedFrameLayout placeholder;

    public ActivityShellBinding(@NonNull MaterializedFrameLayout rootView,
            @NonNull MaterializedFrameLayout placeholder) {
        this.rootView = rootView;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public MaterializedFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShellBinding bind(@NonNull View rootView) {
        // With no lookups to run, a null root would otherwise pass straight into the casts, so it
        // is rejected here by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Placeholder is the root view itself, so both fields refer to one object and content
        // added to placeholder goes directly into the root.
        MaterializedFrameLayout placeholder = (MaterializedFrameLayout) rootView;

        return new ActivityShellBinding((MaterializedFrameLayout) rootView, placeholder);
    }
}
