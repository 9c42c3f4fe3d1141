/*
 * Binds fragment_subject_tiled: a CoordinatorLayout root plus an AppBarLayout, a content
 * FrameLayout, a filter LinearLayout, two CheckedTextViews and a RecyclerView. Inflation goes
 * through bind, which resolves the six children by id in field order and either returns a fully
 * populated binding or throws naming the first id not found. Callers reach every view through
 * these final fields, which are assigned once and never change.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file R.layout.fragment_subject_tiled.
 */
public final class FragmentSubjectTiledBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Looked up first, so an absent app bar is reported before any other missing child.
   */
  @NonNull
  public final AppBarLayout subjectAppbar;

  @NonNull
  public final FrameLayout subjectContentRl;

  @NonNull
  public final LinearLayout subjectFilterContainer;

  /**
   * Bound independently of subjectTabbarNewest; this class sets no checked state on either view.
   */
  @NonNull
  public final CheckedTextView subjectTabbarHottest;

  @NonNull
  public final CheckedTextView subjectTabbarNewest;

  @NonNull
  public final RecyclerView subjectTypeList;

  public FragmentSubjectTiledBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout subjectAppbar, @NonNull FrameLayout subjectContentRl,
      @NonNull LinearLayout subjectFilterContainer, @NonNull CheckedTextView subjectTabbarHottest,
      @NonNull CheckedTextView subjectTabbarNewest, @NonNull RecyclerView subjectTypeList) {
    this.rootView = rootView;
    this.subjectAppbar = subjectAppbar;
    this.subjectContentRl = subjectContentRl;
    this.subjectFilterContainer = subjectFilterContainer;
    this.subjectTabbarHottest = subjectTabbarHottest;
    this.subjectTabbarNewest = subjectTabbarNewest;
    this.subjectTypeList = subjectTypeList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectTiledBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectTiledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view as the
    // layout root rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subject_tiled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectTiledBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.subject_appbar;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id plays
      // no part in these lookups.
      AppBarLayout subjectAppbar = ViewBindings.findChildViewById(rootView, id);
      if (subjectAppbar == null) {
        break missingId;
      }

      id = R.id.subject_content_rl;
      FrameLayout subjectContentRl = ViewBindings.findChildViewById(rootView, id);
      if (subjectContentRl == null) {
        break missingId;
      }

      id = R.id.subject_filter_container;
      LinearLayout subjectFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectFilterContainer == null) {
        break missingId;
      }

      id = R.id.subject_tabbar_hottest;
      CheckedTextView subjectTabbarHottest = ViewBindings.findChildViewById(rootView, id);
      if (subjectTabbarHottest == null) {
        break missingId;
      }

      id = R.id.subject_tabbar_newest;
      CheckedTextView subjectTabbarNewest = ViewBindings.findChildViewById(rootView, id);
      if (subjectTabbarNewest == null) {
        break missingId;
      }

      id = R.id.subject_type_list;
      RecyclerView subjectTypeList = ViewBindings.findChildViewById(rootView, id);
      if (subjectTypeList == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a CoordinatorLayout.
      return new FragmentSubjectTiledBinding((CoordinatorLayout) rootView, subjectAppbar,
          subjectContentRl, subjectFilterContainer, subjectTabbarHottest, subjectTabbarNewest,
          subjectTypeList);
    }
    // For example, a layout lacking only subject_type_list passes the first five checks, leaves id
    // at R.id.subject_type_list and throws with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
