/*
 * Binds a ConstraintLayout item made of an image, a mask view, and a title area with a text view.
 * inflate builds common_collection_detail_one_item and passes the root to bind. bind looks up the
 * four children in a fixed order and builds the binding only when all are present. If any lookup
 * fails, bind throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

public final class CommonCollectionDetailOneItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Image view for the item. It shares the id common_collection_image with
     * CommonCollectionDetailTwoItemBinding, so code written against that id works for both
     * layouts.
     */
    @NonNull
    public final SimpleDraweeView commonCollectionImage;

    /**
     * Held as a plain View; bind only needs it to exist, so callers get only View methods on it.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final TextView titleTv;

    public CommonCollectionDetailOneItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView commonCollectionImage, @NonNull View maskView,
            @NonNull LinearLayout titleContainer, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.commonCollectionImage = commonCollectionImage;
        this.maskView = maskView;
        this.titleContainer = titleContainer;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * All four children are required; bind returns either a complete binding or nothing.
     */
    @NonNull
    public static CommonCollectionDetailOneItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before searching, so a break leaves the failing id in place. For
        // example, if titleContainer is missing, the image and mask lookups pass, id is
        // R.id.titleContainer, and the message names it.
        missingId: {
            id = R.id.common_collection_image;
            SimpleDraweeView commonCollectionImage = ViewBindings.findChildViewById(rootView, id);
            if (commonCollectionImage == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.titleContainer;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; a different root type
            // fails here with ClassCastException after every lookup has succeeded.
            return new CommonCollectionDetailOneItemBinding((ConstraintLayout) rootView,
                    commonCollectionImage, maskView, titleContainer, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonCollectionDetailOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCollectionDetailOneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so the root is never attached during inflation;
        // attachToParent is handled by the addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.common_collection_detail_one_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
