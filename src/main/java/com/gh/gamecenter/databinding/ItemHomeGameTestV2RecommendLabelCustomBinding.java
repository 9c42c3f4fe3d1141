/*
 * Same shape as the recommend label binding, but for the custom label layout: the root is the text
 * view, so rootView and label hold one instance and bind needs no search. inflate builds detached,
 * optionally attaches, then binds.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeGameTestV2RecommendLabelCustomBinding implements ViewBinding {

  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  public ItemHomeGameTestV2RecommendLabelCustomBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.label = tvLabel;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameTestV2RecommendLabelCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameTestV2RecommendLabelCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params on the root; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_home_game_test_v2_recommend_label_custom, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameTestV2RecommendLabelCustomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts act on the same object, so a root that is not an AppCompatTextView throws
    // ClassCastException on the first one.
    return new ItemHomeGameTestV2RecommendLabelCustomBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
