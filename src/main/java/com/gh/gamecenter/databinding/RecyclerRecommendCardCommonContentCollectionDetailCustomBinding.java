/*
 * Binds the recycler_recommend_card_common_content_collection_detail_custom layout, giving typed
 * access to a SimpleDraweeView, a Space and six TextViews. inflate creates the layout and passes
 * its root to bind. bind looks up the eight children by ID in a fixed order and builds the
 * instance only when all of them exist. A missing child stops the search at that point, and its
 * resource name appears in a NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

public final class RecyclerRecommendCardCommonContentCollectionDetailCustomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A Fresco SimpleDraweeView from R.id.iv_cover. The cast requires that class or a subclass
     * under that ID.
     */
    @NonNull
    public final SimpleDraweeView coverImage;

    /**
     * A Space from R.id.space. It is required even though it draws nothing.
     */
    @NonNull
    public final Space spacer;

    /**
     * Found under R.id.tv_copy.
     */
    @NonNull
    public final TextView copyText;

    /**
     * Found under R.id.tv_label.
     */
    @NonNull
    public final TextView labelText;

    /**
     * Found under R.id.tv_original_price. This view, priceText and priceSymbolText are three
     * separate TextViews, and nothing here links their contents.
     */
    @NonNull
    public final TextView originalPriceText;

    /**
     * Found under R.id.tv_price.
     */
    @NonNull
    public final TextView priceText;

    /**
     * Found under R.id.tv_price_symbol.
     */
    @NonNull
    public final TextView priceSymbolText;

    /**
     * Found under R.id.tv_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Stores each argument as given, with no null checks of its own. Six of the parameters are
     * TextViews in a row, so their order must match the call in bind, or the fields would compile
     * yet hold the wrong views.
     */
    public RecyclerRecommendCardCommonContentCollectionDetailCustomBinding(
            @NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView ivCover,
            @NonNull Space space, @NonNull TextView tvCopy, @NonNull TextView tvLabel,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
            @NonNull TextView tvPriceSymbol, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.coverImage = ivCover;
        this.spacer = space;
        this.copyText = tvCopy;
        this.labelText = tvLabel;
        this.originalPriceText = tvOriginalPrice;
        this.priceText = tvPrice;
        this.priceSymbolText = tvPriceSymbol;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root stored at construction.
        return rootView;
    }

    @NonNull
    public static RecyclerRecommendCardCommonContentCollectionDetailCustomBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from its layout_ attributes, and the
        // caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerRecommendCardCommonContentCollectionDetailCustomBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout root, not parent, which
        // bind needs. Passing true for attachToParent later requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.recycler_recommend_card_common_content_collection_detail_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws while the root may already be
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static RecyclerRecommendCardCommonContentCollectionDetailCustomBinding bind(
            @NonNull View rootView) {
        // Holds the ID of the current lookup. When a lookup returns null the nesting ends, and i
        // is left naming the missing view.
        int i;
        // The search starts with iv_cover and ends with tv_title. If several IDs are absent, only
        // the earliest in this order is reported.
        i = R.id.iv_cover;
        SimpleDraweeView ivCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, i);
        if (ivCover != null) {
            i = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(rootView, i);
            if (space != null) {
                i = R.id.tv_copy;
                TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvCopy != null) {
                    i = R.id.tv_label;
                    TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvLabel != null) {
                        i = R.id.tv_original_price;
                        TextView tvOriginalPrice = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvOriginalPrice != null) {
                            i = R.id.tv_price;
                            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvPrice != null) {
                                i = R.id.tv_price_symbol;
                                TextView tvPriceSymbol = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvPriceSymbol != null) {
                                    i = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (tvTitle != null) {
                                        // Reached only when all eight lookups return non-null. The
                                        // cast of rootView throws ClassCastException if the layout
                                        // root is not a ConstraintLayout.
                                        return new RecyclerRecommendCardCommonContentCollectionDetailCustomBinding(
                                                (ConstraintLayout) rootView, ivCover, space, tvCopy, tvLabel, tvOriginalPrice, tvPrice,
                                                tvPriceSymbol, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failed ID to its full package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        // Throws instead of returning a partial binding, so every field of a returned instance is
        // non-null. For example, a missing tv_price_symbol gives a message ending in
        // id/tv_price_symbol.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
