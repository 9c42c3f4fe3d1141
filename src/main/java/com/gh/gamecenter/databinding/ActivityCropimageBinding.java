/*
 * Binds the activity_cropimage layout into a holder with three required children under a
 * MaterializedRelativeLayout root. inflate builds the layout and hands the root to bind. bind
 * looks up the crop view, the coordinator layout and the status bar in that order. It returns the
 * holder only if all three are present, and otherwise reports the first id that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.CropImageCustom;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;
import com.gh.gamecenter.common.view.StatusBarView;

public final class ActivityCropimageBinding implements ViewBinding {
    public @NonNull final MaterializedRelativeLayout rootView;

    public @NonNull final CropImageCustom cropimageCustom;

    /**
     * Required by bind like the others, so a layout that drops this view cannot be bound.
     */
    public @NonNull final CoordinatorLayout doNotDeleteThisEmptyLayout;

    public @NonNull final StatusBarView statusBar;

    public ActivityCropimageBinding(@NonNull MaterializedRelativeLayout rootView,
            @NonNull CropImageCustom cropimageCustom,
            @NonNull CoordinatorLayout doNotDeleteThisEmptyLayout, @NonNull StatusBarView statusBar) {
        this.rootView = rootView;
        this.cropimageCustom = cropimageCustom;
        this.doNotDeleteThisEmptyLayout = doNotDeleteThisEmptyLayout;
        this.statusBar = statusBar;
    }

    @Override
    public @NonNull MaterializedRelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityCropimageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityCropimageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params of the inflated root; the add below does any
        // attaching.
        View root = inflater.inflate(R.layout.activity_cropimage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ActivityCropimageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Worked case: if cropimage_custom is missing, this first lookup breaks at once, id
            // still holds R.id.cropimage_custom, and the other two views are never searched for.
            id = R.id.cropimage_custom;
            CropImageCustom cropimageCustom = ViewBindings.findChildViewById(rootView, id);
            if (cropimageCustom == null) {
                break missingId;
            }

            id = R.id.do_not_delete_this_empty_layout;
            CoordinatorLayout doNotDeleteThisEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (doNotDeleteThisEmptyLayout == null) {
                break missingId;
            }

            id = R.id.status_bar;
            // The status bar is found by id like any other child. Its class must be StatusBarView
            // or a subclass, or the typed assignment throws.
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The root must be a MaterializedRelativeLayout. This cast runs only after all three
            // lookups succeed.
            return new ActivityCropimageBinding((MaterializedRelativeLayout) rootView, cropimageCustom,
                    doNotDeleteThisEmptyLayout, statusBar);
        }
        // Resolves the numeric id back to its package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
