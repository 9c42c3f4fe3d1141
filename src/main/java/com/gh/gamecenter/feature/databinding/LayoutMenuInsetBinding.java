/*
 * Binds layout_menu_inset, whose root is kept as a plain View. No child views are looked up, so
 * bind only wraps the root it is given.
 */
package com.gh.gamecenter.feature.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.gh.gamecenter.R;

public final class LayoutMenuInsetBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutMenuInsetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuInsetBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here rather
    // than stored. No cast is made, so any View type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMenuInsetBinding(rootView);
  }

  @NonNull
  public static LayoutMenuInsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuInsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params keeps the returned view the inflated root, which
    // is the view that gets wrapped.
    View root = inflater.inflate(R.layout.layout_menu_inset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
