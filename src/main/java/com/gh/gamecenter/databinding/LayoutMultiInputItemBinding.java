/*
 * Wraps the layout_multi_input_item layout: a constraint-layout root that holds a count text view
 * and an edit text. There are two ways in. inflate builds the root and ends in bind, or a caller
 * passes an already inflated root straight to bind. Either way, each required child is looked up
 * by ID, and a missing one raises an exception that names it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMultiInputItemBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final TextView countTv;

  @NotNull
  public final EditText inputEt;

  public LayoutMultiInputItemBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView countTv, @NotNull EditText inputEt) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.inputEt = inputEt;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutMultiInputItemBinding bind(@NotNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id is reassigned
    // before each lookup, so it always holds the ID being searched. For example, if countTv is
    // found but inputEt is not, the message names inputEt's resource.
    missingId: {
      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check. A root of another type throws
      // ClassCastException here, after both children were found.
      return new LayoutMultiInputItemBinding((ConstraintLayout) rootView, countTv, inputEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static LayoutMultiInputItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutMultiInputItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the parent can shape the root's layout
    // params without adding it. When attachToParent is true the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_multi_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
