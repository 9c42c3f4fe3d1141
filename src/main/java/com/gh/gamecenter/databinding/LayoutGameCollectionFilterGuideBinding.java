/*
 * Binds the filter guide layout, whose root LinearLayout is also its only named container. bind
 * makes no child lookups, so binding an inflated tree cannot fail because a view is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutGameCollectionFilterGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout guideContainer;

  public LayoutGameCollectionFilterGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guideContainer) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameCollectionFilterGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCollectionFilterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_game_collection_filter_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCollectionFilterGuideBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below, since casting null does not
    // throw, and would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout guideContainer = (LinearLayout) rootView;

    return new LayoutGameCollectionFilterGuideBinding((LinearLayout) rootView, guideContainer);
  }
}
