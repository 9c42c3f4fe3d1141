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
 * Holds the views of the item_updatable_game_header layout; the root is a ConstraintLayout and
 * both child text views must be present.
 */
public final class ItemUpdatableGameHeaderBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView infoTv;

  @m0_2
  public final TextView updateAllBtn;

  public ItemUpdatableGameHeaderBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView infoTv, @m0_2 TextView updateAllBtn) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.updateAllBtn = updateAllBtn;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemUpdatableGameHeaderBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemUpdatableGameHeaderBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the new root itself; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_updatable_game_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemUpdatableGameHeaderBinding bind(@m0_2 View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Views are looked up in field order, so when several are missing the error names the first
    // one checked.
    missingId: {
      id = R.Id.infoTv;
      TextView infoTv = (TextView) d_2.a(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.Id.updateAllBtn;
      TextView updateAllBtn = (TextView) d_2.a(rootView, id);
      if (updateAllBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemUpdatableGameHeaderBinding((ConstraintLayout) rootView, infoTv, updateAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
