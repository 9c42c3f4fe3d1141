/*
 * Binds the custom home video item: the same twelve children as the video binding, plus clRoot,
 * which is the root ConstraintLayout itself rather than a searched child. inflate builds the tree
 * detached, adds it to parent on request and calls bind. bind searches autoVideoView first, casts
 * the root into clRoot, then searches the remaining eleven IDs in constructor order, returning the
 * holder only when every one is found and otherwise throwing with the first missing ID's name.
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

public final class ItemHomeHorizontalSlideVideoCustomBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutomaticVideoView autoVideo;

  @NonNull
  public final ConstraintLayout clRoot;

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
   * clRoot and rootView receive the same object from bind. Fields use shorter names than their IDs
   * in places, such as tipsLottie for downloadTipsLottie. No argument is checked, so direct
   * callers must pass non-null views.
   */
  public ItemHomeHorizontalSlideVideoCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutomaticVideoView autoVideoView, @NonNull ConstraintLayout clRoot,
      @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView downloadTipsLottie,
      @NonNull GameIconView gameIcon, @NonNull SimpleDraweeView gameImage,
      @NonNull TextView gameName, @NonNull LinearLayout gameNameContainer,
      @NonNull TextView gamePlayCount, @NonNull TextView gameSubtitleTv,
      @NonNull GameTagContainerView gameTags, @NonNull TextView multiVersionDownloadTv,
      @NonNull View placeholder) {
    this.rootView = rootView;
    this.autoVideo = autoVideoView;
    this.clRoot = clRoot;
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
  public static ItemHomeHorizontalSlideVideoCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHorizontalSlideVideoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies its layout params to the root; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_home_horizontal_slide_video_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHorizontalSlideVideoCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup records its ID and breaks out, so only the first gap is reported. If
    // autoVideoView and download_btn exist but downloadTipsLottie does not, id becomes
    // R.id.downloadTipsLottie and the nine lookups after it are skipped.
    missingId: {
      // The result is cast to the variable's type on assignment, so a view with this ID but a
      // different class throws ClassCastException rather than the missing-view message.
      AutomaticVideoView autoVideo = ViewBindings.findChildViewById(rootView, R.id.autoVideoView);
      if (autoVideo == null) {
        id = R.id.autoVideoView;
        break missingId;
      }

      // The root layout itself serves as clRoot
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // findChildViewById searches only below the root, so the root's own view could not be found
      // that way and is cast directly above. That cast runs before this and every later lookup, so
      // a root that is not a ConstraintLayout throws ClassCastException even if a child is also
      // missing.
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

      // Typed as plain View, so any view class with the placeholder ID passes.
      View placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder);
      if (placeholder == null) {
        id = R.id.placeholder;
        break missingId;
      }

      // rootView is cast a second time here; both casts act on the same object, so rootView and
      // clRoot end up identical.
      return new ItemHomeHorizontalSlideVideoCustomBinding((ConstraintLayout) rootView, autoVideo,
          clRoot, downloadButton, tipsLottie, gameIcon, gameImage, gameName, gameNameContainer,
          gamePlayCount, gameSubtitle, gameTags, multiVersionDownloadText, placeholder);
    }
    // The numeric ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
