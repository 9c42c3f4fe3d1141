package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;

/**
 * Binding for a layout with no child views held; only the RelativeLayout root is kept.
 */
public final class ItemGameTestV2ListSheletonBinding implements c_2 {
  @m0_2
  public final RelativeLayout rootView;

  public ItemGameTestV2ListSheletonBinding(@m0_2 RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemGameTestV2ListSheletonBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemGameTestV2ListSheletonBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_test_v2_list_sheleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the only checks are a null root and the cast to RelativeLayout.
   */
  @m0_2
  public static ItemGameTestV2ListSheletonBinding bind(@m0_2 View rootView) {
    // Fails early with a plain message, since no resource id exists to name here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGameTestV2ListSheletonBinding((RelativeLayout) rootView);
  }
}
