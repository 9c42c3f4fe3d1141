/*
 * Holds the filter layout's ConstraintLayout root together with its filter RecyclerView and
 * sub-filter text. bind finds the two children in a fixed order, RecyclerView first. The inflate
 * overloads reuse bind after inflating layout_filter, so every way of getting a binding runs the
 * same id checks.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final TextView subFilterText;

  public LayoutFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterRecycler, @NonNull TextView subFilterText) {
    this.root = rootView;
    this.filterRecycler = filterRecycler;
    this.subFilterText = subFilterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterRecyclerView;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.subFilterTv;
      TextView subFilterText = ViewBindings.findChildViewById(rootView, id);
      if (subFilterText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type makes
      // bind fail with a ClassCastException rather than the missing-view error.
      return new LayoutFilterBinding((ConstraintLayout) rootView, filterRecycler, subFilterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
