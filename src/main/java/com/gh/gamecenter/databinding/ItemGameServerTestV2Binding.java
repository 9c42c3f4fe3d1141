package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.DashLineView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the views of the item_game_server_test_v2 layout, each looked up once by id, so callers
 * need no repeated lookups.
 */
public final class ItemGameServerTestV2Binding implements c_2 {
  @m0_2
  public final CardView rootView;

  @m0_2
  public final ImageView arrowIv;

  @m0_2
  public final DashLineView cardDashLineView;

  @m0_2
  public final ConstraintLayout container;

  @m0_2
  public final DownloadButton downloadBtn;

  @m0_2
  public final LottieAnimationView downloadTipsLottie;

  @m0_2
  public final TextView gameBrief;

  @m0_2
  public final GameIconView gameIcon;

  @m0_2
  public final TextView gameName;

  @m0_2
  public final LinearLayout gameNameContainer;

  @m0_2
  public final TextView gameSubtitleTv;

  @m0_2
  public final ConstraintLayout infoContainer;

  @m0_2
  public final Group infoGroup;

  @m0_2
  public final TextView infoTv;

  @m0_2
  public final ImageView leftCardDividerIv;

  @m0_2
  public final TextView multiVersionDownloadTv;

  @m0_2
  public final ImageView rightCardDividerIv;

  @m0_2
  public final TextView statusTv;

  public ItemGameServerTestV2Binding(@m0_2 CardView rootView, @m0_2 ImageView arrowIv,
      @m0_2 DashLineView cardDashLineView, @m0_2 ConstraintLayout container,
      @m0_2 DownloadButton downloadBtn, @m0_2 LottieAnimationView downloadTipsLottie,
      @m0_2 TextView gameBrief, @m0_2 GameIconView gameIcon, @m0_2 TextView gameName,
      @m0_2 LinearLayout gameNameContainer, @m0_2 TextView gameSubtitleTv,
      @m0_2 ConstraintLayout infoContainer, @m0_2 Group infoGroup, @m0_2 TextView infoTv,
      @m0_2 ImageView leftCardDividerIv, @m0_2 TextView multiVersionDownloadTv,
      @m0_2 ImageView rightCardDividerIv, @m0_2 TextView statusTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.cardDashLineView = cardDashLineView;
    this.container = container;
    this.downloadBtn = downloadBtn;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gameBrief = gameBrief;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gameSubtitleTv = gameSubtitleTv;
    this.infoContainer = infoContainer;
    this.infoGroup = infoGroup;
    this.infoTv = infoTv;
    this.leftCardDividerIv = leftCardDividerIv;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.rightCardDividerIv = rightCardDividerIv;
    this.statusTv = statusTv;
  }

  /**
   * Returns the CardView root that was passed to bind, never a child view.
   */
  @Override
  @m0_2
  public CardView getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemGameServerTestV2Binding inflate(@m0_2 LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so its own layout width and
    // height are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemGameServerTestV2Binding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_game_server_test_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed child is required: the first one d_2.a cannot find under rootView stops the
   * binding, and no partial binding is ever returned.
   */
  @m0_2
  public static ItemGameServerTestV2Binding bind(@m0_2 View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the error names only the
      // first of them.
      id = R.id.arrowIv;
      ImageView arrowIv = d_2.a(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.cardDashLineView;
      DashLineView cardDashLineView = d_2.a(rootView, id);
      if (cardDashLineView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download_btn;
      DownloadButton downloadBtn = d_2.a(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = d_2.a(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.game_brief;
      TextView gameBrief = d_2.a(rootView, id);
      if (gameBrief == null) {
        break missingId;
      }

      id = R.id.game_icon;
      GameIconView gameIcon = d_2.a(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = d_2.a(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameNameContainer;
      LinearLayout gameNameContainer = d_2.a(rootView, id);
      if (gameNameContainer == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = d_2.a(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = d_2.a(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = d_2.a(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = d_2.a(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.leftCardDividerIv;
      ImageView leftCardDividerIv = d_2.a(rootView, id);
      if (leftCardDividerIv == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = d_2.a(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.rightCardDividerIv;
      ImageView rightCardDividerIv = d_2.a(rootView, id);
      if (rightCardDividerIv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = d_2.a(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView, so the root type
      // in the layout and here must match.
      return new ItemGameServerTestV2Binding((CardView) rootView, arrowIv, cardDashLineView,
          container, downloadBtn, downloadTipsLottie, gameBrief, gameIcon, gameName,
          gameNameContainer, gameSubtitleTv, infoContainer, infoGroup, infoTv, leftCardDividerIv,
          multiVersionDownloadTv, rightCardDividerIv, statusTv);
    }
    // getResourceName turns the numeric id into a readable "package:type/name" so the exception
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
