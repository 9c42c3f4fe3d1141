/*
 * Binds the fragment_game_collection_hot_list_wrapper layout to typed final fields, so callers
 * reach the app bar, collapsing toolbar, tab row, pager and no-connection block without repeated
 * lookups. Callers get an instance from one of the inflate methods or from bind on an already
 * inflated view. The constructor only stores what bind has resolved. bind looks up twelve children
 * in a fixed order and fails on the first one that is absent. The no-connection child is wrapped
 * in its own binding, and every field is set once and then left unchanged.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.view.ScrimAwareCollapsingToolbarLayout;
import com.gh.gamecenter.common.view.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameCollectionHotListWrapperBinding implements ViewBinding {
  @NotNull
  public final CoordinatorLayout rootView;

  @NotNull
  public final AppBarLayout appbar;

  @NotNull
  public final ScrimAwareCollapsingToolbarLayout collapsingToolbar;

  @NotNull
  public final ImageView headIv;

  @NotNull
  public final View nightMaskView;

  /**
   * Holds the nested binding built from the included no-connection view, not the raw view that
   * bind found under that id.
   */
  @NotNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NotNull
  public final StatusBarView statusBar;

  @NotNull
  public final ConstraintLayout tabContainer;

  @NotNull
  public final TabLayout tabLayout;

  @NotNull
  public final View tabTopView;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final Toolbar toolbar;

  @NotNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views that bind has already resolved and checks nothing itself, so any caller that
   * skips bind must pass views taken from one inflated layout.
   */
  public FragmentGameCollectionHotListWrapperBinding(@NotNull CoordinatorLayout rootView,
      @NotNull AppBarLayout appbar, @NotNull ScrimAwareCollapsingToolbarLayout collapsingToolbar,
      @NotNull ImageView headIv, @NotNull View nightMaskView,
      @NotNull ReuseNoConnectionBinding reuseNoConnection, @NotNull StatusBarView statusBar,
      @NotNull ConstraintLayout tabContainer, @NotNull TabLayout tabLayout,
      @NotNull View tabTopView, @NotNull TextView titleTv, @NotNull Toolbar toolbar,
      @NotNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.headIv = headIv;
    this.nightMaskView = nightMaskView;
    this.reuseNoConnection = reuseNoConnection;
    this.statusBar = statusBar;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tabTopView = tabTopView;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NotNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameCollectionHotListWrapperBinding inflate(
      @NotNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameCollectionHotListWrapperBinding inflate(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the add happens below only when asked, and attachToParent true with
    // a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_game_collection_hot_list_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameCollectionHotListWrapperBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and lands on
    // the error code with id still set to the lookup that failed, e.g. appbar found but
    // collapsingToolbar missing leaves id equal to R.id.collapsingToolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      ScrimAwareCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.headIv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nightMaskView;
      View nightMaskView = ViewBindings.findChildViewById(rootView, id);
      if (nightMaskView == null) {
        break missingId;
      }

      id = R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view, and the
      // resulting binding is what the field keeps.
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabTopView;
      View tabTopView = ViewBindings.findChildViewById(rootView, id);
      if (tabTopView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root to be a
      // CoordinatorLayout and throws ClassCastException otherwise, which the missing-view message
      // does not cover.
      return new FragmentGameCollectionHotListWrapperBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, headIv, nightMaskView, binding_reuseNoConnection, statusBar,
          tabContainer, tabLayout, tabTopView, titleTv, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
