/*
 * Binds a portrait video player layout: a RelativeLayout root with buttons, top and bottom control
 * bars, loading indicators, thumbnail and preview areas and a surface container. Two children are
 * included layouts, so bind wraps them in their own bindings instead of storing raw views. Lookups
 * run in a fixed order, and the first absent id stops binding with an exception that names it.
 * Both inflate overloads end in bind.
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

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moe.codeest.enviews.ENDownloadView;

public final class LayoutSolmeRoDetailVideoviewPortraitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView errorButton;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final PieceVideoControlBinding bottomControls;

  @NonNull
  public final LinearLayout topControls;

  @NonNull
  public final ENDownloadView loadingView;

  @NonNull
  public final TextView pendingView;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final PieceForumTopVideoReplayBinding replayContainer;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumbLayout;

  @NonNull
  public final WrapContentDraweeView thumbImage;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter names follow the layout ids while the fields use longer names: back becomes
   * backButton, layoutBottom becomes bottomControls and thumb becomes thumbLayout. Keep the
   * argument order in bind matching this list. Several neighbouring parameters share a type, so a
   * swap would still compile.
   */
  public LayoutSolmeRoDetailVideoviewPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull TextView errorBtn, @NonNull LinearLayout errorContainer,
      @NonNull PieceVideoControlBinding layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull ENDownloadView loading, @NonNull TextView pendingView,
      @NonNull RelativeLayout previewLayout,
      @NonNull PieceForumTopVideoReplayBinding replayContainer, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull WrapContentDraweeView thumbImage, @NonNull TextView title) {
    this.root = rootView;
    this.backButton = back;
    this.errorButton = errorBtn;
    this.errorContainer = errorContainer;
    this.bottomControls = layoutBottom;
    this.topControls = layoutTop;
    this.loadingView = loading;
    this.pendingView = pendingView;
    this.previewLayout = previewLayout;
    this.replayContainer = replayContainer;
    this.startButton = start;
    this.surfaceContainer = surfaceContainer;
    this.thumbLayout = thumb;
    this.thumbImage = thumbImage;
    this.titleView = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutSolmeRoDetailVideoviewPortraitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // layout_bottom is fetched as a plain View because it is the root of an included layout. It
      // is checked for null here so that a missing include is reported under layout_bottom instead
      // of failing inside the nested bind.
      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind does its own lookups. If a child inside the included control layout is
      // missing, that call throws with the nested view's id, and this method's missing-id path is
      // never reached.
      PieceVideoControlBinding bindingLayoutBottom = PieceVideoControlBinding.bind(layoutBottom);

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

      id = R.id.pendingView;
      TextView pendingView = ViewBindings.findChildViewById(rootView, id);
      if (pendingView == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.replayContainer;
      // This follows the same pattern as layout_bottom. The replay container is found as a View
      // and then passed to PieceForumTopVideoReplayBinding.bind, which checks its own inner views.
      View replayContainer = ViewBindings.findChildViewById(rootView, id);
      if (replayContainer == null) {
        break missingId;
      }
      PieceForumTopVideoReplayBinding bindingReplayContainer = PieceForumTopVideoReplayBinding.bind(replayContainer);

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

      // Every lookup has passed its null check by this point. The two included layouts are passed
      // as their bindings, so callers reach their inner views through bottomControls and
      // replayContainer.
      return new LayoutSolmeRoDetailVideoviewPortraitBinding((RelativeLayout) rootView, back,
          errorBtn, errorContainer, bindingLayoutBottom, layoutTop, loading, pendingView,
          previewLayout, bindingReplayContainer, start, surfaceContainer, thumb, thumbImage, title);
    }
    // Example: if every view up to start is found but surface_container is absent, id was last set
    // to R.id.surface_container, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSolmeRoDetailVideoviewPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSolmeRoDetailVideoviewPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // bind expects the ids and view types found in the layout inflated here. Swapping in another
    // resource requires the same ids and types to exist in it.
    View root = inflater.inflate(R.layout.layout_forum_video_detail_videoview_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
