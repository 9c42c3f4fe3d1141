/*
 * Binds a CardView item made of an image, a description text, a mask view, and a title area with
 * its text view. Compared with CommonCollectionDetailOneItemBinding, it adds desTv and uses
 * CardView as the root. inflate builds common_collection_detail_two_item and passes the root to
 * bind. bind resolves the five children in a fixed order and returns a binding only when all of
 * them are found; otherwise it throws naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

public final class CommonCollectionDetailTwoItemBinding implements ViewBinding {
    /**
     * Root of the item, typed as CardView because bind casts the inflated root to that class.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final SimpleDraweeView commonCollectionImage;

    /**
     * The only text view this item has beyond the one-item layout, looked up by id desTv.
     */
    @NonNull
    public final TextView desTv;

    /**
     * Held as a plain View, so callers get only View methods on it.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final TextView titleTv;

    public CommonCollectionDetailTwoItemBinding(@NonNull CardView rootView,
            @NonNull SimpleDraweeView commonCollectionImage, @NonNull TextView desTv,
            @NonNull View maskView, @NonNull LinearLayout titleContainer, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.commonCollectionImage = commonCollectionImage;
        this.desTv = desTv;
        this.maskView = maskView;
        this.titleContainer = titleContainer;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonCollectionDetailTwoItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup sets id first, so a break carries the failing id out of the block. For
        // example, if the image and desTv are found but maskView is not, id is R.id.maskView and
        // the message names maskView.
        missingId: {
            id = R.id.common_collection_image;
            SimpleDraweeView commonCollectionImage = ViewBindings.findChildViewById(rootView, id);
            if (commonCollectionImage == null) {
                break missingId;
            }

            // Checked second, right after the image. When several views are missing, only the
            // first one in this order is reported.
            id = R.id.desTv;
            TextView desTv = ViewBindings.findChildViewById(rootView, id);
            if (desTv == null) {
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

            // The cast requires the layout root to be a CardView; any other root type throws
            // ClassCastException here.
            return new CommonCollectionDetailTwoItemBinding((CardView) rootView,
                    commonCollectionImage, desTv, maskView, titleContainer, titleTv);
        }
        // Converts the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonCollectionDetailTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCollectionDetailTwoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from parent without attaching it; the manual addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.common_collection_detail_two_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
