/*
 * Gives typed access to the views of the recycler_recommend_card_item layout, whose root is a
 * CardView. The inflate overloads create the tree and delegate to bind. bind finds eight child
 * views by ID in a fixed order, including a Fresco SimpleDraweeView and a Space, and passes them
 * to the constructor. If any ID is absent, bind throws, so a returned binding always has every
 * field set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRecommendCardItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views without checking them. bind is the path that guarantees all eight are
   * present before this runs.
   */
  public RecyclerRecommendCardItemBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView ivCover, @NonNull Space space, @NonNull TextView tvCopy,
      @NonNull TextView tvLabel, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivCover = ivCover;
    this.space = space;
    this.tvCopy = tvCopy;
    this.tvLabel = tvLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerRecommendCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root keeps whatever
    // layout params inflation alone gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRecommendCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the CardView root itself, even
    // when a parent is passed for its layout params.
    View root = inflater.inflate(R.layout.recycler_recommend_card_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRecommendCardItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and its ID is reported.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. A layout missing several IDs, say both
      // space and tv_price, reports only space, the earlier one.
      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException after all eight
      // lookups have succeeded.
      return new RecyclerRecommendCardItemBinding((CardView) rootView, ivCover, space, tvCopy,
          tvLabel, tvOriginalPrice, tvPrice, tvPriceSymbol, tvTitle);
    }
    // getResourceName turns the failed int ID back into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
