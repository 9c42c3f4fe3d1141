/*
 * Wraps an inflated fragment_bravimex_skeleton layout. bind rejects a null root and casts the view
 * to RelativeLayout, and no ids are looked up.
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
 * Binds fragment_bravimex_skeleton, which exposes only its RelativeLayout root and no child views.
 */
public final class FragmentBravimexSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentBravimexSkeletonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBravimexSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBravimexSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only on request, so attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bravimex_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBravimexSkeletonBinding bind(@NonNull View rootView) {
    // A null root fails here with NullPointerException and the message rootView, before any cast
    // is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException, since no child check stands in between.
    return new FragmentBravimexSkeletonBinding((RelativeLayout) rootView);
  }
}
