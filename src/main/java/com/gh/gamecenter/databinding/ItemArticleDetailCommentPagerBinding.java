/*
 * Holds typed references to the item_article_detail_comment_pager layout: a LinearLayout root with
 * a divider, a tab container, a tab indicator, a TabLayout, a NoScrollableViewPager and a
 * SegmentedFilterView. Callers inflate the layout or bind an existing view. Either way bind finds
 * all six children by id before the constructor runs, and the resulting object only exposes them.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.SegmentedFilterView;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

/**
 * Each of the six child references is non-null when built through bind.
 */
public final class ItemArticleDetailCommentPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout fragmentTabContainer;

  @NonNull
  public final TabIndicatorView fragmentTabIndicator;

  @NonNull
  public final TabLayout fragmentTabLayout;

  @NonNull
  public final NoScrollableViewPager fragmentViewPager;

  @NonNull
  public final SegmentedFilterView orderSfv;

  public ItemArticleDetailCommentPagerBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull ConstraintLayout fragmentTabContainer,
      @NonNull TabIndicatorView fragmentTabIndicator, @NonNull TabLayout fragmentTabLayout,
      @NonNull NoScrollableViewPager fragmentViewPager, @NonNull SegmentedFilterView orderSfv) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.fragmentTabContainer = fragmentTabContainer;
    this.fragmentTabIndicator = fragmentTabIndicator;
    this.fragmentTabLayout = fragmentTabLayout;
    this.fragmentViewPager = fragmentViewPager;
    this.orderSfv = orderSfv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailCommentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailCommentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_article_detail_comment_pager, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailCommentPagerBinding bind(@NonNull View rootView) {
    // The first required child that is not found ends the lookup and its id is reported.
    int id;
    // The labeled block exits at the first missing child with id still set to that child's id;
    // later children are not searched.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The ids for the tab container, indicator, layout and pager are written with underscores
      // while the fields use camel case, so renaming a view means changing the id here and in the
      // layout, not the field.
      id = R.id.fragment_tab_container;
      ConstraintLayout fragmentTabContainer = ViewBindings.findChildViewById(rootView, id);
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
      // Declared as NoScrollableViewPager, so a view of another class under this id fails with a
      // ClassCastException instead of the missing-view message.
      NoScrollableViewPager fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewPager == null) {
        break missingId;
      }

      id = R.id.orderSfv;
      SegmentedFilterView orderSfv = ViewBindings.findChildViewById(rootView, id);
      if (orderSfv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type passes all six lookups and only fails at
      // this cast.
      return new ItemArticleDetailCommentPagerBinding((LinearLayout) rootView, dividerLine,
          fragmentTabContainer, fragmentTabIndicator, fragmentTabLayout, fragmentViewPager,
          orderSfv);
    }
    // Resolves the id left by the failed lookup into its full resource name, which getResourceName
    // throws for if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
