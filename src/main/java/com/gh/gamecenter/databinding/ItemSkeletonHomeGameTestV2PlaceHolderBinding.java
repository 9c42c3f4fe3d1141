/*
 * Gives typed access to the item_skeleton_home_game_test_v2_place_holder layout, rooted in a
 * LinearLayout. The inflate overloads create the view and call bind, which wraps the root after a
 * null check; no children are looked up, so any LinearLayout can be bound.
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

public final class ItemSkeletonHomeGameTestV2PlaceHolderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonHomeGameTestV2PlaceHolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonHomeGameTestV2PlaceHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for any other root type.
    return new ItemSkeletonHomeGameTestV2PlaceHolderBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonHomeGameTestV2PlaceHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonHomeGameTestV2PlaceHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_home_game_test_v2_place_holder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
