/*
 * Gives typed access to the nineteen child views of the recycler_single_game_card_custom layout,
 * plus its ConstraintLayout root. The inflate overloads build the tree and hand the root to bind.
 * bind resolves each child by ID in a fixed order, including a Lottie animation view and two
 * ConstraintLayout helpers, a Group and a Guideline. It then passes all of them to the
 * constructor. If any lookup fails, bind throws, so a returned binding never holds a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.common.view.SingleCardTagContainerView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerSingleGameCardCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DownloadButton btnDownload;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final Group gWelfare;

  @NonNull
  public final SingleCardTagContainerView gameTags;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final GameIconView ivIcon;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvRatting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayRecommend;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vDownloadBackground;

  @NonNull
  public final View vShadow;

  /**
   * Parameters follow the same order as the lookups in bind. Calling this directly skips the
   * presence checks that bind performs.
   */
  public RecyclerSingleGameCardCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadButton btnDownload, @NonNull LottieAnimationView downloadTipsLottie,
      @NonNull Group gWelfare, @NonNull SingleCardTagContainerView gameTags,
      @NonNull Guideline guideLine, @NonNull GameIconView ivIcon,
      @NonNull TextView multiVersionDownloadTv, @NonNull TextView tvDesc,
      @NonNull TextView tvDiscount, @NonNull TextView tvLabel, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit, @NonNull TextView tvRatting,
      @NonNull TextView tvTitle, @NonNull TextView tvTodayRecommend, @NonNull View vBackground,
      @NonNull View vDownloadBackground, @NonNull View vShadow) {
    this.root = rootView;
    this.btnDownload = btnDownload;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gWelfare = gWelfare;
    this.gameTags = gameTags;
    this.guideLine = guideLine;
    this.ivIcon = ivIcon;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvLabel = tvLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvRatting = tvRatting;
    this.tvTitle = tvTitle;
    this.tvTodayRecommend = tvTodayRecommend;
    this.vBackground = vBackground;
    this.vDownloadBackground = vDownloadBackground;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerSingleGameCardCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the card is neither attached nor
    // given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSingleGameCardCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the card root, not the parent. That is the view
    // bind expects, since it casts the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.recycler_single_game_card_custom, parent, false);
    if (attachToParent) {
      // parent must be non-null here. Otherwise addView throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSingleGameCardCustomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and its ID is reported.
    int id;
    missingId: {
      // The first of nineteen lookups. Only the earliest missing ID in this order is reported, so
      // a layout lacking both tv_desc and v_shadow names only tv_desc.
      id = R.id.btn_download;
      DownloadButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.g_welfare;
      // A Group is a ConstraintLayout helper that is a View subclass carrying an ID. It is found
      // like any other child and counts as required.
      Group gWelfare = ViewBindings.findChildViewById(rootView, id);
      if (gWelfare == null) {
        break missingId;
      }

      id = R.id.game_tags;
      SingleCardTagContainerView gameTags = ViewBindings.findChildViewById(rootView, id);
      if (gameTags == null) {
        break missingId;
      }

      id = R.id.guide_line;
      // A Guideline is also a View subclass with an ID, so a layout without guide_line fails here
      // even though the guideline draws nothing.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GameIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      // This ID and downloadTipsLottie use camelCase resource names, unlike the underscored ones
      // around them. The lookup matches whatever name the layout declares.
      TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_ratting;
      TextView tvRatting = ViewBindings.findChildViewById(rootView, id);
      if (tvRatting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_recommend;
      TextView tvTodayRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRecommend == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_download_background;
      View vDownloadBackground = ViewBindings.findChildViewById(rootView, id);
      if (vDownloadBackground == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException once every lookup has passed.
      return new RecyclerSingleGameCardCustomBinding((ConstraintLayout) rootView, btnDownload,
          downloadTipsLottie, gWelfare, gameTags, guideLine, ivIcon, multiVersionDownloadTv, tvDesc,
          tvDiscount, tvLabel, tvOriginalPrice, tvPrice, tvPriceUnit, tvRatting, tvTitle,
          tvTodayRecommend, vBackground, vDownloadBackground, vShadow);
    }
    // Converts the failed int ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
