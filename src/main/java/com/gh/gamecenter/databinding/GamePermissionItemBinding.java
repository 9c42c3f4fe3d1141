/*
 * Binds one game_permission_item row: a ConstraintLayout root holding the hintIv image, the
 * permissionDetailLl LinearLayout and the permissionNameTV text. inflate creates the tree from the
 * layout and hands it to bind. bind checks the three children in that order and builds the holder
 * only when all of them are present. If one is absent, the shared exception path names the first
 * missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamePermissionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView hintIv;

    @NonNull
    public final LinearLayout permissionDetailLl;

    @NonNull
    public final TextView permissionNameTV;

    /**
     * bind calls this only after each lookup has returned non-null; the constructor stores the
     * views without checking them itself.
     */
    public GamePermissionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hintIv,
            @NonNull LinearLayout permissionDetailLl, @NonNull TextView permissionNameTV) {
        this.root = rootView;
        this.hintIv = hintIv;
        this.permissionDetailLl = permissionDetailLl;
        this.permissionNameTV = permissionNameTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GamePermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamePermissionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent while passing false means the root gets the parent's layout params but
        // stays detached until the addView below.
        View root = inflater.inflate(R.layout.game_permission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePermissionItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // If hintIv is missing, the break happens with id still set to R.id.hintIv, and the
            // remaining two lookups are skipped.
            id = R.id.hintIv;
            ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
            if (hintIv == null) {
                break missingId;
            }

            id = R.id.permissionDetailLl;
            LinearLayout permissionDetailLl = ViewBindings.findChildViewById(rootView, id);
            if (permissionDetailLl == null) {
                break missingId;
            }

            id = R.id.permissionNameTV;
            TextView permissionNameTV = ViewBindings.findChildViewById(rootView, id);
            if (permissionNameTV == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout; any other type throws
            // ClassCastException here.
            return new GamePermissionItemBinding((ConstraintLayout) rootView, hintIv,
                    permissionDetailLl, permissionNameTV);
        }
        // id holds the failing lookup's id at this point, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
