/*
 * Supplies a ViewBinding for the item_skeleton_game_detail_video layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass it to bind, and bind only checks
 * and casts the root, since no child view of this layout is bound.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemSkeletonGameDetailVideoBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonGameDetailVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonGameDetailVideoBinding bind(@NonNull View rootView) {
    // Explicit null check so callers that ignore the annotation get an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSkeletonGameDetailVideoBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonGameDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonGameDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_game_detail_video, parent, false);
    // With attachToParent true and a null parent this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
