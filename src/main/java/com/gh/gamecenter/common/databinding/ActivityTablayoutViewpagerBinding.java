/*
 * Holds direct references to the views of the activity_tablayout_viewpager layout: a LinearLayout
 * root with a tab container, a tab indicator, a TabLayout, a NoScrollableViewPager and a divider
 * line. Both inflate methods build the tree from the layout and end in bind, which can also wrap a
 * tree that already exists. bind finds each child by ID and throws if one is absent. All fields
 * are final, so a binding stays tied to one view tree.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.R;

public final class ActivityTablayoutViewpagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTabContainer;

  @NonNull
  public final TabIndicatorView activityTabIndicator;

  @NonNull
  public final TabLayout activityTabLayout;

  @NonNull
  public final NoScrollableViewPager activityViewPager;

  @NonNull
  public final View dividerLine;

  /**
   * bind calls this only after all five lookups returned a view, so bindings made by bind or
   * inflate hold no nulls.
   */
  public ActivityTablayoutViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTabContainer, @NonNull TabIndicatorView activityTabIndicator,
      @NonNull TabLayout activityTabLayout, @NonNull NoScrollableViewPager activityViewPager,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.activityTabContainer = activityTabContainer;
    this.activityTabIndicator = activityTabIndicator;
    this.activityTabLayout = activityTabLayout;
    this.activityViewPager = activityViewPager;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTablayoutViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID that
    // failed. Lookups stop at the first null, so a layout missing both activity_tab_indicator and
    // divider_line reports activity_tab_indicator.
    missingId: {
      id = R.id.activity_tab_container;
      RelativeLayout activityTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTabContainer == null) {
        break missingId;
      }

      id = R.id.activity_tab_indicator;
      TabIndicatorView activityTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityTabIndicator == null) {
        break missingId;
      }

      id = R.id.activity_tab_layout;
      TabLayout activityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTabLayout == null) {
        break missingId;
      }

      id = R.id.activity_view_pager;
      NoScrollableViewPager activityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityViewPager == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityTablayoutViewpagerBinding((LinearLayout) rootView, activityTabContainer,
          activityTabIndicator, activityTabLayout, activityViewPager, dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityTablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root rather than parent, and parent still
    // supplies the root's layout params. When attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_tablayout_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
