/*
 * Binds the view_segmented_icon_filter layout to final fields: a FrameLayout root containing a
 * MotionLayout, three text labels, three icons and an indicator view. Either inflate overload
 * builds the tree and calls bind. bind checks the eight children one after another inside a
 * labeled block. At the first absent one, it records that ID and breaks to a shared throw, so
 * exactly one missing view is named.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class ViewSegmentedIconFilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The numbered fields come from the IDs filter1_tv to filter3_tv and icon1_iv to icon3_iv, one
   * lookup each. The binding holds no array, so code that treats them as a group must list them
   * itself.
   */
  @NonNull
  public final TextView filter1Tv;

  @NonNull
  public final TextView filter2Tv;

  @NonNull
  public final TextView filter3Tv;

  @NonNull
  public final ImageView icon1Iv;

  @NonNull
  public final ImageView icon2Iv;

  @NonNull
  public final ImageView icon3Iv;

  @NonNull
  public final View indicator;

  @NonNull
  public final MotionLayout motionLayout;

  public ViewSegmentedIconFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView filter1Tv, @NonNull TextView filter2Tv, @NonNull TextView filter3Tv,
      @NonNull ImageView icon1Iv, @NonNull ImageView icon2Iv, @NonNull ImageView icon3Iv,
      @NonNull View indicator, @NonNull MotionLayout motionLayout) {
    this.root = rootView;
    this.filter1Tv = filter1Tv;
    this.filter2Tv = filter2Tv;
    this.filter3Tv = filter3Tv;
    this.icon1Iv = icon1Iv;
    this.icon2Iv = icon2Iv;
    this.icon3Iv = icon3Iv;
    this.indicator = indicator;
    this.motionLayout = motionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSegmentedIconFilterBinding bind(@NonNull View rootView) {
    int id;
    // Every miss exits this labeled block by break to one shared throw. Otherwise the block ends
    // in return, so that throw is reached only after a miss.
    missing_id: {
      TextView filter1Tv = ViewBindings.findChildViewById(rootView, R.id.filter1_tv);
      if (filter1Tv == null) {
        id = R.id.filter1_tv;
        break missing_id;
      }

      TextView filter2Tv = ViewBindings.findChildViewById(rootView, R.id.filter2_tv);
      if (filter2Tv == null) {
        id = R.id.filter2_tv;
        break missing_id;
      }

      TextView filter3Tv = ViewBindings.findChildViewById(rootView, R.id.filter3_tv);
      if (filter3Tv == null) {
        id = R.id.filter3_tv;
        break missing_id;
      }

      ImageView icon1Iv = ViewBindings.findChildViewById(rootView, R.id.icon1_iv);
      if (icon1Iv == null) {
        id = R.id.icon1_iv;
        break missing_id;
      }

      ImageView icon2Iv = ViewBindings.findChildViewById(rootView, R.id.icon2_iv);
      if (icon2Iv == null) {
        id = R.id.icon2_iv;
        break missing_id;
      }

      ImageView icon3Iv = ViewBindings.findChildViewById(rootView, R.id.icon3_iv);
      if (icon3Iv == null) {
        id = R.id.icon3_iv;
        break missing_id;
      }

      View indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        id = R.id.indicator;
        break missing_id;
      }

      // The MotionLayout is a child found by ID, not the root; root stays the FrameLayout around
      // it.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, R.id.motion_layout);
      if (motionLayout == null) {
        id = R.id.motion_layout;
        break missing_id;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ViewSegmentedIconFilterBinding((FrameLayout) rootView, filter1Tv, filter2Tv,
          filter3Tv, icon1Iv, icon2Iv, icon3Iv, indicator, motionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSegmentedIconFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSegmentedIconFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root that bind expects. Passing
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_segmented_icon_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
