/*
 * Wraps the skeleton layout, whose RelativeLayout root has no child views bound by id, so the
 * binding carries only that root; inflate builds the layout and passes it to bind, which rejects a
 * null root and casts it.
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

@SuppressWarnings("all")
public final class FragmentCategoryGameListSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentCategoryGameListSkeletonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryGameListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryGameListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_game_list_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryGameListSkeletonBinding bind(@NonNull View rootView) {
    // With no id lookups that could fail, this explicit check makes a null argument throw a
    // NullPointerException naming rootView instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout throws a ClassCastException here.
    return new FragmentCategoryGameListSkeletonBinding((RelativeLayout) rootView);
  }
}
