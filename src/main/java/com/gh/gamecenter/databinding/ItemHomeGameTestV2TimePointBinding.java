/*
 * Binds a time-point item: a ConstraintLayout root holding a left line, a right line, a point text
 * and a checkable time label. inflate builds the tree detached, adds it to parent on request, and
 * passes the root to bind, which searches for the four children in a fixed order and either
 * returns the holder or throws naming the first one absent.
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

public final class ItemHomeGameTestV2TimePointBinding implements ViewBinding {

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

  public ItemHomeGameTestV2TimePointBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeGameTestV2TimePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameTestV2TimePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_home_game_test_v2_time_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameTestV2TimePointBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its ID and breaks out of the block, so the code after the block runs
    // only on failure. If line_left is found but line_right is not, id becomes R.id.line_right and
    // point and tv_time_point are never searched.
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

      return new ItemHomeGameTestV2TimePointBinding((ConstraintLayout) rootView, lineLeft,
          lineRight, point, timePoint);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
