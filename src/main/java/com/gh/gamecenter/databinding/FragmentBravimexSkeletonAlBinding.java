/*
 * Wraps an inflated fragment_bravimex_skeleton_al layout. bind checks only for a null argument and
 * casts it to RelativeLayout, with no child lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_bravimex_skeleton_al, which exposes only its RelativeLayout root and no child views.
 */
public final class FragmentBravimexSkeletonAlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentBravimexSkeletonAlBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBravimexSkeletonAlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBravimexSkeletonAlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bravimex_skeleton_al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBravimexSkeletonAlBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a NullPointerException with a short message,
    // rather than failing on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a RelativeLayout throws ClassCastException here.
    return new FragmentBravimexSkeletonAlBinding((RelativeLayout) rootView);
  }
}
