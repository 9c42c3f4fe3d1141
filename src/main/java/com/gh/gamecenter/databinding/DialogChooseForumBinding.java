/*
 * Gives typed access to the eleven named children of the dialog_choose_forum layout, whose root is
 * a FrameLayout. They include a title and close icon, a ClearEditTextNormal search field with a
 * result container, a TabLayout, a TabIndicatorView and a ViewPager. Also present are a
 * RelativeLayout tabContainer, a divider, a mask view and the forumContainer. Callers get an
 * instance from either inflate overload or from bind on an already inflated tree. Every path ends
 * in bind's checks, so an instance returned by bind never has a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.ClearEditTextNormal;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooseForumBinding implements ViewBinding {
  @NotNull
  public final FrameLayout root;

  @NotNull
  public final ImageView closeIv;

  @NotNull
  public final ConstraintLayout forumContainer;

  @NotNull
  public final View line;

  @NotNull
  public final View maskView;

  @NotNull
  public final ClearEditTextNormal searchEt;

  @NotNull
  public final FrameLayout searchResultContainer;

  @NotNull
  public final RelativeLayout tabContainer;

  @NotNull
  public final TabIndicatorView tabIndicator;

  @NotNull
  public final TabLayout tabLayout;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final ViewPager viewPager;

  /**
   * The constructor is public and stores its arguments as given. Only bind verifies that the views
   * exist, so direct callers must supply non-null views themselves.
   */
  public DialogChooseForumBinding(@NotNull FrameLayout rootView, @NotNull ImageView closeIv,
      @NotNull ConstraintLayout forumContainer, @NotNull View line, @NotNull View maskView,
      @NotNull ClearEditTextNormal searchEt, @NotNull FrameLayout searchResultContainer,
      @NotNull RelativeLayout tabContainer, @NotNull TabIndicatorView tabIndicator,
      @NotNull TabLayout tabLayout, @NotNull TextView titleTv, @NotNull ViewPager viewPager) {
    this.root = rootView;
    this.closeIv = closeIv;
    this.forumContainer = forumContainer;
    this.line = line;
    this.maskView = maskView;
    this.searchEt = searchEt;
    this.searchResultContainer = searchResultContainer;
    this.tabContainer = tabContainer;
    this.tabIndicator = tabIndicator;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return root;
  }

  @NotNull
  public static DialogChooseForumBinding inflate(@NotNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root carries no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogChooseForumBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogChooseForumBinding bind(@NotNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookup order follows the constructor's parameter order. Ids with underscores such as
    // tab_container map to camel-case fields, so the layout element behind tabContainer carries
    // the id tab_container.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.forumContainer;
      ConstraintLayout forumContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      // The lookup result is cast to ClearEditTextNormal at this assignment. An element of another
      // class under searchEt fails with ClassCastException instead of the missing-view message.
      ClearEditTextNormal searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchResultContainer;
      FrameLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogChooseForumBinding((FrameLayout) rootView, closeIv, forumContainer, line,
          maskView, searchEt, searchResultContainer, tabContainer, tabIndicator, tabLayout, titleTv,
          viewPager);
    }
    // Reached only through a break, so id is always one of the eleven looked up above. For
    // example, a missing tab_indicator gives a message ending in id/tab_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
