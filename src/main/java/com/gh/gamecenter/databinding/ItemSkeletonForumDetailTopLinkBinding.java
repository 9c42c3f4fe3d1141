/*
 * Gives typed access to the item_skeleton_forum_detail_top_link layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass its root to bind, which only
 * wraps it; no child views are bound here, so bind looks none up.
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

public final class ItemSkeletonForumDetailTopLinkBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonForumDetailTopLinkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonForumDetailTopLinkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view handed in is not a LinearLayout.
    return new ItemSkeletonForumDetailTopLinkBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonForumDetailTopLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonForumDetailTopLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_skeleton_forum_detail_top_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
