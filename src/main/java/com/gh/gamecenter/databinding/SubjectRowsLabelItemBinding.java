/*
 * Wraps the subject_rows_label_item layout, whose root is a single CheckedTextView with no
 * children, so bind needs no id lookups and only casts the root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class SubjectRowsLabelItemBinding implements ViewBinding {
  @NotNull
  public final CheckedTextView rootView;

  /**
   * The same object as rootView; bind assigns both from the one root view.
   */
  @NotNull
  public final CheckedTextView label;

  public SubjectRowsLabelItemBinding(@NotNull CheckedTextView rootView,
      @NotNull CheckedTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NotNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NotNull
  public static SubjectRowsLabelItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SubjectRowsLabelItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subject_rows_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SubjectRowsLabelItemBinding bind(@NotNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and would
    // be stored as null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CheckedTextView label = (CheckedTextView) rootView;

    return new SubjectRowsLabelItemBinding((CheckedTextView) rootView, label);
  }
}
