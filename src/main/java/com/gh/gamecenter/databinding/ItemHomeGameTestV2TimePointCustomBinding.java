/*
 * Binds the custom time-point item, with the same four children as the time-point binding under a
 * ConstraintLayout root but inflated from its own layout. inflate creates the tree detached,
 * attaches it on request and calls bind, which looks up line_left, line_right, point and
 * tv_time_point in that order and throws for the first missing one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeGameTestV2TimePointCustomBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final TextView point;

  @NonNull
  public final CheckedTextView timePoint;

  public ItemHomeGameTestV2TimePointCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineLeft, @NonNull View lineRight, @NonNull TextView point,
      @NonNull CheckedTextView tvTimePoint) {
    this.rootView = rootView;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.point = point;
    this.timePoint = tvTimePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameTestV2TimePointCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameTestV2TimePointCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root with the parent's layout params; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_game_test_v2_time_point_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameTestV2TimePointCustomBinding bind(@NonNull View rootView) {
    int id;
    // A null result records its ID and leaves the block; for example a missing point after both
    // lines are found sets id to R.id.point and skips the tv_time_point search.
    missingId: {
      View lineLeft = ViewBindings.findChildViewById(rootView, R.id.line_left);
      if (lineLeft == null) {
        id = R.id.line_left;
        break missingId;
      }

      View lineRight = ViewBindings.findChildViewById(rootView, R.id.line_right);
      if (lineRight == null) {
        id = R.id.line_right;
        break missingId;
      }

      TextView point = ViewBindings.findChildViewById(rootView, R.id.point);
      if (point == null) {
        id = R.id.point;
        break missingId;
      }

      CheckedTextView timePoint = ViewBindings.findChildViewById(rootView, R.id.tv_time_point);
      if (timePoint == null) {
        id = R.id.tv_time_point;
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong class with
      // every child present throws ClassCastException here.
      return new ItemHomeGameTestV2TimePointCustomBinding((ConstraintLayout) rootView, lineLeft,
          lineRight, point, timePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
