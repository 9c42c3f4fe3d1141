/*
 * Binds the pop_follow_filter layout: a root ConstraintLayout that holds a filter
 * ConstraintLayout, a FlexboxLayout, a FollowClippedView and a plain background View. The inflate
 * overloads produce a detached root and forward it to bind, which resolves the four children in
 * order and throws a NullPointerException naming the first id it cannot find. Here filterContainer
 * is a child found by R.id.cl_filter_container, not the root itself.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.forum.home.follow.FollowClippedView;
import com.google.android.flexbox.FlexboxLayout;

public final class PopFollowFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final FlexboxLayout filterFlexbox;

  @NonNull
  public final FollowClippedView topBackground;

  @NonNull
  public final View background;

  /**
   * The parameter names follow the layout ids, while the fields drop their prefixes; bind supplies
   * the values in this order.
   */
  public PopFollowFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilterContainer, @NonNull FlexboxLayout fblFilter,
      @NonNull FollowClippedView ivTopBackground, @NonNull View vBackground) {
    this.rootView = rootView;
    this.filterContainer = clFilterContainer;
    this.filterFlexbox = fblFilter;
    this.topBackground = ivTopBackground;
    this.background = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFollowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFollowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_follow_filter, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFollowFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id at the failing view; a
    // layout without v_background fails with that id after the first three lookups succeed.
    missingId: {
      id = R.id.cl_filter_container;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, R.id.cl_filter_container);
      if (filterContainer != null) {
        id = R.id.fbl_filter;
        FlexboxLayout filterFlexbox = ViewBindings.findChildViewById(rootView, R.id.fbl_filter);
        if (filterFlexbox != null) {
          id = R.id.iv_top_background;
          FollowClippedView topBackground = ViewBindings.findChildViewById(rootView, R.id.iv_top_background);
          if (topBackground != null) {
            id = R.id.v_background;
            View background = ViewBindings.findChildViewById(rootView, R.id.v_background);
            if (background != null) {
              // The cast assumes the root is a ConstraintLayout and throws ClassCastException
              // otherwise.
              return new PopFollowFilterBinding((ConstraintLayout) rootView, filterContainer,
                  filterFlexbox, topBackground, background);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
