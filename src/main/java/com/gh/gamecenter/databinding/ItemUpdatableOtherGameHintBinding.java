/*
 * Holds typed references into the hint layout: the root ConstraintLayout, two TextViews and a
 * container field. Instances come from inflate, which inflates the layout and delegates to bind,
 * or from bind on an existing view. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first one missing. container is not looked up as a child but
 * taken from the root view itself, so instances built by bind have container and rootView pointing
 * at the same object.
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

public final class ItemUpdatableOtherGameHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeHintTv;

  /**
   * When built through bind this is the same object as rootView, not a separate child of it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView selectorTv;

  public ItemUpdatableOtherGameHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeHintTv, @NonNull ConstraintLayout container,
      @NonNull TextView selectorTv) {
    this.rootView = rootView;
    this.closeHintTv = closeHintTv;
    this.container = container;
    this.selectorTv = selectorTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdatableOtherGameHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdatableOtherGameHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params; attaching happens below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.item_updatable_other_game_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdatableOtherGameHintBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.closeHintTv;
      TextView closeHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeHintTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before
      // selectorTv is ever looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.selectorTv;
      TextView selectorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectorTv == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so both arguments end up as the
      // same reference.
      return new ItemUpdatableOtherGameHintBinding((ConstraintLayout) rootView, closeHintTv,
          container, selectorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
