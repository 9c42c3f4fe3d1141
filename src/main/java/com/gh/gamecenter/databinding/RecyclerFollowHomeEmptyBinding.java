package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.a1.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;

/**
 * Binding for a layout with no looked-up children; only the root is kept.
 */
public final class RecyclerFollowHomeEmptyBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  public RecyclerFollowHomeEmptyBinding(@m0_2 ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static RecyclerFollowHomeEmptyBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerFollowHomeEmptyBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_follow_home_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RecyclerFollowHomeEmptyBinding bind(@m0_2 View rootView) {
    // The explicit null check stands in for the missing-view checks other bindings use, so a null
    // root fails with a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new RecyclerFollowHomeEmptyBinding((ConstraintLayout) rootView);
  }
}
