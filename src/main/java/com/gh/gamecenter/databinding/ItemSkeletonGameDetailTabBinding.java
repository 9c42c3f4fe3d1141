/*
 * Binds the item_skeleton_game_detail_tab layout, rooted in a RelativeLayout, and keeps that root
 * in a final field for the binding's lifetime. No child views are looked up, so bind succeeds for
 * any non-null RelativeLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemSkeletonGameDetailTabBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  public ItemSkeletonGameDetailTabBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonGameDetailTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-RelativeLayout root makes this cast throw ClassCastException.
    return new ItemSkeletonGameDetailTabBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonGameDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonGameDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_skeleton_game_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
