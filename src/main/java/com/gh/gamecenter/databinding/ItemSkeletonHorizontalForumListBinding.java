/*
 * Wraps the item_skeleton_horizontal_forum_list layout, whose root is a LinearLayout. Each inflate
 * path ends in bind, which null-checks and casts the root before storing it in the final rootView
 * field returned by getRoot.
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

public final class ItemSkeletonHorizontalForumListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonHorizontalForumListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonHorizontalForumListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    return new ItemSkeletonHorizontalForumListBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonHorizontalForumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonHorizontalForumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while false defers attaching to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_skeleton_horizontal_forum_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
