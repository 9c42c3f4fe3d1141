/*
 * Wraps the item_game_server_test_v2 layout, whose root is a CardView, and exposes seventeen of
 * its child views as typed final fields. Both inflate overloads lead into bind. bind looks each
 * child up by id in a fixed order and throws with the resource name of the first id it cannot
 * find. If every lookup succeeds, it builds the binding through the constructor. Callers then
 * reach the views through the fields and getRoot; the binding keeps no other state and does no
 * work after construction.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One instance holds references into exactly one inflated view tree, so each list item or screen
 * that inflates this layout needs its own binding.
 */
public final class ItemGameServerTestV2Binding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it is given to CardView, so the
   * layout's root element must be a CardView or a subclass.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final DashLineView cardDashLineView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final TextView gameBrief;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final ConstraintLayout infoContainer;

  /**
   * A ConstraintLayout Group, which applies its visibility to every view it references; changing
   * it can hide or show several of the views above at once.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView leftCardDividerIv;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final ImageView rightCardDividerIv;

  @NonNull
  public final TextView statusTv;

  /**
   * Stores the views exactly as given, with no checks of its own; bind is the route that confirms
   * each one was found under the same root.
   */
  public ItemGameServerTestV2Binding(@NonNull CardView rootView, @NonNull ImageView arrowIv,
      @NonNull DashLineView cardDashLineView, @NonNull ConstraintLayout container,
      @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView downloadTipsLottie,
      @NonNull TextView gameBrief, @NonNull GameIconView gameIcon, @NonNull TextView gameName,
      @NonNull LinearLayout gameNameContainer, @NonNull TextView gameSubtitleTv,
      @NonNull ConstraintLayout infoContainer, @NonNull Group infoGroup, @NonNull TextView infoTv,
      @NonNull ImageView leftCardDividerIv, @NonNull TextView multiVersionDownloadTv,
      @NonNull ImageView rightCardDividerIv, @NonNull TextView statusTv) {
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

  @Override
  @NonNull
  public CardView getRoot() {
    // Narrows ViewBinding's View return type to CardView, so callers get card methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static ItemGameServerTestV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's layout attributes from XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameServerTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from its XML attributes without adding it; any attaching happens in the step below.
    View root = inflater.inflate(R.layout.item_game_server_test_v2, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup stay separate, so bind can also wrap a view tree that was inflated
    // somewhere else.
    return bind(root);
  }

  /**
   * Every listed child is required: the first one ViewBindings.findChildViewById cannot find under rootView stops the
   * binding, and no partial binding is ever returned.
   */
  @NonNull
  public static ItemGameServerTestV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the earliest
      // one in this sequence; for example, a missing arrowIv is reported ahead of a missing
      // statusTv.
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.cardDashLineView;
      DashLineView cardDashLineView = ViewBindings.findChildViewById(rootView, id);
      if (cardDashLineView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download_btn;
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.game_brief;
      TextView gameBrief = ViewBindings.findChildViewById(rootView, id);
      if (gameBrief == null) {
        break missingId;
      }

      id = R.id.game_icon;
      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameNameContainer;
      LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameNameContainer == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.leftCardDividerIv;
      ImageView leftCardDividerIv = ViewBindings.findChildViewById(rootView, id);
      if (leftCardDividerIv == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.rightCardDividerIv;
      ImageView rightCardDividerIv = ViewBindings.findChildViewById(rootView, id);
      if (rightCardDividerIv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned a view; the cast throws
      // ClassCastException if rootView is not a CardView.
      return new ItemGameServerTestV2Binding((CardView) rootView, arrowIv, cardDashLineView,
          container, downloadBtn, downloadTipsLottie, gameBrief, gameIcon, gameName,
          gameNameContainer, gameSubtitleTv, infoContainer, infoGroup, infoTv, leftCardDividerIv,
          multiVersionDownloadTv, rightCardDividerIv, statusTv);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the missing view; it throws Resources.NotFoundException if the id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers catching a missing view must
    // expect that type rather than a layout-specific one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
