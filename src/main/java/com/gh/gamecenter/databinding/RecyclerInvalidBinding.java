package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;

/**
 * Binding whose root is the only view.
 */
public final class RecyclerInvalidBinding implements c_2 {
  @m0_2
  public final TextView root;

  public RecyclerInvalidBinding(@m0_2 TextView rootView) {
    this.root = rootView;
  }

  @Override
  @m0_2
  public TextView getRoot() {
    return root;
  }

  @m0_2
  public static RecyclerInvalidBinding bind(@m0_2 View rootView) {
    // The layout has no child views to look up, so the only check is for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is a single TextView; any other root type throws ClassCastException.
    return new RecyclerInvalidBinding((TextView) rootView);
  }

  @m0_2
  public static RecyclerInvalidBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerInvalidBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
