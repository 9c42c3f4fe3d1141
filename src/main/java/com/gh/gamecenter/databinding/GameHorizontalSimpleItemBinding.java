/*
 * Binds the game_horizontal_simple_item layout: a LinearLayout row with a download button, a
 * Lottie animation view, a game icon, a name and a multi-version download text. Besides standalone
 * use through inflate, its bind is called by GameHorizontalItemBinding and
 * GameHorizontalItemCustomBinding on their included row, so the ids and types checked here
 * constrain those layouts too. bind returns only when all five children are found.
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

public final class GameHorizontalSimpleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The lookup casts to DownloadButton and GameIconView, so the layout must declare exactly these
   * types or subclasses of them.
   */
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

  public GameHorizontalSimpleItemBinding(@NonNull LinearLayout root,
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
  public static GameHorizontalSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHorizontalSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row itself. The parent, if any, only
    // supplies layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_horizontal_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHorizontalSimpleItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // When this binding is nested, an exception from here names the row's child id, not the
      // outer layout's simpleGameContainer.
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

      // The root cast means the row must be a LinearLayout; for nested use, that is the view found
      // under simpleGameContainer.
      return new GameHorizontalSimpleItemBinding((LinearLayout) rootView, downloadBtn,
          downloadTipsLottie, gameIcon, gameName, multiVersionDownloadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
