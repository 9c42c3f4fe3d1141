/*
 * Inflates fragment_game_repo_skeleton and wraps its RelativeLayout root; bind looks up no
 * children because only the root is exposed.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameRepoSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentGameRepoSkeletonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRepoSkeletonBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and be stored, so it is
    // rejected here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout throws ClassCastException.
    return new FragmentGameRepoSkeletonBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static FragmentGameRepoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameRepoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_repo_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
