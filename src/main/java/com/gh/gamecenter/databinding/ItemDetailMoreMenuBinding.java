/*
 * Gives typed access to the two children of the item_detail_more_menu layout, an action label and
 * an icon, under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * actionNameTv and then iconIv and constructs the binding only when both exist; otherwise it
 * throws a NullPointerException carrying the missing resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailMoreMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionNameTv;

    @NonNull
    public final ImageView iconIv;

    public ItemDetailMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView actionNameTv,
            @NonNull ImageView iconIv) {
        this.rootView = rootView;
        this.actionNameTv = actionNameTv;
        this.iconIv = iconIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the new root is unattached and has no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_more_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailMoreMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.actionNameTv;
            TextView actionNameTv = ViewBindings.findChildViewById(rootView, id);
            if (actionNameTv == null) {
                break missingId;
            }
            id = R.id.iconIv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a LinearLayout; any other type
            // throws ClassCastException.
            return new ItemDetailMoreMenuBinding((LinearLayout) rootView, actionNameTv, iconIv);
        }
        // For example, if only iconIv is absent, id was last set to R.id.iconIv, so that name is
        // the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
