/*
 * Binds the fragment_subject_tab layout: a LinearLayout root with a TabLayout, a RelativeLayout
 * container, a TabIndicatorView and a ViewPager, all exposed as final fields set once in the
 * constructor. The inflate overloads create the tree and forward it to bind, which resolves the
 * four children in a fixed order and stops at the first missing one. As a result, a constructed
 * binding always has every field non-null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file R.layout.fragment_subject_tab.
 */
public final class FragmentSubjectTabBinding implements ViewBinding {
  /**
   * The same instance getRoot returns; no new views are created after construction.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout subjectTab;

  @NonNull
  public final RelativeLayout subjectTabContainer;

  @NonNull
  public final TabIndicatorView subjectTabIndicator;

  @NonNull
  public final ViewPager subjectViewpager;

  public FragmentSubjectTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout subjectTab,
      @NonNull RelativeLayout subjectTabContainer,
      @NonNull TabIndicatorView subjectTabIndicator, @NonNull ViewPager subjectViewpager) {
    this.rootView = rootView;
    this.subjectTab = subjectTab;
    this.subjectTabContainer = subjectTabContainer;
    this.subjectTabIndicator = subjectTabIndicator;
    this.subjectViewpager = subjectViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to compute layout parameters; attaching is done by addView below
    // when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subject_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectTabBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.subject_tab;
      // Lookup order is tab, container, indicator, pager, and only the first absent id is
      // reported; a layout missing both the tab and the pager names only subject_tab.
      TabLayout subjectTab = ViewBindings.findChildViewById(rootView, id);
      if (subjectTab == null) {
        break missingId;
      }

      id = R.id.subject_tab_container;
      RelativeLayout subjectTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectTabContainer == null) {
        break missingId;
      }

      id = R.id.subject_tab_indicator;
      TabIndicatorView subjectTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subjectTabIndicator == null) {
        break missingId;
      }

      id = R.id.subject_viewpager;
      ViewPager subjectViewpager = ViewBindings.findChildViewById(rootView, id);
      if (subjectViewpager == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout or the cast throws ClassCastException.
      return new FragmentSubjectTabBinding((LinearLayout) rootView, subjectTab,
          subjectTabContainer, subjectTabIndicator, subjectViewpager);
    }
    // id was assigned just before the failed lookup, so the name here always matches the child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
