/*
 * Binds the nested_scroll_no_connection layout, whose NestedScrollView root is the only view it
 * references, either from an inflater or around a view that already exists. No child ids are
 * checked, so bind succeeds for any non-null NestedScrollView root.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import resources.R;

public final class NestedScrollNoConnectionBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public NestedScrollNoConnectionBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollNoConnectionBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored; the annotation alone does
    // not stop that at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is some other type.
    return new NestedScrollNoConnectionBinding((NestedScrollView) rootView);
  }

  @NonNull
  public static NestedScrollNoConnectionBinding from(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedScrollNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while keeping the
    // scroll view itself as the return value.
    View root = inflater.inflate(R.layout.nested_scroll_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
