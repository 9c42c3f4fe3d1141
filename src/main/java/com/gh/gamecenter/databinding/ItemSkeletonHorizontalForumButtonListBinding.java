/*
 * Gives a ViewBinding over the item_skeleton_horizontal_forum_button_list layout, whose root is a
 * LinearLayout and the only view kept. The short inflate passes no parent and no attaching to the
 * full one, which inflates, attaches if told to, and binds.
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

public final class ItemSkeletonHorizontalForumButtonListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonHorizontalForumButtonListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonHorizontalForumButtonListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not a LinearLayout.
    return new ItemSkeletonHorizontalForumButtonListBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonHorizontalForumButtonListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonHorizontalForumButtonListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_horizontal_forum_button_list, parent, false);
    if (attachToParent) {
      // parent is used here without a null check, so callers passing true must supply one.
      parent.addView(root);
    }
    return bind(root);
  }
}
