/*
 * Wraps the fragment_game_collection_square_al_skeleton layout, a LinearLayout whose children get
 * no fields here, so the root is the only view exposed. inflate follows the same inflate-then-bind
 * path as the other bindings, but bind does no child lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.res.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameCollectionSquareAlSkeletonBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  public FragmentGameCollectionSquareAlSkeletonBinding(@NotNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameCollectionSquareAlSkeletonBinding inflate(
      @NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameCollectionSquareAlSkeletonBinding inflate(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params from parent without attaching; the view is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_collection_square_al_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameCollectionSquareAlSkeletonBinding bind(@NotNull View rootView) {
    // With no lookups that could fail, this explicit check is the only guard against a null
    // argument; the cast below then throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGameCollectionSquareAlSkeletonBinding((LinearLayout) rootView);
  }
}
