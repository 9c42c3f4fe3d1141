/*
 * Binds the views of a poster card layout to final fields: an image, a title, a label, welfare
 * text, three price text views and a spacer. Callers can then skip repeated lookups. Inflate and
 * inflateDefault create the layout and pass it to bind, and bind can also be called on a view
 * inflated elsewhere. Bind looks up each child in a fixed order and either returns a complete
 * binding or throws, so a binding it returns holds no null view. The root ConstraintLayout fills
 * two fields, rootView and posterCardView.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class GameDoubleWelfareCardCustomBinding implements ViewBinding {
    @NotNull
    public final SimpleDraweeView ivPoster;
    @NotNull
    public final ConstraintLayout posterCardView;
    @NotNull
    public final Space space;
    @NotNull
    public final TextView tvLabel;
    @NotNull
    public final TextView tvPrice;
    @NotNull
    public final TextView tvPriceOriginal;
    @NotNull
    public final TextView tvPriceUnit;
    @NotNull
    public final TextView tvTitle;
    @NotNull
    public final TextView tvWelfareCopy;
    @NotNull
    public final ConstraintLayout rootView;

    public GameDoubleWelfareCardCustomBinding(@NotNull ConstraintLayout rootView, @NotNull SimpleDraweeView ivPoster, @NotNull ConstraintLayout posterCardView, @NotNull Space space, @NotNull TextView tvLabel, @NotNull TextView tvPrice, @NotNull TextView tvPriceOriginal, @NotNull TextView tvPriceUnit, @NotNull TextView tvTitle, @NotNull TextView tvWelfareCopy) {
        this.rootView = rootView;
        this.ivPoster = ivPoster;
        this.posterCardView = posterCardView;
        this.space = space;
        this.tvLabel = tvLabel;
        this.tvPrice = tvPrice;
        this.tvPriceOriginal = tvPriceOriginal;
        this.tvPriceUnit = tvPriceUnit;
        this.tvTitle = tvTitle;
        this.tvWelfareCopy = tvWelfareCopy;
    }

    @NotNull
    public static GameDoubleWelfareCardCustomBinding bind(@NotNull View view) {
        // id always holds the ID of the most recent lookup, so when any lookup returns null the
        // exception at the end names exactly that first missing view.
        int id = R.id.iv_poster;
        // findChildViewById searches beneath the given view, never the view itself, which is why
        // the root is taken by cast below instead of by lookup.
        SimpleDraweeView ivPoster = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (ivPoster != null) {
            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // with ClassCastException instead of the missing-view error.
            ConstraintLayout posterCardView = (ConstraintLayout) view;
            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(view, id);
            if (space != null) {
                id = R.id.tv_label;
                TextView tvLabel = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvLabel != null) {
                    id = R.id.tv_price;
                    TextView tvPrice = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvPrice != null) {
                        id = R.id.tv_price_original;
                        TextView tvPriceOriginal = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvPriceOriginal != null) {
                            id = R.id.tv_price_unit;
                            TextView tvPriceUnit = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvPriceUnit != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvTitle != null) {
                                    id = R.id.tv_welfare_copy;
                                    TextView tvWelfareCopy = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvWelfareCopy != null) {
                                        return new GameDoubleWelfareCardCustomBinding(posterCardView, ivPoster, posterCardView, space, tvLabel, tvPrice, tvPriceOriginal, tvPriceUnit, tvTitle, tvWelfareCopy);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the stored id
        // into its full resource name; for example, if tvPrice is the first view missing, the name
        // ends in id/tv_price.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static GameDoubleWelfareCardCustomBinding inflateDefault(@NotNull LayoutInflater layoutInflater) {
        // With no parent, the inflater does not apply the root's layout_ attributes, so layout
        // params are left to whatever container later receives the view.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static GameDoubleWelfareCardCustomBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater derive layout params from
        // the XML, while attaching stays under this method's control.
        View root = layoutInflater.inflate(R.layout.game_double_welfare_card_custom, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true and viewGroup is null, this call throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
