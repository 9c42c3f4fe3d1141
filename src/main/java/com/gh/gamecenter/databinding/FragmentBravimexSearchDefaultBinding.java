/*
 * Wraps an inflated fragment_bravimex_search_default layout. It has a LinearLayout no-data
 * container and an included search layout that gets its own binding. bind finds the two children
 * in order, hands the included root to FragmentSearchDefaultBinding.bind, and casts the root to
 * ConstraintLayout. A missing child ends in an exception that names it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_bravimex_search_default. searchContent is an included layout that gets its own
 * FragmentSearchDefaultBinding.
 */
public final class FragmentBravimexSearchDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout noDataContainer;

  /**
   * A nested binding, so the included root view is reached through searchContent.getRoot.
   */
  @NonNull
  public final FragmentSearchDefaultBinding searchContent;

  public FragmentBravimexSearchDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noDataContainer,
      @NonNull FragmentSearchDefaultBinding searchContent) {
    this.rootView = rootView;
    this.noDataContainer = noDataContainer;
    this.searchContent = searchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBravimexSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBravimexSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches with addView only on request. A request to attach
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bravimex_search_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBravimexSearchDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. The first one that fails breaks out with its id still in id.
    missingId: {
      id = R.id.noDataContainer;
      LinearLayout noDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.searchContent;
      View searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }
      // Any failure inside the nested bind passes straight to the caller and is not turned into a
      // missing-id message here.
      FragmentSearchDefaultBinding binding_searchContent = FragmentSearchDefaultBinding.bind(searchContent);

      return new FragmentBravimexSearchDefaultBinding((ConstraintLayout) rootView, noDataContainer,
          binding_searchContent);
    }
    // For example, if noDataContainer is absent, id is still R.id.noDataContainer and
    // searchContent is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
