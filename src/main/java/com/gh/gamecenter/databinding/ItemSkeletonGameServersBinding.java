/*
 * Wraps the item_skeleton_game_servers layout, whose root is a LinearLayout, in a ViewBinding that
 * exposes only that root. Inflating, optionally attaching, then binding is the fixed order in the
 * full inflate overload.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemSkeletonGameServersBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonGameServersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonGameServersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a LinearLayout.
    return new ItemSkeletonGameServersBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonGameServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonGameServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params type to the
    // root without attaching it.
    View root = inflater.inflate(R.layout.item_skeleton_game_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
