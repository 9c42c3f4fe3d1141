/*
 * Holds typed references to the views of the empty_control_video layout: a RadiusCardView root, a
 * FrameLayout for the video surface, and a thumb RelativeLayout with its WrapContentDraweeView
 * image. Callers either inflate the layout through inflate, which then delegates to bind, or pass
 * an already inflated view straight to bind. bind looks up each required child in a fixed order
 * and throws as soon as one is absent, so a binding returned by bind has every field non-null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.RadiusCardView;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

public final class EmptyControlVideoBinding implements ViewBinding {
  @NonNull
  public final RadiusCardView rootView;

  /**
   * Refers to the same object as rootView; bind passes the root, cast, once for each of the two
   * fields.
   */
  @NonNull
  public final RadiusCardView container;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final WrapContentDraweeView thumbImage;

  public EmptyControlVideoBinding(@NonNull RadiusCardView rootView,
      @NonNull RadiusCardView container, @NonNull FrameLayout surfaceContainer,
      @NonNull RelativeLayout thumb, @NonNull WrapContentDraweeView thumbImage) {
    this.rootView = rootView;
    this.container = container;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_control_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyControlVideoBinding bind(@NonNull View rootView) {
    // The root view also serves as the container.
    RadiusCardView container = (RadiusCardView) rootView;
    // Holds the id of the lookup in progress, so that after a break the thrown message names the
    // first required view that was not found.
    int id;
    missingId: {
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

      return new EmptyControlVideoBinding((RadiusCardView) rootView, container, surfaceContainer,
          thumb, thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
