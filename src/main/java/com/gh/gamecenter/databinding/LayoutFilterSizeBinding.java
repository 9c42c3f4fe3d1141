/*
 * Binds the size filter layout: a LinearLayout root, a plain background view and a FlexboxLayout.
 * The background is typed only as View, so bind accepts any view class under that id, while the
 * flexbox lookup needs a FlexboxLayout. Lookups run background first, then flexbox, and the first
 * missing one stops binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFilterSizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View background;

  @NonNull
  public final FlexboxLayout flexbox;

  public LayoutFilterSizeBinding(@NonNull LinearLayout rootView, @NonNull View background,
      @NonNull FlexboxLayout flexbox) {
    this.root = rootView;
    this.background = background;
    this.flexbox = flexbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutFilterSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.flexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      return new LayoutFilterSizeBinding((LinearLayout) rootView, background, flexbox);
    }
    // Only the first missing id is reported. If both children are absent, the break after the
    // background lookup leaves id at R.id.background, and the flexbox is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFilterSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is bound whether or not it was attached. A failed lookup therefore throws
    // after any addView below has already run.
    View root = inflater.inflate(R.layout.layout_filter_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
