/*
 * Binds the layout_preview_video layout: a RelativeLayout root with a cover image, a play layout,
 * a control layout and a WrapContentDraweeView. inflate creates the tree, and bind looks up the
 * four children in order. It returns a binding when all are present and otherwise throws with the
 * first id it could not find.
 */
package com.gh.gamecenter.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class LayoutPreviewVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout playLayout;

  /**
   * Filled from R.id.playControlLayout, not R.id.controlLayout, which the local media fragment
   * layout uses for its own control layout.
   */
  @NonNull
  public final RelativeLayout controlLayout;

  /**
   * Named videoView but typed as WrapContentDraweeView, so only that class's methods apply to it.
   */
  @NonNull
  public final WrapContentDraweeView videoView;

  public LayoutPreviewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull RelativeLayout playLayout,
      @NonNull RelativeLayout controlLayout, @NonNull WrapContentDraweeView videoView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playLayout = playLayout;
    this.controlLayout = controlLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent still supplies layout params, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.playLayout;
      RelativeLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.playControlLayout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      WrapContentDraweeView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new LayoutPreviewVideoBinding((RelativeLayout) rootView, coverImage, playLayout,
          controlLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
