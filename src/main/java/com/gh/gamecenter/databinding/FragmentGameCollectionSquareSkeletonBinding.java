/*
 * Inflates the fragment_game_collection_square_skeleton layout and wraps its root LinearLayout.
 * The inflate methods lead into bind, which looks up no children because the binding exposes only
 * the root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameCollectionSquareSkeletonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentGameCollectionSquareSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCollectionSquareSkeletonBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout would succeed and store null, so a null root is rejected here
    // with a NullPointerException whose message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View type throws ClassCastException at this cast.
    return new FragmentGameCollectionSquareSkeletonBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentGameCollectionSquareSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCollectionSquareSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_collection_square_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
