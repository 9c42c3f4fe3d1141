/*
 * Gives typed access to the root and eight child views of the app_updating_dialog layout. inflate
 * creates the tree from the layout and always ends in bind, which finds each child by id under the
 * root and builds the binding only when all eight exist; otherwise it throws naming the first id
 * it could not find. Callers then read the public fields directly instead of searching the tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class AppUpdatingDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView appTvCancel;

    @NonNull
    public final TextView percent;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView progressAnchor;

    /**
     * Declared as plain View, so whatever view class sits at progress_filling satisfies this
     * field.
     */
    @NonNull
    public final View progressFilling;

    @NonNull
    public final TextView remain;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView title;

    /**
     * No validation happens here; bind is what ensures each argument is non-null before calling
     * it.
     */
    public AppUpdatingDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView appTvCancel, @NonNull TextView percent,
            @NonNull ProgressBar progress, @NonNull ImageView progressAnchor,
            @NonNull View progressFilling, @NonNull TextView remain, @NonNull TextView size,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.appTvCancel = appTvCancel;
        this.percent = percent;
        this.progress = progress;
        this.progressAnchor = progressAnchor;
        this.progressFilling = progressFilling;
        this.remain = remain;
        this.size = size;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the new tree unattached and without layout params from a parent; the caller adds
     * getRoot to a container itself.
     */
    @NonNull
    public static AppUpdatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppUpdatingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the layout's top view rather than parent;
        // attaching is done by hand below when asked.
        View root = inflater.inflate(R.layout.app_updating_dialog, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppUpdatingDialogBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves the block with its id for the error message.
        missingId: {
            // First miss wins: with app_tv_cancel and percent present but progress absent, id
            // holds R.id.progress when the block is left, progress_anchor through title are never
            // looked up, and the message names progress.
            id = R.id.app_tv_cancel;
            ImageView appTvCancel = ViewBindings.findChildViewById(rootView, id);
            if (appTvCancel == null) {
                break missingId;
            }

            id = R.id.percent;
            TextView percent = ViewBindings.findChildViewById(rootView, id);
            if (percent == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_anchor;
            ImageView progressAnchor = ViewBindings.findChildViewById(rootView, id);
            if (progressAnchor == null) {
                break missingId;
            }

            id = R.id.progress_filling;
            View progressFilling = ViewBindings.findChildViewById(rootView, id);
            if (progressFilling == null) {
                break missingId;
            }

            id = R.id.remain;
            TextView remain = ViewBindings.findChildViewById(rootView, id);
            if (remain == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's top view is not a ConstraintLayout,
            // even when all children were found.
            return new AppUpdatingDialogBinding((ConstraintLayout) rootView, appTvCancel, percent,
                    progress, progressAnchor, progressFilling, remain, size, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
