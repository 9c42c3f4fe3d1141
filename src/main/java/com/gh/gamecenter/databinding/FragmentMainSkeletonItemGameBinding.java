/*
 * Wraps the fragment_main_skeleton_item_game layout, exposing only its LinearLayout root; bind
 * performs no child lookups.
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

public final class FragmentMainSkeletonItemGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentMainSkeletonItemGameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentMainSkeletonItemGameBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this explicit check throws
    // NullPointerException naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new FragmentMainSkeletonItemGameBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentMainSkeletonItemGameBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSkeletonItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only provides layout params; addView attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_skeleton_item_game, parent, false);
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
