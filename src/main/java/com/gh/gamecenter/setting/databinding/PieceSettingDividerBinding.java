/*
 * Wraps the inflated divider layout, a LinearLayout root holding one child view, and gives typed
 * access to both. The inflate overloads build the view tree and pass it to bind, which looks up
 * the child by ID and throws if it is absent. So every instance holds a non-null divider.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import setting.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceSettingDividerBinding implements ViewBinding {
    @NotNull
    public final LinearLayout rootView;

    @NotNull
    public final View divider;

    public PieceSettingDividerBinding(@NotNull LinearLayout rootView, @NotNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static PieceSettingDividerBinding bind(@NotNull View rootView) {
        int id;
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            // Turns the numeric ID into its resource name so the exception names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new PieceSettingDividerBinding((LinearLayout) rootView, divider);
    }

    @NotNull
    public static PieceSettingDividerBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PieceSettingDividerBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params; attaching is done
        // by hand below. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.piece_setting_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
