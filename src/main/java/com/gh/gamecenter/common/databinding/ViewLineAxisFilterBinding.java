/*
 * Binds the view_line_axis_filter layout: a ConstraintLayout root holding one RecyclerView,
 * exposed as filterList. inflate builds the tree, and bind checks that the list exists before
 * constructing the binding. If it is missing, bind throws with the missing resource name.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class ViewLineAxisFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView filterList;

  /**
   * The parameter is named filterRv and bind finds the view by the filter_rv ID, but the field
   * that holds it is filterList.
   */
  public ViewLineAxisFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterRv) {
    this.root = rootView;
    this.filterList = filterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLineAxisFilterBinding bind(@NonNull View rootView) {
    int id;
    RecyclerView filterList = ViewBindings.findChildViewById(rootView, R.id.filter_rv);
    if (filterList == null) {
      id = R.id.filter_rv;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout for this cast to succeed; otherwise it throws
    // ClassCastException.
    return new ViewLineAxisFilterBinding((ConstraintLayout) rootView, filterList);
  }

  @NonNull
  public static ViewLineAxisFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineAxisFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; addView below does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_line_axis_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
