/*
 * Binds the fragment_game_skeleton layout, exposing only its RelativeLayout root, so bind is just
 * a null check and a cast.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.module.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameSkeletonBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  public FragmentGameSkeletonBinding(@NotNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameSkeletonBinding inflate(@NotNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameSkeletonBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameSkeletonBinding bind(@NotNull View rootView) {
    // Without this check a null root would pass the cast and be stored; a root that is not a
    // RelativeLayout throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGameSkeletonBinding((RelativeLayout) rootView);
  }
}
