/*
 * Binds the item_skeleton_horizontal_forum layout, whose root is a LinearLayout. bind only
 * null-checks and casts the root, and the inflate overloads reach it after inflating, so a binding
 * always holds the inflated tree's root.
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

public final class ItemSkeletonHorizontalForumBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonHorizontalForumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonHorizontalForumBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Checked even though annotated, so a null argument fails immediately with the parameter
      // name.
      throw new NullPointerException("rootView");
    }

    return new ItemSkeletonHorizontalForumBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonHorizontalForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonHorizontalForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root rather than the parent;
    // attaching follows only when asked.
    View root = inflater.inflate(R.layout.item_skeleton_horizontal_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
