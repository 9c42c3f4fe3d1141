/*
 * Wraps the item_skeleton_game_collection_detail_game layout, whose root is a LinearLayout, in a
 * ViewBinding. bind needs only the root view, so it can wrap a view inflated elsewhere as well as
 * one from the inflate overloads, which always route through it.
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

public final class ItemSkeletonGameCollectionDetailGameBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonGameCollectionDetailGameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonGameCollectionDetailGameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here means the view does not come from a layout rooted in a LinearLayout.
    return new ItemSkeletonGameCollectionDetailGameBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonGameCollectionDetailGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonGameCollectionDetailGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_game_collection_detail_game, parent, false);
    // parent is dereferenced only when attachToParent is true, so it may be null otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
