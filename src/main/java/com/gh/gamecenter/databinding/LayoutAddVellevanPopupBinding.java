/*
 * Wraps the layout_add_vellevan_popup layout, whose root is itself a RecyclerView, in a
 * ViewBinding so callers reach that list through typed fields. Either inflate overload builds the
 * view and hands it to bind, which casts the root and stores it in both fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutAddVellevanPopupBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView popupRecyclerView;

  public LayoutAddVellevanPopupBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView popupRecyclerView) {
    this.rootView = rootView;
    this.popupRecyclerView = popupRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddVellevanPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child to look up, because the root is the list. Both fields therefore hold
    // the same object, and a root of any other type fails here with ClassCastException.
    RecyclerView popupRecyclerView = (RecyclerView) rootView;

    return new LayoutAddVellevanPopupBinding((RecyclerView) rootView, popupRecyclerView);
  }

  @NonNull
  public static LayoutAddVellevanPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddVellevanPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_vellevan_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
