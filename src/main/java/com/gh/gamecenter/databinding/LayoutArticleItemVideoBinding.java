/*
 * Binds the layout_article_item_video layout, a video card whose root is a RadiusCardView, to one
 * typed field per control: back and start images, bottom progress bar, loading indicator,
 * thumbnail, title, duration, replay and share texts, and the surface container. The inflate
 * overloads build the card and hand it to bind. bind resolves fourteen children by id in field
 * order and throws on the first absent one. container is not looked up but taken from the root, so
 * container and rootView are one view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.RadiusCardView;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moe.codeest.enviews.ENDownloadView;

public final class LayoutArticleItemVideoBinding implements ViewBinding {
  @NonNull
  public final RadiusCardView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final ConstraintLayout completeContainer;

  /**
   * Refers to the same RadiusCardView as rootView, so any change made through one shows on the
   * whole card.
   */
  @NonNull
  public final RadiusCardView container;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final TextView pendingView;

  @NonNull
  public final TextView replayTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final WrapContentDraweeView thumbImage;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given, without null or identity checks. bind is the path that guarantees
   * each is present, so a direct caller must supply matching views and pass the root twice to keep
   * container equal to rootView.
   */
  public LayoutArticleItemVideoBinding(@NonNull RadiusCardView rootView, @NonNull ImageView back,
      @NonNull ProgressBar bottomProgressbar, @NonNull ConstraintLayout completeContainer,
      @NonNull RadiusCardView container, @NonNull TextView durationTv,
      @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull TextView pendingView, @NonNull TextView replayTv, @NonNull TextView shareTv,
      @NonNull ImageView start, @NonNull RelativeLayout surfaceContainer,
      @NonNull RelativeLayout thumb, @NonNull WrapContentDraweeView thumbImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.bottomProgressbar = bottomProgressbar;
    this.completeContainer = completeContainer;
    this.container = container;
    this.durationTv = durationTv;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.pendingView = pendingView;
    this.replayTv = replayTv;
    this.shareTv = shareTv;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  /**
   * Expects the root of layout_article_item_video or an equivalent tree. A root that is not a
   * RadiusCardView throws ClassCastException at the container cast, but only after back,
   * bottom_progressbar and completeContainer have already been found.
   */
  @NonNull
  public static LayoutArticleItemVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, R.id.bottom_progressbar);
      if (bottomProgressbar == null) {
        id = R.id.bottom_progressbar;
        break missingId;
      }

      ConstraintLayout completeContainer = ViewBindings.findChildViewById(rootView, R.id.completeContainer);
      if (completeContainer == null) {
        id = R.id.completeContainer;
        break missingId;
      }

      // container is not searched for, because findChildViewById only looks at views below the
      // root and never matches the root itself. The root is therefore taken by a cast at this
      // point, before durationTv is checked.
      RadiusCardView container = (RadiusCardView) rootView;

      TextView durationTv = ViewBindings.findChildViewById(rootView, R.id.durationTv);
      if (durationTv == null) {
        id = R.id.durationTv;
        break missingId;
      }

      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, R.id.layout_top);
      if (layoutTop == null) {
        id = R.id.layout_top;
        break missingId;
      }

      ENDownloadView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }

      TextView pendingView = ViewBindings.findChildViewById(rootView, R.id.pendingView);
      if (pendingView == null) {
        id = R.id.pendingView;
        break missingId;
      }

      TextView replayTv = ViewBindings.findChildViewById(rootView, R.id.replayTv);
      if (replayTv == null) {
        id = R.id.replayTv;
        break missingId;
      }

      TextView shareTv = ViewBindings.findChildViewById(rootView, R.id.shareTv);
      if (shareTv == null) {
        id = R.id.shareTv;
        break missingId;
      }

      ImageView start = ViewBindings.findChildViewById(rootView, R.id.start);
      if (start == null) {
        id = R.id.start;
        break missingId;
      }

      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, R.id.surface_container);
      if (surfaceContainer == null) {
        id = R.id.surface_container;
        break missingId;
      }

      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, R.id.thumb);
      if (thumb == null) {
        id = R.id.thumb;
        break missingId;
      }

      WrapContentDraweeView thumbImage = ViewBindings.findChildViewById(rootView, R.id.thumbImage);
      if (thumbImage == null) {
        id = R.id.thumbImage;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root is cast a second time for rootView, so this call passes the same object in both
      // the first and fifth positions.
      return new LayoutArticleItemVideoBinding((RadiusCardView) rootView, back, bottomProgressbar,
          completeContainer, container, durationTv, layoutTop, loading, pendingView, replayTv,
          shareTv, start, surfaceContainer, thumb, thumbImage, title);
    }
    // Reached only through a break. For example, if only title is absent, the thirteen earlier
    // lookups succeed and the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutArticleItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the card's root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the card layout params from that
    // parent. Attachment happens separately below, and it throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_article_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
