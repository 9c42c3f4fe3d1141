/*
 * Binds the layout_floating_window_item layout, exposing its ConstraintLayout root, an ImageView
 * and a WrapContentDraweeView. bind looks up the two children in order and reports the first
 * missing one by resource name. Both inflate overloads route through bind.
 */
package com.gh.gamecenter.feature.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class LayoutFloatingWindowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapContentDraweeView draweeView;

  /**
   * Bound from R.id.itemImage, not from an id matching the field name; renaming itemImage in the
   * layout makes bind throw with that name.
   */
  @NonNull
  public final ImageView imageView;

  public LayoutFloatingWindowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull WrapContentDraweeView draweeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.draweeView = draweeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWindowItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // If both children are absent, only itemImage is reported, because the search stops at the
      // first null.
      id = R.id.itemImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.draweeView;
      WrapContentDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutFloatingWindowItemBinding((ConstraintLayout) rootView, imageView, draweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFloatingWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floating_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
