/*
 * Gives typed access to the fragment_no_padding_tablayout_viewpager layout: a tab container
 * holding a TabLayout and a TabIndicatorView, a divider view, and a NoScrollableViewPager. inflate
 * builds the layout from the resource and hands its root to bind. bind must find all five children
 * under the root or throw an error naming the first one missing. The binding then keeps every
 * reference for its whole lifetime.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNoPaddingTablayoutViewpagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type at dividerLine satisfies bind.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final RelativeLayout fragmentTabContainer;

  @NonNull
  public final TabIndicatorView fragmentTabIndicator;

  @NonNull
  public final TabLayout fragmentTabLayout;

  /**
   * bind assigns the found view to this type, so the layout must use this class or a subclass at
   * fragment_view_pager.
   */
  @NonNull
  public final NoScrollableViewPager fragmentViewPager;

  public FragmentNoPaddingTablayoutViewpagerBinding(@NonNull LinearLayout rootView,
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
  public static FragmentNoPaddingTablayoutViewpagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoPaddingTablayoutViewpagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only supplies layout params here, and
    // attaching happens on the next lines if requested.
    View root = inflater.inflate(R.layout.fragment_no_padding_tablayout_viewpager, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoPaddingTablayoutViewpagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break skips the constructor call. If, say, fragment_tab_layout is absent, the first three
    // lookups succeed, id is left at R.id.fragment_tab_layout, and the view pager is never
    // searched.
    missingId: {
      id = R.id.dividerLine;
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

      return new FragmentNoPaddingTablayoutViewpagerBinding((LinearLayout) rootView, dividerLine,
          fragmentTabContainer, fragmentTabIndicator, fragmentTabLayout, fragmentViewPager);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
