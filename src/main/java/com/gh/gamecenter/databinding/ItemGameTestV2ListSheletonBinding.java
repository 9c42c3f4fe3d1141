/*
 * Wraps the item_game_test_v2_list_sheleton layout, whose root is a RelativeLayout, and exposes
 * only that root, with no child fields. inflate builds the tree, and bind just checks the root for
 * null and casts it.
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

public final class ItemGameTestV2ListSheletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only state is the root reference; no child views are looked up, so any content inside the
   * layout is never checked.
   */
  public ItemGameTestV2ListSheletonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTestV2ListSheletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTestV2ListSheletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, goes through parent.addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_game_test_v2_list_sheleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTestV2ListSheletonBinding bind(@NonNull View rootView) {
    // A caller can still pass null despite the annotation, and this check turns that into an
    // exception naming the argument before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RelativeLayout.
    return new ItemGameTestV2ListSheletonBinding((RelativeLayout) rootView);
  }
}
