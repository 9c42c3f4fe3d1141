/*
 * Gathers the views of the rating_reply_head_item layout into one object rooted at a
 * ConstraintLayout. These are the game icon and its container, name, info and server type texts,
 * download button, animation, divider and content container. The inflate methods create the layout
 * unattached, add it to the parent only when asked, and pass the root to bind. bind resolves the
 * ten child ids in a fixed order and reports the first missing one by name in a
 * NullPointerException. Otherwise it returns a holder with every field set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A holder built by bind or inflate never has a null field, because each view is checked before
 * construction.
 */
public final class RatingReplyHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast of their own.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final DownloadButton gameDownload;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final RelativeLayout gameIconContainer;

  @NonNull
  public final TextView gameInfo;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final TextView serverType;

  /**
   * Stores the references without checking them. Callers going through bind get the lookups and
   * null checks first.
   */
  public RatingReplyHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull View divider,
      @NonNull LottieAnimationView downloadTipsLottie, @NonNull DownloadButton gameDownload,
      @NonNull GameIconView gameIcon, @NonNull RelativeLayout gameIconContainer,
      @NonNull TextView gameInfo, @NonNull TextView gameName,
      @NonNull TextView multiVersionDownloadTv, @NonNull TextView serverType) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gameDownload = gameDownload;
    this.gameIcon = gameIcon;
    this.gameIconContainer = gameIconContainer;
    this.gameInfo = gameInfo;
    this.gameName = gameName;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.serverType = serverType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to the constructor, narrowed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static RatingReplyHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReplyHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here so the returned view is the layout root. The parent, if any,
    // still supplies layout params, and attaching with a null parent is not allowed.
    View root = inflater.inflate(R.layout.rating_reply_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReplyHeadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      // The result is assigned to LottieAnimationView, so a view of another class under this id
      // fails with ClassCastException instead of a missing-view error.
      LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.game_download;
      DownloadButton gameDownload = ViewBindings.findChildViewById(rootView, id);
      if (gameDownload == null) {
        break missingId;
      }

      id = R.id.game_icon;
      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameIconContainer;
      RelativeLayout gameIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameIconContainer == null) {
        break missingId;
      }

      id = R.id.game_info;
      TextView gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.server_type;
      TextView serverType = ViewBindings.findChildViewById(rootView, id);
      if (serverType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // surfaces only when no child is missing.
      return new RatingReplyHeadItemBinding((ConstraintLayout) rootView, contentContainer, divider,
          downloadTipsLottie, gameDownload, gameIcon, gameIconContainer, gameInfo, gameName,
          multiVersionDownloadTv, serverType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
