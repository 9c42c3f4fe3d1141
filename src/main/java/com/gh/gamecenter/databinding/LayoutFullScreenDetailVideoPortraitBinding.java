/*
 * Binds the portrait full-screen video layout. inflate builds the view tree from
 * R.layout.layout_full_screen_detail_video_portrait and hands it to bind. bind looks up each child
 * by id and returns a binding holding all of them, or throws an exception naming the first id it
 * could not find. Two entries, layoutBottom and replayContainer, are themselves bindings, made by
 * passing the found child view to that layout's own bind. All fields are final and set once by the
 * constructor, so a binding always refers to the tree it was built from.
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
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moe.codeest.enviews.ENDownloadView;

public final class LayoutFullScreenDetailVideoPortraitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names do not always follow the layout ids: backView holds R.id.back, errorButton holds
   * R.id.errorBtn and surfaceContainer holds R.id.surface_container.
   */
  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView errorButton;

  @NonNull
  public final LinearLayout errorContainer;

  /**
   * This field is a nested binding rather than a view, so the views inside the layout_bottom child
   * are reached through it.
   */
  @NonNull
  public final PieceFullScreenVideoControlBinding layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final PieceVideoReplayBinding replayContainer;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final WrapContentDraweeView thumbImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topMask;

  public LayoutFullScreenDetailVideoPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull TextView errorBtn,
      @NonNull LinearLayout errorContainer, @NonNull PieceFullScreenVideoControlBinding layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull RelativeLayout previewLayout, @NonNull PieceVideoReplayBinding replayContainer,
      @NonNull ImageView start, @NonNull FrameLayout surfaceContainer,
      @NonNull RelativeLayout thumb, @NonNull WrapContentDraweeView thumbImage,
      @NonNull TextView title, @NonNull View topMask) {
    this.rootView = rootView;
    this.backView = back;
    this.errorButton = errorBtn;
    this.errorContainer = errorContainer;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.previewLayout = previewLayout;
    this.replayContainer = replayContainer;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
    this.title = title;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenDetailVideoPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached to a container nor given layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenDetailVideoPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_full_screen_detail_video_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenDetailVideoPortraitBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported by name if that view is missing
    int id;
    // Every lookup stores its id before searching and breaks out on null, so after the block id
    // holds the first missing view. When several views are missing, only the earliest in this
    // order is reported.
    missingId: {
      id = R.id.back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.errorBtn;
      TextView errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Built only once layout_bottom was found; anything thrown by
      // PieceFullScreenVideoControlBinding.bind propagates out of this method unchanged.
      PieceFullScreenVideoControlBinding binding_layoutBottom = PieceFullScreenVideoControlBinding.bind(layoutBottom);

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

      id = R.id.replayContainer;
      View replayContainer = ViewBindings.findChildViewById(rootView, id);
      if (replayContainer == null) {
        break missingId;
      }
      // As with layoutBottom, the plain child view is wrapped in its own binding before the
      // constructor call.
      PieceVideoReplayBinding binding_replayContainer = PieceVideoReplayBinding.bind(replayContainer);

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
      WrapContentDraweeView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topMask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutFullScreenDetailVideoPortraitBinding((RelativeLayout) rootView, backView,
          errorButton, errorContainer, binding_layoutBottom, layoutTop, loading, previewLayout,
          binding_replayContainer, start, surfaceContainer, thumb, thumbImage, title, topMask);
    }
    // getResourceName turns the stored numeric id into its resource name, so a missing title view
    // reports the name of R.id.title instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
