/*
 * Binds a home item built on a ConstraintLayout root that holds an AutomaticVideoView, a game icon
 * and image, name with its container, subtitle, play count, tags, a download button with a Lottie
 * view, a multi-version download text and a placeholder view. inflate builds the tree detached,
 * adds it to parent on request and passes the root to bind. bind searches the twelve children in
 * the same order as the constructor's parameters and returns the holder only when every one is
 * found; otherwise it throws naming the first ID that was absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.home.video.AutomaticVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeHorizontalSlideVideoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutomaticVideoView autoVideo;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final LottieAnimationView tipsLottie;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final SimpleDraweeView gameImage;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gamePlayCount;

  @NonNull
  public final TextView gameSubtitle;

  @NonNull
  public final GameTagContainerView gameTags;

  @NonNull
  public final TextView multiVersionDownloadText;

  @NonNull
  public final View placeholder;

  /**
   * Several fields take shorter names than their IDs: autoVideo holds autoVideoView,
   * downloadButton download_btn, tipsLottie downloadTipsLottie, gameSubtitle gameSubtitleTv and
   * multiVersionDownloadText multiVersionDownloadTv. The constructor stores its arguments without
   * checks, so direct callers must pass non-null views themselves.
   */
  public ItemHomeHorizontalSlideVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutomaticVideoView autoVideoView, @NonNull DownloadButton downloadBtn,
      @NonNull LottieAnimationView downloadTipsLottie, @NonNull GameIconView gameIcon,
      @NonNull SimpleDraweeView gameImage, @NonNull TextView gameName,
      @NonNull LinearLayout gameNameContainer, @NonNull TextView gamePlayCount,
      @NonNull TextView gameSubtitleTv, @NonNull GameTagContainerView gameTags,
      @NonNull TextView multiVersionDownloadTv, @NonNull View placeholder) {
    this.rootView = rootView;
    this.autoVideo = autoVideoView;
    this.downloadButton = downloadBtn;
    this.tipsLottie = downloadTipsLottie;
    this.gameIcon = gameIcon;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gamePlayCount = gamePlayCount;
    this.gameSubtitle = gameSubtitleTv;
    this.gameTags = gameTags;
    this.multiVersionDownloadText = multiVersionDownloadTv;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHorizontalSlideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHorizontalSlideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_home_horizontal_slide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHorizontalSlideVideoBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null stores its ID and breaks out, so later lookups are skipped and
    // only the first gap is reported. For example, if autoVideoView, download_btn and
    // downloadTipsLottie are present but game_icon is absent, id becomes R.id.game_icon and the
    // remaining eight searches never run.
    missingId: {
      // The generic result is cast to the variable's type on assignment, so a view that has the
      // right ID but the wrong class throws ClassCastException instead of the missing-view
      // message.
      AutomaticVideoView autoVideo = ViewBindings.findChildViewById(rootView, R.id.autoVideoView);
      if (autoVideo == null) {
        id = R.id.autoVideoView;
        break missingId;
      }

      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, R.id.download_btn);
      if (downloadButton == null) {
        id = R.id.download_btn;
        break missingId;
      }

      LottieAnimationView tipsLottie = ViewBindings.findChildViewById(rootView,
          R.id.downloadTipsLottie);
      if (tipsLottie == null) {
        id = R.id.downloadTipsLottie;
        break missingId;
      }

      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, R.id.game_icon);
      if (gameIcon == null) {
        id = R.id.game_icon;
        break missingId;
      }

      SimpleDraweeView gameImage = ViewBindings.findChildViewById(rootView, R.id.game_image);
      if (gameImage == null) {
        id = R.id.game_image;
        break missingId;
      }

      TextView gameName = ViewBindings.findChildViewById(rootView, R.id.game_name);
      if (gameName == null) {
        id = R.id.game_name;
        break missingId;
      }

      LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView,
          R.id.gameNameContainer);
      if (gameNameContainer == null) {
        id = R.id.gameNameContainer;
        break missingId;
      }

      TextView gamePlayCount = ViewBindings.findChildViewById(rootView, R.id.game_play_count);
      if (gamePlayCount == null) {
        id = R.id.game_play_count;
        break missingId;
      }

      TextView gameSubtitle = ViewBindings.findChildViewById(rootView, R.id.gameSubtitleTv);
      if (gameSubtitle == null) {
        id = R.id.gameSubtitleTv;
        break missingId;
      }

      GameTagContainerView gameTags = ViewBindings.findChildViewById(rootView, R.id.game_tags);
      if (gameTags == null) {
        id = R.id.game_tags;
        break missingId;
      }

      TextView multiVersionDownloadText = ViewBindings.findChildViewById(rootView,
          R.id.multiVersionDownloadTv);
      if (multiVersionDownloadText == null) {
        id = R.id.multiVersionDownloadTv;
        break missingId;
      }

      // placeholder is typed as a plain View, so any view class carrying this ID satisfies it.
      View placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder);
      if (placeholder == null) {
        id = R.id.placeholder;
        break missingId;
      }

      // The root cast runs only after all twelve children are found; a root that is not a
      // ConstraintLayout throws here.
      return new ItemHomeHorizontalSlideVideoBinding((ConstraintLayout) rootView, autoVideo,
          downloadButton, tipsLottie, gameIcon, gameImage, gameName, gameNameContainer,
          gamePlayCount, gameSubtitle, gameTags, multiVersionDownloadText, placeholder);
    }
    // getResourceName converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
