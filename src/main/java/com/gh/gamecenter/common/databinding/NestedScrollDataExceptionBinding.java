/*
 * Binds a layout whose root is a NestedScrollView and exposes no child references, inflated from
 * nested_scroll_data_exception or taken from an existing view. bind only null-checks and casts, so
 * it accepts any view tree with a NestedScrollView root, whatever it contains.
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

public final class NestedScrollDataExceptionBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public NestedScrollDataExceptionBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollDataExceptionBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NestedScrollView throws ClassCastException here.
    return new NestedScrollDataExceptionBinding((NestedScrollView) rootView);
  }

  @NonNull
  public static NestedScrollDataExceptionBinding from(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedScrollDataExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.nested_scroll_data_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
