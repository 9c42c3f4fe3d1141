/*
 * Gives typed access to the views of the recycler_recommend_card_custom layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves seven child views by ID and hands them, with the root, to the constructor. Every field
 * is final and set once, and bind throws rather than returning a partly filled binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRecommendCardCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  /**
   * Takes views that are already resolved and checks nothing. bind is the path that ensures each
   * one exists in the layout.
   */
  public RecyclerRecommendCardCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGift, @NonNull LinearLayout llTitleContainer,
      @NonNull RecyclerView rvCards, @NonNull TextView tvRight, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vBackground) {
    this.root = rootView;
    this.ivGift = ivGift;
    this.llTitleContainer = llTitleContainer;
    this.rvCards = rvCards;
    this.tvRight = tvRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerRecommendCardCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRecommendCardCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the layout root rather than the parent.
    // The parent, when given, still supplies the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.recycler_recommend_card_custom, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRecommendCardCustomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new RecyclerRecommendCardCustomBinding((ConstraintLayout) rootView, ivGift,
          llTitleContainer, rvCards, tvRight, tvSubTitle, tvTitle, vBackground);
    }
    // id still holds the ID whose lookup failed. For example, if iv_gift is found but
    // ll_title_container is not, the message carries ll_title_container's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
