/*
 * Binds the area_item layout, whose RelativeLayout root holds one TextView and two ImageViews.
 * inflate builds the tree and defers to bind, which resolves the three ids in order and returns a
 * binding only when all exist, otherwise throwing with the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class AreaItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView areaItemMore;

    @NonNull
    public final TextView areaItemName;

    @NonNull
    public final ImageView areaItemSelect;

    /**
     * Takes the views unchecked; bind is the path that guarantees they are non-null.
     */
    public AreaItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView areaItemMore,
            @NonNull TextView areaItemName, @NonNull ImageView areaItemSelect) {
        this.rootView = rootView;
        this.areaItemMore = areaItemMore;
        this.areaItemName = areaItemName;
        this.areaItemSelect = areaItemSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's root rather than parent, which is what
        // bind expects; when attachToParent is true, parent must not be null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.area_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves the block with its id for the error message.
        missingId: {
            // Order decides the error: if area_item_more exists but area_item_name does not, id is
            // R.id.area_item_name at the break and area_item_select is never searched.
            id = R.id.area_item_more;
            ImageView areaItemMore = ViewBindings.findChildViewById(rootView, id);
            if (areaItemMore == null) {
                break missingId;
            }

            id = R.id.area_item_name;
            TextView areaItemName = ViewBindings.findChildViewById(rootView, id);
            if (areaItemName == null) {
                break missingId;
            }

            id = R.id.area_item_select;
            ImageView areaItemSelect = ViewBindings.findChildViewById(rootView, id);
            if (areaItemSelect == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a RelativeLayout.
            return new AreaItemBinding((RelativeLayout) rootView, areaItemMore, areaItemName,
                    areaItemSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
