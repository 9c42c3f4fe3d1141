/*
 * Wraps a layout that has no bound children, so the binding carries only its root view, typed as
 * plain View. Both inflate methods end in bind, which does no id lookups and only rejects a null
 * root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutInvalidBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutInvalidBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvalidBinding bind(@NonNull View rootView) {
    // This is the only check in bind: with no children to find and no cast, any non-null view of
    // any class is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutInvalidBinding(rootView);
  }
}
