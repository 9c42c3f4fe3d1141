/*
 * Binds the game_horizontal_simple_item_custom layout with the same five children, types and
 * checks as GameHorizontalSimpleItemBinding, only inflating a different resource. Neither
 * GameHorizontalItemBinding nor GameHorizontalItemCustomBinding uses this class for its included
 * row; both bind that row with GameHorizontalSimpleItemBinding. bind returns a binding with every
 * field set or throws, naming the first absent child.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameHorizontalSimpleItemCustomBinding implements ViewBinding {
  /**
   * Top view of the row. bind casts the view it receives to LinearLayout, so a different root type
   * throws ClassCastException at the return, after all lookups have succeeded.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView multiVersionDownloadTv;

  public GameHorizontalSimpleItemCustomBinding(@NonNull LinearLayout root,
      @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView downloadTipsLottie,
      @NonNull GameIconView gameIcon, @NonNull TextView gameName,
      @NonNull TextView multiVersionDownloadTv) {
    this.root = root;
    this.downloadBtn = downloadBtn;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameHorizontalSimpleItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHorizontalSimpleItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater hands back the row root. addView below
    // attaches it only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.game_horizontal_simple_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHorizontalSimpleItemCustomBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first null, so if download_btn and game_icon are both absent the
      // message names download_btn.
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

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      return new GameHorizontalSimpleItemCustomBinding((LinearLayout) rootView, downloadBtn,
          downloadTipsLottie, gameIcon, gameName, multiVersionDownloadTv);
    }
    // Converts the failed id to its full resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
