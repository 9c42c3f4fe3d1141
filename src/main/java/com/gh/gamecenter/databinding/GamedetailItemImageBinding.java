/*
 * Binds the gamedetail_item_image layout, a LinearLayout root with a WrapContentDraweeView and a
 * title TextView, to final typed fields. inflate builds the layout and then calls bind, which
 * checks the two child ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamedetailItemImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView; bind fills it with the root cast to LinearLayout instead of looking
     * up a child.
     */
    @NonNull
    public final LinearLayout containerWrapper;

    @NonNull
    public final WrapContentDraweeView imageIv;

    @NonNull
    public final TextView titleTv;

    public GamedetailItemImageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerWrapper, @NonNull WrapContentDraweeView imageIv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.containerWrapper = containerWrapper;
        this.imageIv = imageIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item root; parent must be non-null
        // when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.gamedetail_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before the missing-id check can report anything.
            LinearLayout containerWrapper = (LinearLayout) rootView;

            id = R.id.imageIv;
            WrapContentDraweeView imageIv = ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new GamedetailItemImageBinding((LinearLayout) rootView, containerWrapper, imageIv,
                    titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
