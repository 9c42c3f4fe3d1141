/*
 * Binds one game row of the big slide cards: an icon, a name, a description, a download button, a
 * Lottie tip animation and a multi-version download text under a ConstraintLayout root. It can
 * inflate its own layout, or the card bindings can pass it a row view they have already found. In
 * both cases bind checks all six children in order. It either returns a holder or throws a
 * NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.resources.R;

/**
 * Being a leaf binding with no nested bindings, every error it reports comes from one of its own
 * six lookups.
 */
public final class ItemHomeGameCollectionBigSlideCardGameBinding implements ViewBinding {
  /**
   * bind casts the row view to ConstraintLayout, so the layout that includes the row must supply a
   * ConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final TextView gameDesTv;

  @NonNull
  public final GameIconView gameIconIv;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final AppCompatTextView multiVersionDownloadTv;

  /**
   * Stores the views as given; only bind verifies that they exist.
   */
  public ItemHomeGameCollectionBigSlideCardGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView downloadTipsLottie,
      @NonNull TextView gameDesTv, @NonNull GameIconView gameIconIv, @NonNull TextView gameNameTv,
      @NonNull AppCompatTextView multiVersionDownloadTv) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gameDesTv = gameDesTv;
    this.gameIconIv = gameIconIv;
    this.gameNameTv = gameNameTv;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameCollectionBigSlideCardGameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameCollectionBigSlideCardGameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the row root, not the parent, is what gets bound; attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.item_home_game_collection_big_slide_card_game, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks downloadBtn, downloadTipsLottie, gameDesTv, gameIconIv, gameNameTv and
   * multiVersionDownloadTv in that order, stopping at the first one not found.
   */
  @NonNull
  public static ItemHomeGameCollectionBigSlideCardGameBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.downloadBtn;
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.gameDesTv;
      TextView gameDesTv = ViewBindings.findChildViewById(rootView, id);
      if (gameDesTv == null) {
        break missingId;
      }

      id = R.id.gameIconIv;
      GameIconView gameIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gameIconIv == null) {
        break missingId;
      }

      id = R.id.gameNameTv;
      TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      AppCompatTextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      return new ItemHomeGameCollectionBigSlideCardGameBinding((ConstraintLayout) rootView,
          downloadBtn, downloadTipsLottie, gameDesTv, gameIconIv, gameNameTv,
          multiVersionDownloadTv);
    }
    // id holds the lookup that failed. If both gameNameTv and downloadBtn are absent, downloadBtn
    // is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
