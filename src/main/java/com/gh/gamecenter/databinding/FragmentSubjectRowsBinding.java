/*
 * Gives typed access to the fragment_subject_rows layout: a LinearLayout root, a LinearLayout for
 * labels and a FrameLayout for the list. The inflate overloads build the tree and pass it to bind,
 * which looks up both children by id in order and throws naming the first one absent, so a
 * returned binding has every field non-null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubjectRowsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowsLabelsContainer;

  @NonNull
  public final FrameLayout rowsListContainer;

  public FragmentSubjectRowsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowsLabelsContainer, @NonNull FrameLayout rowsListContainer) {
    this.rootView = rootView;
    this.rowsLabelsContainer = rowsLabelsContainer;
    this.rowsListContainer = rowsListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag; parent is used only for layout parameters, and
    // the addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subject_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectRowsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rows_labels_container;
      // findChildViewById returns the view cast to the declared type, so a view with this id but a
      // different class fails on this assignment with ClassCastException.
      LinearLayout rowsLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsLabelsContainer == null) {
        break missingId;
      }

      id = R.id.rows_list_container;
      FrameLayout rowsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsListContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new FragmentSubjectRowsBinding((LinearLayout) rootView, rowsLabelsContainer,
          rowsListContainer);
    }
    // Reached only through a break, with id set to the lookup that returned null; e.g. if only
    // rows_list_container is missing, the first check passes and the message ends in
    // id/rows_list_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
