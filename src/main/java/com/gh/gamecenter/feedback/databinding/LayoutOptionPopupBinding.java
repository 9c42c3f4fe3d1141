/*
 * Wraps layout_option_popup, whose root is itself a RecyclerView, so rootView and popupList refer
 * to the same list instance. bind needs no child lookup and casts the root directly.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feedback.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutOptionPopupBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView popupList;

  public LayoutOptionPopupBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView popupList) {
    this.rootView = rootView;
    this.popupList = popupList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_option_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionPopupBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check the binding could end up with
    // null fields despite their NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one view; a root that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView popupList = (RecyclerView) rootView;

    return new LayoutOptionPopupBinding((RecyclerView) rootView, popupList);
  }
}
