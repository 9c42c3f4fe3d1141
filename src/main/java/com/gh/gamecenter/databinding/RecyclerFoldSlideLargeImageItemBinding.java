package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for the fold-slide large-image item; every field holds a view from one inflated
 * tree, and bind fails fast when any required view is missing.
 */
public final class RecyclerFoldSlideLargeImageItemBinding implements c_2 {
  @m0_2
  public final CardView rootView;

  @m0_2
  public final DownloadButton btnDownload;

  @m0_2
  public final ConstraintLayout clContainer;

  @m0_2
  public final ConstraintLayout content;

  @m0_2
  public final CardView cvContainer;

  @m0_2
  public final LottieAnimationView downloadTipsLottie;

  @m0_2
  public final LinearLayout gStar;

  @m0_2
  public final TextView gamePlayCount;

  @m0_2
  public final GameIconView ivIcon;

  @m0_2
  public final ImageView ivStar;

  @m0_2
  public final GameTagContainerView llLabel;

  @m0_2
  public final LinearLayout llTitle;

  @m0_2
  public final TextView multiVersionDownloadTv;

  @m0_2
  public final SimpleDraweeView poster;

  @m0_2
  public final Space spaceBottom;

  @m0_2
  public final Space spaceImage;

  @m0_2
  public final TextView tvBubble;

  @m0_2
  public final TextView tvStar;

  @m0_2
  public final TextView tvSubTitle;

  @m0_2
  public final TextView tvTitle;

  @m0_2
  public final View vBottomBackground;

  @m0_2
  public final View vCover;

  @m0_2
  public final View vGradient;

  /**
   * Arguments are stored as given with no checks; bind is the path that guarantees none are null.
   */
  public RecyclerFoldSlideLargeImageItemBinding(@m0_2 CardView rootView,
      @m0_2 DownloadButton btnDownload, @m0_2 ConstraintLayout clContainer,
      @m0_2 ConstraintLayout content, @m0_2 CardView cvContainer,
      @m0_2 LottieAnimationView downloadTipsLottie, @m0_2 LinearLayout gStar,
      @m0_2 TextView gamePlayCount, @m0_2 GameIconView ivIcon, @m0_2 ImageView ivStar,
      @m0_2 GameTagContainerView llLabel, @m0_2 LinearLayout llTitle,
      @m0_2 TextView multiVersionDownloadTv, @m0_2 SimpleDraweeView poster,
      @m0_2 Space spaceBottom, @m0_2 Space spaceImage, @m0_2 TextView tvBubble,
      @m0_2 TextView tvStar, @m0_2 TextView tvSubTitle, @m0_2 TextView tvTitle,
      @m0_2 View vBottomBackground, @m0_2 View vCover, @m0_2 View vGradient) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clContainer = clContainer;
    this.content = content;
    this.cvContainer = cvContainer;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gStar = gStar;
    this.gamePlayCount = gamePlayCount;
    this.ivIcon = ivIcon;
    this.ivStar = ivStar;
    this.llLabel = llLabel;
    this.llTitle = llTitle;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.poster = poster;
    this.spaceBottom = spaceBottom;
    this.spaceImage = spaceImage;
    this.tvBubble = tvBubble;
    this.tvStar = tvStar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBottomBackground = vBottomBackground;
    this.vCover = vCover;
    this.vGradient = vGradient;
  }

  @Override
  @m0_2
  public CardView getRoot() {
    return rootView;
  }

  @m0_2
  public static RecyclerFoldSlideLargeImageItemBinding inflate(@m0_2 LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the root tag are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerFoldSlideLargeImageItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached so bind runs on a complete tree; attaching happens
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.recycler_fold_slide_large_image_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, since parent is only required in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RecyclerFoldSlideLargeImageItemBinding bind(@m0_2 View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on a break, id names exactly the view that
      // was missing.
      id = R.Id.btn_download;
      DownloadButton btnDownload = (DownloadButton) d_2.a(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.Id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) d_2.a(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // This id is read from com.bun.miitmdid.R rather than the app's own R, so the lookup depends
      // on that resource class sharing the id used in the layout.
      id = com.bun.miitmdid.R.id_2.content;
      ConstraintLayout content = (ConstraintLayout) d_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      // cvContainer is the root itself, not a child lookup, so it can never be missing and needs
      // no null check.
      CardView cvContainer = (CardView) rootView;

      id = R.Id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = (LottieAnimationView) d_2.a(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.Id.g_star;
      LinearLayout gStar = (LinearLayout) d_2.a(rootView, id);
      if (gStar == null) {
        break missingId;
      }

      id = R.Id.game_play_count;
      TextView gamePlayCount = (TextView) d_2.a(rootView, id);
      if (gamePlayCount == null) {
        break missingId;
      }

      id = R.Id.iv_icon;
      GameIconView ivIcon = (GameIconView) d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.Id.iv_star;
      ImageView ivStar = (ImageView) d_2.a(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.Id.ll_label;
      GameTagContainerView llLabel = (GameTagContainerView) d_2.a(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.Id.ll_title;
      LinearLayout llTitle = (LinearLayout) d_2.a(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.Id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = (TextView) d_2.a(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.Id.poster;
      SimpleDraweeView poster = (SimpleDraweeView) d_2.a(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.Id.space_bottom;
      Space spaceBottom = (Space) d_2.a(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.Id.space_image;
      Space spaceImage = (Space) d_2.a(rootView, id);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.Id.tv_bubble;
      TextView tvBubble = (TextView) d_2.a(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.Id.tv_star;
      TextView tvStar = (TextView) d_2.a(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.Id.tv_sub_title;
      TextView tvSubTitle = (TextView) d_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.Id.tv_title;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.Id.v_bottom_background;
      View vBottomBackground = d_2.a(rootView, id);
      if (vBottomBackground == null) {
        break missingId;
      }

      id = R.Id.v_cover;
      View vCover = d_2.a(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.Id.v_gradient;
      View vGradient = d_2.a(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      // The root is cast to CardView; a layout whose root is another type fails here with
      // ClassCastException rather than the missing-view error.
      return new RecyclerFoldSlideLargeImageItemBinding((CardView) rootView, btnDownload, clContainer,
          content, cvContainer, downloadTipsLottie, gStar, gamePlayCount, ivIcon, ivStar, llLabel,
          llTitle, multiVersionDownloadTv, poster, spaceBottom, spaceImage, tvBubble, tvStar,
          tvSubTitle, tvTitle, vBottomBackground, vCover, vGradient);
    }
    // Reached only through a break, so id always holds a looked-up id and getResourceName can
    // resolve it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
