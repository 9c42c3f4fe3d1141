/*
 * Wraps an inflated fragment_bravimex_search layout. Its root is a RelativeLayout, two of its
 * children are plain views, and three are included layouts. bind looks up each child by id in a
 * fixed order. Each included root it finds is passed straight to that layout's own binding class
 * before the next lookup. Only when all five lookups succeed does it build the binding. Otherwise
 * it throws with the resource name of the first id that was not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_bravimex_search. Three of its children are included layouts, and each is wrapped in
 * its own nested binding.
 */
public final class FragmentBravimexSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the nested binding and not the View, so the included root is reached through its
   * getRoot. The same holds for noDataContainer and reuseDataException.
   */
  @NonNull
  public final ReuseNoConnectionBinding errorContainer;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final ReuseNoneDataBinding noDataContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  public FragmentBravimexSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ReuseNoConnectionBinding errorContainer, @NonNull LinearLayout loadingContainer,
      @NonNull ReuseNoneDataBinding noDataContainer, @NonNull RecyclerView recyclerView,
      @NonNull ReuseDataExceptionBinding reuseDataException) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.noDataContainer = noDataContainer;
    this.recyclerView = recyclerView;
    this.reuseDataException = reuseDataException;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBravimexSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBravimexSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root is returned, then attaches it by hand. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bravimex_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBravimexSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup leaves the block with id set to the view that was not found. Reaching the
    // return needs every lookup to succeed.
    missingId: {
      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup. Any exception it throws is not caught here
      // and passes straight to the caller, before later children are looked up.
      ReuseNoConnectionBinding binding_errorContainer = ReuseNoConnectionBinding.bind(errorContainer);

      id = R.id.loadingContainer;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.noDataContainer;
      View noDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_noDataContainer = ReuseNoneDataBinding.bind(noDataContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike most ids here, this one uses an underscore form, and the field name
      // reuseDataException is derived from it.
      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      // The cast requires the layout root to be a RelativeLayout, and a root of another type
      // throws ClassCastException.
      return new FragmentBravimexSearchBinding((RelativeLayout) rootView, binding_errorContainer,
          loadingContainer, binding_noDataContainer, recyclerView, binding_reuseDataException);
    }
    // Example: if errorContainer is found but loadingContainer is not, id is
    // R.id.loadingContainer, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
