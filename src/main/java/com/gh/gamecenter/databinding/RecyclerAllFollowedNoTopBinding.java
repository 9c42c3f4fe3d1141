/*
 * Wraps the recycler_all_followed_no_top layout, for which the holder keeps only the
 * ConstraintLayout root and binds no child views. The inflate methods create the layout
 * unattached, add it to the given parent only when asked, and pass the root to bind. bind checks
 * nothing but the root itself.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

/**
 * No child fields exist, so getRoot is the only way to reach the layout's views.
 */
public final class RecyclerAllFollowedNoTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RecyclerAllFollowedNoTopBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAllFollowedNoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAllFollowedNoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_all_followed_no_top, parent, false);
    // Attaching with a true flag requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAllFollowedNoTopBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check left is the root itself. A null root throws a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout, because no earlier check
    // examines its type.
    return new RecyclerAllFollowedNoTopBinding((ConstraintLayout) rootView);
  }
}
