/*
 * Binds the layout_config_filter layout, a ConstraintLayout holding five TextViews (newest,
 * rating, recommended, size and update), to typed fields. The inflate overloads create it and pass
 * it to bind. bind reuses the root as configController and looks up the five text views by id in
 * that order, throwing on the first one absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutConfigFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned in bind by a cast of the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout configController;

  @NonNull
  public final TextView newestTv;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final TextView recommendedTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView updateTv;

  public LayoutConfigFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout configController, @NonNull TextView newestTv,
      @NonNull TextView ratingTv, @NonNull TextView recommendedTv, @NonNull TextView sizeTv,
      @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.configController = configController;
    this.newestTv = newestTv;
    this.ratingTv = ratingTv;
    this.recommendedTv = recommendedTv;
    this.sizeTv = sizeTv;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfigFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because this cast runs first, a root of another type throws ClassCastException instead of
      // the missing-view message.
      ConstraintLayout configController = (ConstraintLayout) rootView;

      TextView newestTv = ViewBindings.findChildViewById(rootView, R.id.newest_tv);
      if (newestTv == null) {
        id = R.id.newest_tv;
        break missingId;
      }

      TextView ratingTv = ViewBindings.findChildViewById(rootView, R.id.rating_tv);
      if (ratingTv == null) {
        id = R.id.rating_tv;
        break missingId;
      }

      TextView recommendedTv = ViewBindings.findChildViewById(rootView, R.id.recommended_tv);
      if (recommendedTv == null) {
        id = R.id.recommended_tv;
        break missingId;
      }

      // The size_tv id is also used by LayoutCategoryFilterBinding. Lookups are confined to the
      // views under this root, so the two layouts do not interfere.
      TextView sizeTv = ViewBindings.findChildViewById(rootView, R.id.size_tv);
      if (sizeTv == null) {
        id = R.id.size_tv;
        break missingId;
      }

      TextView updateTv = ViewBindings.findChildViewById(rootView, R.id.updateTv);
      if (updateTv == null) {
        id = R.id.updateTv;
        break missingId;
      }

      // Reached only when all five lookups succeed, so every field of the returned binding is
      // non-null.
      return new LayoutConfigFilterBinding((ConstraintLayout) rootView, configController, newestTv,
          ratingTv, recommendedTv, sizeTv, updateTv);
    }
    // For example, a root containing everything except recommended_tv throws here naming
    // recommended_tv, and size_tv and updateTv are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutConfigFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfigFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with attachToParent true and a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_config_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
