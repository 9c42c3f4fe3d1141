/*
 * Binds the item_filter layout, a RelativeLayout holding one title TextView. inflate turns the
 * layout resource into a view tree and defers to bind, which resolves titleTv and builds the
 * binding, or throws a NullPointerException naming titleTv's resource when that child is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleTv;

    public ItemFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies parent's layout params yet
        // returns the RelativeLayout root itself, which bind casts; the optional addView
        // afterwards does the attaching.
        View root = inflater.inflate(R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }
            return new ItemFilterBinding((RelativeLayout) rootView, titleTv);
        }
        // With a single lookup, the only id this line can report is the one for titleTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
