/*
 * Holds typed references into the item_suggest_input_single_line layout: the ConstraintLayout
 * root, a divider, the EditText for input and a hint label. Both inflate overloads end in bind.
 * bind checks the three children in the order divider, input, label and stops at the first one
 * missing with a NullPointerException naming its resource id.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggestInputSingleLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView hintText;

  /**
   * Unlike the multi-line binding there is no title; the view with id label is stored as hintText.
   */
  public ItemSuggestInputSingleLineBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull EditText editText, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.editText = editText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSuggestInputSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestInputSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root rather than the
    // parent; attachToParent true then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_suggest_input_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestInputSingleLineBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      EditText editText = ViewBindings.findChildViewById(rootView, R.id.input);
      if (editText == null) {
        id = R.id.input;
        break missingId;
      }
      TextView hint = ViewBindings.findChildViewById(rootView, R.id.label);
      if (hint == null) {
        id = R.id.label;
        break missingId;
      }
      // Casting requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSuggestInputSingleLineBinding((ConstraintLayout) rootView, divider, editText,
          hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
