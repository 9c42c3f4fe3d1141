/*
 * Holds typed references into one row of layout_option_popup_item: its ConstraintLayout root, a
 * divider and a label text. Both inflate overloads end in bind. bind finds the divider and then
 * the label by id and throws a NullPointerException naming the first missing id, so a returned
 * binding never has null fields.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOptionPopupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  /**
   * Filled from the child with id label, the same id the other feedback item layouts use for their
   * hint, value, footer or content text.
   */
  @NonNull
  public final TextView labelText;

  public LayoutOptionPopupItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutOptionPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method always returns the row root; with attachToParent true the
    // row is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_option_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionPopupItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      TextView labelText = ViewBindings.findChildViewById(rootView, R.id.label);
      if (labelText == null) {
        id = R.id.label;
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new LayoutOptionPopupItemBinding((ConstraintLayout) rootView, divider, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
