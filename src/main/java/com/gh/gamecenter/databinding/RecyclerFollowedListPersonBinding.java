package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the views of the recycler_followed_list_person layout; every field is non-null once bind
 * succeeds.
 */
public final class RecyclerFollowedListPersonBinding implements c_2 {
  @m0_2
  public final ConstraintLayout root;

  @m0_2
  public final Group indicatorGroup;

  @m0_2
  public final GameIconView iconView;

  @m0_2
  public final TextView nameView;

  @m0_2
  public final View iconBackground;

  @m0_2
  public final View indicatorView;

  @m0_2
  public final View indicatorBackground;

  public RecyclerFollowedListPersonBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 Group gIndicator, @m0_2 GameIconView ivIcon, @m0_2 TextView tvName,
      @m0_2 View vIconBackground, @m0_2 View vIndicator,
      @m0_2 View vIndicatorBackground) {
    this.root = rootView;
    this.indicatorGroup = gIndicator;
    this.iconView = ivIcon;
    this.nameView = tvName;
    this.iconBackground = vIconBackground;
    this.indicatorView = vIndicator;
    this.indicatorBackground = vIndicatorBackground;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @m0_2
  public static RecyclerFollowedListPersonBinding bind(@m0_2 View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.g_indicator;
      Group gIndicator = d_2.a(rootView, id);
      if (gIndicator == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GameIconView ivIcon = d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_icon_background;
      View vIconBackground = d_2.a(rootView, id);
      if (vIconBackground == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = d_2.a(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.v_indicator_background;
      View vIndicatorBackground = d_2.a(rootView, id);
      if (vIndicatorBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has a different type fails
      // here with a ClassCastException.
      return new RecyclerFollowedListPersonBinding((ConstraintLayout) rootView, gIndicator, ivIcon,
          tvName, vIconBackground, vIndicator, vIndicatorBackground);
    }
    // Reached only by a break, with id still set to the first view that was not found, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @m0_2
  public static RecyclerFollowedListPersonBinding inflate(@m0_2 LayoutInflater inflater) {
    // No parent, so layout params from a parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerFollowedListPersonBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root rather than the
    // parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.recycler_followed_list_person, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
