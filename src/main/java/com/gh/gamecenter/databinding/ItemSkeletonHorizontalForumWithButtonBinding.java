/*
 * Binds the item_skeleton_horizontal_forum_with_button layout, rooted in a LinearLayout, and keeps
 * only that root. Callers can bind an already inflated view or inflate a new one; the inflate
 * paths inflate, attach if requested, and then bind, always in that order.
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

public final class ItemSkeletonHorizontalForumWithButtonBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonHorizontalForumWithButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonHorizontalForumWithButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Explicit check, so a null view fails with an exception naming rootView.
      throw new NullPointerException("rootView");
    }

    return new ItemSkeletonHorizontalForumWithButtonBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonHorizontalForumWithButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonHorizontalForumWithButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_horizontal_forum_with_button, parent, false);
    if (attachToParent) {
      // Adding the root after inflating keeps the returned binding rooted at the layout, not at
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
