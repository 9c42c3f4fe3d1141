/*
 * Binds the item_filter_size layout and exposes a recommendation icon and a checkable size label,
 * plus the root RelativeLayout under two field names, rootView and configController. inflate
 * builds the tree and calls bind; bind casts the root first, then looks up recommend_iv and
 * size_tv in that order, and constructs the binding only when both are present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterSizeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout configController;

    @NonNull
    public final ImageView recommendIv;

    @NonNull
    public final CheckedTextView sizeTv;

    public ItemFilterSizeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout configController, @NonNull ImageView recommendIv,
            @NonNull CheckedTextView sizeTv) {
        this.rootView = rootView;
        this.configController = configController;
        this.recommendIv = recommendIv;
        this.sizeTv = sizeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_filter_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterSizeBinding bind(@NonNull View rootView) {
        // The root layout itself serves as the config controller.
        RelativeLayout configController = (RelativeLayout) rootView;

        // Because the root cast runs before this block, a root that is not a RelativeLayout fails
        // with ClassCastException before any child is looked up.
        int id;
        missingId: {
            id = R.id.recommend_iv;
            ImageView recommendIv = ViewBindings.findChildViewById(rootView, id);
            if (recommendIv == null) {
                break missingId;
            }
            id = R.id.size_tv;
            CheckedTextView sizeTv = ViewBindings.findChildViewById(rootView, id);
            if (sizeTv == null) {
                break missingId;
            }
            // rootView and configController receive the same object, so changes made through
            // either field affect the same view.
            return new ItemFilterSizeBinding((RelativeLayout) rootView, configController,
                    recommendIv, sizeTv);
        }
        // id holds whichever of recommend_iv or size_tv was assigned last, for example size_tv
        // when the icon was found but the label was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
