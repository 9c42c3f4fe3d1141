/*
 * Binds a RelativeLayout-rooted layout to eleven typed child views, among them an ENDownloadView,
 * a FrameLayout surface container, and several image, text and layout views. Either inflate method
 * inflates the layout unattached, optionally adds it to a parent, and hands the root to bind. bind
 * looks up all eleven children by id in field order and either builds the binding or throws naming
 * the first missing id. The constructor only stores its arguments, so the fields stay fixed for
 * the life of the binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moe.codeest.enviews.ENDownloadView;

public final class LayoutGameDetailVideoPortraitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final LinearLayout errorContainer;

  /**
   * This is found through R.id.layout_top: the field uses the camel-case form of a snake-case id,
   * so the layout XML names it layout_top.
   */
  @NonNull
  public final LinearLayout layoutTop;

  /**
   * This is an ENDownloadView from the enviews library; bind requires it like every other child,
   * so the layout must contain a view with this id.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * thumb (a RelativeLayout) and thumbImage (an ImageView) are separate ids, and bind requires
   * both.
   */
  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the alphabetical field order, and bind passes them by position. With several
   * ImageView, TextView and layout parameters of the same type, swapping two of them would still
   * compile.
   */
  public LayoutGameDetailVideoPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull TextView errorBtn, @NonNull LinearLayout errorContainer,
      @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull RelativeLayout previewLayout, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull ImageView thumbImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.errorBtn = errorBtn;
    this.errorContainer = errorContainer;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.previewLayout = previewLayout;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the RelativeLayout root that bind casts, not parent;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_game_detail_video_portrait, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailVideoPortraitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Eleven lookups follow in field order. A view present at an id but of a different class
      // fails with ClassCastException rather than the missing-view message.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.errorBtn;
      TextView errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // Snake-case ids such as layout_top, preview_layout and surface_container map to camel-case
      // locals and fields.
      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup passes, so a root that is not a
      // RelativeLayout throws ClassCastException only when all children exist.
      return new LayoutGameDetailVideoPortraitBinding((RelativeLayout) rootView, back, errorBtn,
          errorContainer, layoutTop, loading, previewLayout, start, surfaceContainer, thumb,
          thumbImage, title);
    }
    // For example, if only title is absent, ten lookups succeed, id ends as R.id.title, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
