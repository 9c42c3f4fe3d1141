/*
 * Binds the dialog_shortcut_permission layout, rooted in a FrameLayout, to its two TextViews,
 * dialog_negative and dialog_positive. bind finds dialog_negative first and then dialog_positive,
 * and builds the binding only when both exist. Otherwise it throws a NullPointerException that
 * names the missing id. Both inflate overloads end in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShortcutPermissionBinding implements ViewBinding {
    @NotNull
    public final FrameLayout rootView;

    @NotNull
    public final TextView dialogNegative;

    @NotNull
    public final TextView dialogPositive;

    public DialogShortcutPermissionBinding(@NotNull FrameLayout rootView, @NotNull TextView dialogNegative, @NotNull TextView dialogPositive) {
        this.rootView = rootView;
        this.dialogNegative = dialogNegative;
        this.dialogPositive = dialogPositive;
    }

    @Override
    @NotNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static DialogShortcutPermissionBinding bind(@NotNull View view) {
        // Holds the id being looked up, so the error names dialog_negative if that lookup fails,
        // and dialog_positive only if the first one succeeded.
        int id;
        id = R.id.dialog_negative;
        TextView dialogNegative = ViewBindings.findChildViewById(view, id);
        if (dialogNegative != null) {
            id = R.id.dialog_positive;
            TextView dialogPositive = ViewBindings.findChildViewById(view, id);
            if (dialogPositive != null) {
                // The cast requires the passed view to be a FrameLayout; any other root type
                // throws ClassCastException.
                return new DialogShortcutPermissionBinding((FrameLayout) view, dialogNegative, dialogPositive);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static DialogShortcutPermissionBinding inflate(@NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static DialogShortcutPermissionBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false; when bl is true, viewGroup must be non-null because
        // addView is called on it below.
        View view = layoutInflater.inflate(R.layout.dialog_shortcut_permission, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return DialogShortcutPermissionBinding.bind(view);
    }
}
