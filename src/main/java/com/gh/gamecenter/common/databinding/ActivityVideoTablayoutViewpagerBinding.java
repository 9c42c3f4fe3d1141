/*
 * Binds the activity_video_tablayout_viewpager layout, whose root is a
 * MaterializedConstraintLayout, to its one required child, a FrameLayout with ID container.
 * inflate builds the tree and hands it to bind, which looks the child up and either wraps both
 * views or throws.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gh.gamecenter.common.view.MaterializedConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.R;

public final class ActivityVideoTablayoutViewpagerBinding implements ViewBinding {
  @NonNull
  public final MaterializedConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  public ActivityVideoTablayoutViewpagerBinding(
      @NonNull MaterializedConstraintLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public MaterializedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTablayoutViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit path: a null container breaks out, and the
    // message names R.id.container.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's MaterializedConstraintLayout; any
      // other root type throws ClassCastException here.
      return new ActivityVideoTablayoutViewpagerBinding((MaterializedConstraintLayout) rootView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityVideoTablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params. Adding happens below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_video_tablayout_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
