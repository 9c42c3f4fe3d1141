/*
 * Wraps a CheckableLinearLayout row holding a CheckableImageView (dotView) and a CheckedTextView
 * (filterName), either bound from an existing view or inflated from item_line_axis_filter. from
 * delegates to inflate with no parent, and inflate always ends in bind. Every path therefore
 * checks both children before a binding exists.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.fenvifen.view.CheckableImageView;
import com.fenvifen.view.CheckableLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ItemLineAxisFilterBinding implements ViewBinding {
  @NonNull
  public final CheckableLinearLayout rootView;

  @NonNull
  public final CheckableImageView dotView;

  @NonNull
  public final CheckedTextView filterName;

  public ItemLineAxisFilterBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull CheckableImageView dotView, @NonNull CheckedTextView filterName) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineAxisFilterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in id.
    int id;
    // dotView is checked before filterName. Whichever is missing first decides the resource name
    // in the thrown message, and once one lookup fails no later view is looked up.
    missingId: {
      id = R.id.dotView;
      CheckableImageView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.filterName;
      CheckedTextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CheckableLinearLayout. Any other root
      // type throws ClassCastException here rather than a missing-view error.
      return new ItemLineAxisFilterBinding((CheckableLinearLayout) rootView, dotView, filterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLineAxisFilterBinding from(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and the attach
    // step is skipped because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineAxisFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_line_axis_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
