/*
 * Binds the item_skeleton_forum_header layout, whose root is a RelativeLayout, and exposes only
 * that root. Both inflate overloads end in bind, so every path checks and casts the root in one
 * place.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemSkeletonForumHeaderBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  public ItemSkeletonForumHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonForumHeaderBinding bind(@NonNull View rootView) {
    // Checked at run time despite the annotation, so a null view fails here with the name rootView
    // rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSkeletonForumHeaderBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonForumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonForumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; false keeps it
    // from attaching, which the next step does when asked.
    View root = inflater.inflate(R.layout.item_skeleton_forum_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
