/*
 * Binds the item_default_avatar layout and exposes its border view, image view and selection icon
 * as final fields on a ConstraintLayout root. inflate builds the tree from the layout resource and
 * hands its root to bind, and bind can also be called directly on an existing tree. Lookups run in
 * the order iconBorderView, iconIv, selectedIv, and the first one that finds nothing stops binding
 * with a NullPointerException naming that resource.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDefaultAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View iconBorderView;

    @NonNull
    public final SimpleDraweeView iconIv;

    @NonNull
    public final ImageView selectedIv;

    public ItemDefaultAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull View iconBorderView,
            @NonNull SimpleDraweeView iconIv, @NonNull ImageView selectedIv) {
        this.rootView = rootView;
        this.iconBorderView = iconBorderView;
        this.iconIv = iconIv;
        this.selectedIv = selectedIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDefaultAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDefaultAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_default_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDefaultAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iconBorderView;
            // The lookup is generic, so a child found under this id whose type differs from the
            // declared variable fails its cast with ClassCastException instead of returning null.
            View iconBorderView = ViewBindings.findChildViewById(rootView, id);
            if (iconBorderView == null) {
                break missingId;
            }
            id = R.id.iconIv;
            SimpleDraweeView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }
            id = R.id.selectedIv;
            ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
            if (selectedIv == null) {
                break missingId;
            }
            return new ItemDefaultAvatarBinding((ConstraintLayout) rootView, iconBorderView, iconIv,
                    selectedIv);
        }
        // Reached only through break missingId; id here is the last id assigned, the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
