/*
 * Wraps the inflated home-video layout and holds typed references to its
 * MaterializedRelativeLayout root and eleven child views. Both inflate methods end in bind, and
 * callers with an already inflated view can call bind directly. bind resolves each required child
 * by ID in a fixed order and builds the object only when all eleven are found; otherwise it
 * throws, naming the first absent ID. Every field is final, so an instance stays tied to the view
 * tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.HorizontalScrollableView;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeVideoBinding implements ViewBinding {
  @NonNull
  public final MaterializedRelativeLayout rootView;

  @NonNull
  public final HorizontalScrollableView adBannerLeft;

  @NonNull
  public final HorizontalScrollableView adBannerRight;

  @NonNull
  public final CoordinatorLayout doNotDeleteThisEmptyLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout marqueeAd;

  @NonNull
  public final TextView marqueeAdTitle;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final NoScrollableViewPager mViewPager;

  @NonNull
  public final TabIndicatorView tabIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StatusBarView statusbar;

  /**
   * Parameters do not follow the field order: mTabIndicator, mTabLayout and mViewPager come before
   * marqueeAd, matching the argument order in bind, so adding a view means updating the fields,
   * this signature and that call together.
   */
  public FragmentHomeVideoBinding(@NonNull MaterializedRelativeLayout rootView,
      @NonNull HorizontalScrollableView adBannerLeft,
      @NonNull HorizontalScrollableView adBannerRight,
      @NonNull CoordinatorLayout doNotDeleteThisEmptyLayout, @NonNull ImageView ivBack,
      @NonNull TabIndicatorView mTabIndicator, @NonNull TabLayout mTabLayout,
      @NonNull NoScrollableViewPager mViewPager, @NonNull LinearLayout marqueeAd,
      @NonNull TextView marqueeAdTitle, @NonNull ImageView moreIv,
      @NonNull StatusBarView statusbar) {
    this.rootView = rootView;
    this.adBannerLeft = adBannerLeft;
    this.adBannerRight = adBannerRight;
    this.doNotDeleteThisEmptyLayout = doNotDeleteThisEmptyLayout;
    this.ivBack = ivBack;
    this.marqueeAd = marqueeAd;
    this.marqueeAdTitle = marqueeAdTitle;
    this.moreIv = moreIv;
    this.mViewPager = mViewPager;
    // The parameters mTabIndicator and mTabLayout are stored under the field names tabIndicator
    // and tabLayout.
    this.tabIndicator = mTabIndicator;
    this.tabLayout = mTabLayout;
    this.statusbar = statusbar;
  }

  @Override
  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent;
    // parent only shapes layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home_video, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVideoBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child view, whose ID is then reported.
    int id;
    missingId: {
      // Example: if adBannerLeft and adBannerRight are found but do_not_delete_this_empty_layout
      // is not, id still holds R.id.do_not_delete_this_empty_layout when the block is left, and
      // the exception names that resource.
      id = R.id.adBannerLeft;
      HorizontalScrollableView adBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (adBannerLeft == null) {
        break missingId;
      }

      id = R.id.adBannerRight;
      HorizontalScrollableView adBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (adBannerRight == null) {
        break missingId;
      }

      id = R.id.do_not_delete_this_empty_layout;
      CoordinatorLayout doNotDeleteThisEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotDeleteThisEmptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mTabIndicator;
      TabIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      NoScrollableViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.marquee_ad;
      LinearLayout marqueeAd = ViewBindings.findChildViewById(rootView, id);
      if (marqueeAd == null) {
        break missingId;
      }

      id = R.id.marquee_ad_title;
      TextView marqueeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (marqueeAdTitle == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBarView statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // MaterializedRelativeLayout, otherwise a ClassCastException escapes instead of the
      // missing-view exception.
      return new FragmentHomeVideoBinding((MaterializedRelativeLayout) rootView, adBannerLeft,
          adBannerRight, doNotDeleteThisEmptyLayout, ivBack, tabIndicator, tabLayout, mViewPager,
          marqueeAd, marqueeAdTitle, moreIv, statusbar);
    }
    // Only reached through a break, so id is the ID whose lookup returned null; getResourceName
    // turns it into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
