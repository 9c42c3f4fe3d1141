package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.feature.view.GameIconView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for a followed-forum item; g_indicator maps to indicatorGroup, and the v_ ids map to
 * plain View fields with the prefix dropped.
 */
public final class RecyclerFollowedListBbsBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final Group indicatorGroup;

  @m0_2
  public final GameIconView icon;

  @m0_2
  public final TextView name;

  @m0_2
  public final View iconBackground;

  @m0_2
  public final View indicator;

  @m0_2
  public final View indicatorBackground;

  /**
   * The four View and Group parameters are easy to swap unnoticed, so the order must stay in step
   * with the call in bind.
   */
  public RecyclerFollowedListBbsBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 Group gIndicator, @m0_2 GameIconView ivIcon, @m0_2 TextView tvName,
      @m0_2 View vIconBackground, @m0_2 View vIndicator,
      @m0_2 View vIndicatorBackground) {
    this.rootView = rootView;
    this.indicatorGroup = gIndicator;
    this.icon = ivIcon;
    this.name = tvName;
    this.iconBackground = vIconBackground;
    this.indicator = vIndicator;
    this.indicatorBackground = vIndicatorBackground;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static RecyclerFollowedListBbsBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerFollowedListBbsBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the full tree; attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_followed_list_bbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RecyclerFollowedListBbsBinding bind(@m0_2 View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The Group is looked up first, so if it is missing the error names it even when later views
      // are also absent.
      id = R.Id.g_indicator;
      Group gIndicator = (Group) d_2.a(rootView, id);
      if (gIndicator == null) {
        break missingId;
      }

      id = R.Id.iv_icon;
      GameIconView ivIcon = (GameIconView) d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.Id.tv_name;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.Id.v_icon_background;
      View vIconBackground = d_2.a(rootView, id);
      if (vIconBackground == null) {
        break missingId;
      }

      id = R.Id.v_indicator;
      View vIndicator = d_2.a(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.Id.v_indicator_background;
      View vIndicatorBackground = d_2.a(rootView, id);
      if (vIndicatorBackground == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new RecyclerFollowedListBbsBinding((ConstraintLayout) rootView, gIndicator, ivIcon,
          tvName, vIconBackground, vIndicator, vIndicatorBackground);
    }
    // id always holds the id of the failed lookup because every break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
