/*
 * Inflates the fragment_tablayout_viewpager layout, or wraps one already inflated, and holds its
 * LinearLayout root, a divider view, the RelativeLayout tab container, a TabIndicatorView, a
 * TabLayout and a NoScrollableViewPager in final fields. Both inflate overloads delegate to bind.
 * bind finds the five children by id in field order and returns a holder only if each lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id that was not found.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class FragmentTablayoutViewpagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RelativeLayout fragmentTabContainer;

  @NonNull
  public final TabIndicatorView fragmentTabIndicator;

  @NonNull
  public final TabLayout fragmentTabLayout;

  @NonNull
  public final NoScrollableViewPager fragmentViewPager;

  public FragmentTablayoutViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull RelativeLayout fragmentTabContainer,
      @NonNull TabIndicatorView fragmentTabIndicator, @NonNull TabLayout fragmentTabLayout,
      @NonNull NoScrollableViewPager fragmentViewPager) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.fragmentTabContainer = fragmentTabContainer;
    this.fragmentTabIndicator = fragmentTabIndicator;
    this.fragmentTabLayout = fragmentTabLayout;
    this.fragmentViewPager = fragmentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can be returned and cast in bind. When attachToParent
    // is true, it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tablayout_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTablayoutViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits here with id set to that lookup's id. For example, a layout missing
    // only fragment_view_pager passes the first four checks and reports fragment_view_pager.
    missingId: {
      id = R.id.divider_line;
      // dividerLine is typed as plain View, so any view class under that id is accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fragment_tab_container;
      RelativeLayout fragmentTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabContainer == null) {
        break missingId;
      }

      id = R.id.fragment_tab_indicator;
      TabIndicatorView fragmentTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_tab_layout;
      TabLayout fragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_view_pager;
      NoScrollableViewPager fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewPager == null) {
        break missingId;
      }

      // The root has to be a LinearLayout or this cast throws. The children keep the types they
      // were found as.
      return new FragmentTablayoutViewpagerBinding((LinearLayout) rootView, dividerLine,
          fragmentTabContainer, fragmentTabIndicator, fragmentTabLayout, fragmentViewPager);
    }
    // The full resource name of the failed id goes into the message, so it names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
