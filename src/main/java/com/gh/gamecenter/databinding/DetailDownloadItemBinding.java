/*
 * Binds the views of the detail_download_item layout to final fields. The no-parent inflate
 * delegates to the three-argument inflate, which builds the tree and hands its root to bind. bind
 * runs 32 id lookups in constructor-parameter order and stops at the first one that finds nothing.
 * The root ConstraintLayout is stored as both rootView and detailLlBottom. Only bind checks for
 * missing views; once a binding exists, every field refers to a view from the same tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailDownloadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled by the first lookup in bind, so if this view is absent the error names it even when
   * others are missing too.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView browserInstallHintArrowIv;

  @NonNull
  public final ImageView browserInstallHintCloseIv;

  @NonNull
  public final RelativeLayout browserInstallHintContainer;

  @NonNull
  public final ImageView browserInstallHintIv;

  @NonNull
  public final TextView browserInstallHintTv;

  /**
   * Same object as rootView: bind assigns both from the root, so layout changes made through
   * either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout detailLlBottom;

  /**
   * Typed as the project's DownloadButton, so the cast in bind throws ClassCastException if the
   * layout declares a different view class at detail_progressbar.
   */
  @NonNull
  public final DownloadButton detailProgressbar;

  /**
   * A Lottie animation view from the Lottie library, found by id like the plain views; bind does
   * not start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final TextView extraOverlayTv;

  /**
   * A ConstraintLayout Group is a helper view in the tree that applies visibility to the views it
   * references; it is found by id like any other child.
   */
  @NonNull
  public final Group groupVmode;

  @NonNull
  public final RelativeLayout hintContainer;

  @NonNull
  public final ImageView installHintArrowIv;

  @NonNull
  public final ImageView installHintCloseIv;

  @NonNull
  public final RelativeLayout installHintContainer;

  @NonNull
  public final ImageView installHintIv;

  @NonNull
  public final TextView installHintTv;

  @NonNull
  public final ImageView ivConcern;

  @NonNull
  public final ImageView ivReserve;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Cast to the project's GameIconView in bind, so the view at iv_vmode must be that class or a
   * subclass.
   */
  @NonNull
  public final GameIconView ivVmode;

  @NonNull
  public final ImageView ivVmodeBadge;

  /**
   * A second DownloadButton, distinct from detailProgressbar; each is found under its own id.
   */
  @NonNull
  public final DownloadButton localDownloadButton;

  @NonNull
  public final LinearLayout localDownloadContainer;

  @NonNull
  public final TextView localDownloadSizeTv;

  @NonNull
  public final TextView localDownloadTitleTv;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final LinearLayout overlayContainer;

  @NonNull
  public final TextView overlayTv;

  @NonNull
  public final TextView tvConcern;

  @NonNull
  public final TextView tvReserve;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvVmode;

  public DetailDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageView browserInstallHintArrowIv,
      @NonNull ImageView browserInstallHintCloseIv,
      @NonNull RelativeLayout browserInstallHintContainer, @NonNull ImageView browserInstallHintIv,
      @NonNull TextView browserInstallHintTv, @NonNull ConstraintLayout detailLlBottom,
      @NonNull DownloadButton detailProgressbar, @NonNull LottieAnimationView downloadTipsLottie,
      @NonNull TextView extraOverlayTv, @NonNull Group groupVmode,
      @NonNull RelativeLayout hintContainer, @NonNull ImageView installHintArrowIv,
      @NonNull ImageView installHintCloseIv, @NonNull RelativeLayout installHintContainer,
      @NonNull ImageView installHintIv, @NonNull TextView installHintTv,
      @NonNull ImageView ivConcern, @NonNull ImageView ivReserve, @NonNull ImageView ivSwitch,
      @NonNull GameIconView ivVmode, @NonNull ImageView ivVmodeBadge,
      @NonNull DownloadButton localDownloadButton,
      @NonNull LinearLayout localDownloadContainer, @NonNull TextView localDownloadSizeTv,
      @NonNull TextView localDownloadTitleTv, @NonNull TextView multiVersionDownloadTv,
      @NonNull LinearLayout overlayContainer, @NonNull TextView overlayTv,
      @NonNull TextView tvConcern, @NonNull TextView tvReserve, @NonNull TextView tvSwitch,
      @NonNull TextView tvVmode) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.browserInstallHintArrowIv = browserInstallHintArrowIv;
    this.browserInstallHintCloseIv = browserInstallHintCloseIv;
    this.browserInstallHintContainer = browserInstallHintContainer;
    this.browserInstallHintIv = browserInstallHintIv;
    this.browserInstallHintTv = browserInstallHintTv;
    this.detailLlBottom = detailLlBottom;
    this.detailProgressbar = detailProgressbar;
    this.downloadTipsLottie = downloadTipsLottie;
    this.extraOverlayTv = extraOverlayTv;
    this.groupVmode = groupVmode;
    this.hintContainer = hintContainer;
    this.installHintArrowIv = installHintArrowIv;
    this.installHintCloseIv = installHintCloseIv;
    this.installHintContainer = installHintContainer;
    this.installHintIv = installHintIv;
    this.installHintTv = installHintTv;
    this.ivConcern = ivConcern;
    this.ivReserve = ivReserve;
    this.ivSwitch = ivSwitch;
    this.ivVmode = ivVmode;
    this.ivVmodeBadge = ivVmodeBadge;
    this.localDownloadButton = localDownloadButton;
    this.localDownloadContainer = localDownloadContainer;
    this.localDownloadSizeTv = localDownloadSizeTv;
    this.localDownloadTitleTv = localDownloadTitleTv;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.overlayContainer = overlayContainer;
    this.overlayTv = overlayTv;
    this.tvConcern = tvConcern;
    this.tvReserve = tvReserve;
    this.tvSwitch = tvSwitch;
    this.tvVmode = tvVmode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the concrete ConstraintLayout type instead of View, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static DetailDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root, which bind requires; attaching is done
    // separately below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDownloadItemBinding bind(@NonNull View rootView) {
    // Throws with the name of the first required view that is missing.
    int id;
    // Each step writes id before looking it up, so a break leaves id naming the view that was
    // missing. The constructor call at the end is reached only if every lookup succeeds.
    missingId: {
      // The order of these lookups decides which id is reported. For example, with both iv_concern
      // and tv_vmode missing, the iv_concern check breaks first and tv_vmode is never tried.
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.browser_install_hint_arrow_iv;
      ImageView browserInstallHintArrowIv =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (browserInstallHintArrowIv == null) {
        break missingId;
      }

      id = R.id.browser_install_hint_close_iv;
      ImageView browserInstallHintCloseIv =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (browserInstallHintCloseIv == null) {
        break missingId;
      }

      id = R.id.browser_install_hint_container;
      RelativeLayout browserInstallHintContainer =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (browserInstallHintContainer == null) {
        break missingId;
      }

      id = R.id.browser_install_hint_iv;
      ImageView browserInstallHintIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (browserInstallHintIv == null) {
        break missingId;
      }

      id = R.id.browser_install_hint_tv;
      TextView browserInstallHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browserInstallHintTv == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, so this entry can never be the
      // reported missing view. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout detailLlBottom = (ConstraintLayout) rootView;

      id = R.id.detail_progressbar;
      // Each cast is checked at runtime; a view found under this id but of another class throws
      // ClassCastException rather than the missing-view error.
      DownloadButton detailProgressbar =
          (DownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (detailProgressbar == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      // The Lottie view is cast like any other; only its presence and type are checked.
      LottieAnimationView downloadTipsLottie =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.extraOverlayTv;
      TextView extraOverlayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraOverlayTv == null) {
        break missingId;
      }

      id = R.id.group_vmode;
      // Group is a real view in the layout, so the same null check applies to it.
      Group groupVmode = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupVmode == null) {
        break missingId;
      }

      id = R.id.hintContainer;
      RelativeLayout hintContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.install_hint_arrow_iv;
      ImageView installHintArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (installHintArrowIv == null) {
        break missingId;
      }

      id = R.id.install_hint_close_iv;
      ImageView installHintCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (installHintCloseIv == null) {
        break missingId;
      }

      id = R.id.install_hint_container;
      RelativeLayout installHintContainer =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (installHintContainer == null) {
        break missingId;
      }

      id = R.id.install_hint_iv;
      ImageView installHintIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (installHintIv == null) {
        break missingId;
      }

      id = R.id.install_hint_tv;
      TextView installHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (installHintTv == null) {
        break missingId;
      }

      id = R.id.iv_concern;
      ImageView ivConcern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConcern == null) {
        break missingId;
      }

      id = R.id.iv_reserve;
      ImageView ivReserve = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReserve == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_vmode;
      // GameIconView is a project class, so the layout must use it or a subclass at iv_vmode.
      GameIconView ivVmode = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (ivVmode == null) {
        break missingId;
      }

      id = R.id.iv_vmode_badge;
      ImageView ivVmodeBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVmodeBadge == null) {
        break missingId;
      }

      id = R.id.localDownloadButton;
      // Looked up separately from detailProgressbar even though both are DownloadButtons; each id
      // is checked on its own.
      DownloadButton localDownloadButton =
          (DownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (localDownloadButton == null) {
        break missingId;
      }

      id = R.id.localDownloadContainer;
      LinearLayout localDownloadContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (localDownloadContainer == null) {
        break missingId;
      }

      id = R.id.localDownloadSizeTv;
      TextView localDownloadSizeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (localDownloadSizeTv == null) {
        break missingId;
      }

      id = R.id.localDownloadTitleTv;
      TextView localDownloadTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (localDownloadTitleTv == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      LinearLayout overlayContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlayTv;
      TextView overlayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTv == null) {
        break missingId;
      }

      id = R.id.tv_concern;
      TextView tvConcern = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConcern == null) {
        break missingId;
      }

      id = R.id.tv_reserve;
      TextView tvReserve = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReserve == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_vmode;
      TextView tvVmode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVmode == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view, so every argument is non-null; rootView is
      // cast again here and also serves as detailLlBottom.
      return new DetailDownloadItemBinding((ConstraintLayout) rootView, bottomContainer,
          browserInstallHintArrowIv, browserInstallHintCloseIv, browserInstallHintContainer,
          browserInstallHintIv, browserInstallHintTv, detailLlBottom, detailProgressbar,
          downloadTipsLottie, extraOverlayTv, groupVmode, hintContainer, installHintArrowIv,
          installHintCloseIv, installHintContainer, installHintIv, installHintTv, ivConcern,
          ivReserve, ivSwitch, ivVmode, ivVmodeBadge, localDownloadButton, localDownloadContainer,
          localDownloadSizeTv, localDownloadTitleTv, multiVersionDownloadTv, overlayContainer,
          overlayTv, tvConcern, tvReserve, tvSwitch, tvVmode);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable id such as the name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
