/*
 * Gives a typed LinearLayout root for the item_skeleton_game_detail_gallery layout. The
 * one-argument inflate delegates with no parent and no attaching; the full overload inflates,
 * optionally attaches, then calls bind, the one place the root is checked and cast.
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

public final class ItemSkeletonGameDetailGalleryBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSkeletonGameDetailGalleryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonGameDetailGalleryBinding bind(@NonNull View rootView) {
    // Fails fast with a named NullPointerException instead of relying on the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSkeletonGameDetailGalleryBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ItemSkeletonGameDetailGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonGameDetailGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_game_detail_gallery, parent, false);
    // Attaching here instead of in the inflater keeps root pointing at the layout's own root,
    // since an attaching inflate returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
