package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the views of the item_updatable_other_game_hint layout; container and rootView are the
 * same ConstraintLayout.
 */
public final class ItemUpdatableOtherGameHintBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView closeHintTv;

  @m0_2
  public final ConstraintLayout container;

  @m0_2
  public final TextView selectorTv;

  public ItemUpdatableOtherGameHintBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView closeHintTv, @m0_2 ConstraintLayout container,
      @m0_2 TextView selectorTv) {
    this.rootView = rootView;
    this.closeHintTv = closeHintTv;
    this.container = container;
    this.selectorTv = selectorTv;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemUpdatableOtherGameHintBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemUpdatableOtherGameHintBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees this layout's root, then attaches only when asked.
    View root = inflater.inflate(R.layout.item_updatable_other_game_hint, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemUpdatableOtherGameHintBinding bind(@m0_2 View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.Id.closeHintTv;
      TextView closeHintTv = (TextView) d_2.a(rootView, id);
      if (closeHintTv == null) {
        break missingId;
      }

      // The container field has no id lookup; it is the root view, so it can never be reported as
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.Id.selectorTv;
      TextView selectorTv = (TextView) d_2.a(rootView, id);
      if (selectorTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException at the earlier
      // container cast, before this line.
      return new ItemUpdatableOtherGameHintBinding((ConstraintLayout) rootView, closeHintTv,
          container, selectorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
