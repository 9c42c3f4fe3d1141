/*
 * Wraps the fragment_main_skeleton_item_bottom_tab layout, whose only bound view is its
 * LinearLayout root; bind checks and casts the root and looks up no children.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.app.R;

public final class FragmentMainSkeletonItemBottomTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentMainSkeletonItemBottomTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentMainSkeletonItemBottomTabBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is caught here and reported as
    // NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMainSkeletonItemBottomTabBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentMainSkeletonItemBottomTabBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSkeletonItemBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflating without attachment.
    View root = inflater.inflate(R.layout.fragment_main_skeleton_item_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
